/*
 * Turns each incoming Firebase data message into a system notification. onMessageReceived takes
 * the "message" value from the data map and hands it to showNotification. That method builds a
 * notification that opens NewNotifications when tapped, clears itself on tap and uses the default
 * sound and vibration.
 */
package com.norrato.microclouds.mycasting;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService
{
    Intent resultIntent;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        // Reads the payload's data map, so if the message has no "message" key the notification
        // text is null.
        String message = remoteMessage.getData().get("message");
        showNotification(message);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(String message)
    {
        Notification notification;
        resultIntent = new Intent(this, NewNotifications.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // that is updated in place. The intent carries no extras, so every tap opens the same
        // screen.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without a channel the platform drops the notification; the one the Notifications service posts on.
            notificationManager.createNotificationChannel(new NotificationChannel("channel_01", "Channel of Location", NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("channel_01");
        }
        notification = builder
                .setContentTitle("ScoutBoard").setContentText(message)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.appicon).build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        // A random id makes each message post a separate notification rather than replacing the
        // last one; two ids would have to collide to overwrite.
        Random random = new Random();
        int m = random.nextInt();
        notificationManager.notify(m, notification);
    }
}
