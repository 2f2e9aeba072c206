// Stand-in for im.delight.android.location.SimpleLocation: last known position from LocationManager.
package im.delight.android.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.Random;

public class SimpleLocation {

    private static final double METERS_PER_DEGREE = 111320;

    private final LocationManager mLocationManager;
    private int mBlurRadius;
    private final Random mRandom = new Random();

    public SimpleLocation(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Blurs the position returned by a random offset of up to this many meters. */
    public void setBlurRadius(int blurRadiusInMeters) {
        mBlurRadius = blurRadiusInMeters;
    }

    public boolean hasLocationEnabled() {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Reads only last-known fixes and requests no updates, where the library can request location
     * updates; with no fix this gives 0.
     */
    public double getLatitude() {
        Location location = lastKnown();
        if (location == null) {
            return 0;
        }
        return location.getLatitude() + blur();
    }

    public double getLongitude() {
        Location location = lastKnown();
        if (location == null) {
            return 0;
        }
        return location.getLongitude() + blur() / Math.max(0.01, Math.cos(Math.toRadians(location.getLatitude())));
    }

    private double blur() {
        if (mBlurRadius <= 0) {
            return 0;
        }
        return (mRandom.nextDouble() * 2 - 1) * mBlurRadius / METERS_PER_DEGREE;
    }

    private Location lastKnown() {
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            try {
                Location l = mLocationManager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for, or no such, provider
            }
        }
        return best;
    }
}
