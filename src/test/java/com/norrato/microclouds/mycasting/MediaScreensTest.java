/*
 * Robolectric tests that open the picture, video, artist list and information screens with the
 * extras their callers send, then check what each one loads or shows. Pictures are checked through
 * the image loader's record for the fullimage view, and videos through the shadow VideoView and
 * WebView. The artist list is checked against rows written into the local profile table
 * beforehand.
 */
package com.norrato.microclouds.mycasting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** E12 full-screen pictures and videos, I4 selected artists, E4 the information screen. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    /**
     * Relative paths are expected to load under this base; startsWith leaves room for anything the
     * loader appends to the URI it records.
     */
    static final String HOST = "http://m.app.example/";

    static String loading(android.app.Activity a) {
        // Both picture screens show their image in the view with id fullimage, so one helper
        // serves both.
        return ImageLoader.getInstance().getLoadingUriForView((ImageView) a.findViewById(R.id.fullimage));
    }

    @Test
    public void fullScreenPictureLoadsTheGivenPath() {
        ImageFullScreenView a = Robolectric.buildActivity(ImageFullScreenView.class,
                new Intent().putExtra("propic", "uploads/none/cover.png")).setup().get();
        // The recorded URI is the failure message, so a mismatch shows what was actually loaded.
        assertTrue(loading(a), loading(a).startsWith(HOST + "uploads/none/cover.png"));
    }

    @Test
    public void fullScreenPostPictureLoadsTheGivenPath() {
        ImageFullScreenpost a = Robolectric.buildActivity(ImageFullScreenpost.class,
                new Intent().putExtra("post", "uploads/none/avatar.png")).setup().get();
        assertTrue(loading(a), loading(a).startsWith(HOST + "uploads/none/avatar.png"));
    }

    @Test
    public void videoPlaysItsLink() {
        String link = HOST + "uploads/none/clip.mp4";
        VideoViewplay a = Robolectric.buildActivity(VideoViewplay.class, new Intent().putExtra("LINK", link)).setup().get();
        ShadowVideoView video = shadowOf((VideoView) a.findViewById(R.id.videoView));
        assertEquals(link, video.getVideoURIString());
        // START means setup already began playback without any click.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void youTubeVideoLoadsTheEmbedPageOfItsId() {
        VideoFlip a = Robolectric.buildActivity(VideoFlip.class, new Intent().putExtra("videourl", "aB3_x-9")).setup().get();
        String page = shadowOf((WebView) a.findViewById(R.id.videoweb)).getLastLoadData().data;
        // The id must appear in the embed URL, with autoplay=1, inside the page handed to
        // loadData.
        assertTrue(page, page.contains("src=\"https://www.youtube.com/embed/aB3_x-9?autoplay=1\""));
    }

    /**
     * Writes one profile row: the username goes in email, the about text in password and the
     * avatar path in mobile. These are the columns where the artist screen is expected to find
     * them.
     */
    static void select(SQLiteDatabase db, String fullname, String username, String about, String avatar) {
        ContentValues values = new ContentValues();
        values.put("fullname", fullname);
        values.put("email", username);
        values.put("password", about);
        values.put("mobile", avatar);
        db.insert("profile", null, values);
    }

    @Test
    public void selectedArtistsAreListedAndOpenTheirProfile() {
        SQLiteDatabase db = new SQLiteDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // The string "null" as avatar covers an artist without a picture.
        select(db, "Ann Lee", "annlee", "Dancer", "null");
        select(db, "Bo Park", "bopark", "Singer", "uploads/bopark/pic.png");
        // Closed before the screen opens the same database through its own helper.
        db.close();

        Actordisplay a = Robolectric.buildActivity(Actordisplay.class).setup().get();
        ListView list = a.findViewById(R.id.lvartists);
        // Lays out the list's rows so getChildCount and getChildAt work without a real layout
        // pass.
        shadowOf(list).populateItems();
        assertEquals(2, list.getChildCount());
        assertEquals("Ann Lee", ((TextView) list.getChildAt(0).findViewById(R.id.textView4)).getText().toString());
        View bo = list.getChildAt(1);
        assertEquals("Bo Park", ((TextView) bo.findViewById(R.id.textView4)).getText().toString());

        bo.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Getprofile.class.getName(), next.getComponent().getClassName());
        // The profile is opened by the username stored in email, passed as extra "url".
        assertEquals("bopark", next.getStringExtra("url"));
    }

    @Test
    public void informationShowsItsText() {
        Information a = Robolectric.buildActivity(Information.class).setup().get();
        String text = ((TextView) a.findViewById(R.id.infotext)).getText().toString();
        // Only one word of the text is checked, so rewording elsewhere leaves the test passing.
        assertTrue(text, text.contains("castings"));
    }
}
