/*
 * Tests the timeline and post screens against the server through Api. signedIn creates and signs
 * in a user, post and newest create posts and find them, and row waits until a ListView holds a
 * given number of posts beyond its headers. Device features are set up with Robolectric:
 * MediaStand is the "media" content provider, OneAddress shadows Geocoder, and location,
 * permissions, package manager and media metadata are set on shadows. Composer tests click an
 * attach icon and answer the dialog or picker with choose, pick or ok. They then post and check
 * the new top row, fetching uploaded files back by URL.
 */
package com.norrato.microclouds.mycasting;

import static com.norrato.microclouds.mycasting.AccountTest.type;
import static com.norrato.microclouds.mycasting.Api.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.darsh.multipleimageselect.models.Image;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrato.microclouds.mycasting.model.NewModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** F1-F4: timelines with their composers, one post by id, the portfolio. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {

    /**
     * The link prefix that shown pictures and uploaded files are compared against, as in HOST +
     * "uploads/".
     */
    static final String HOST = "http://m.appsite.example/";

    /** A new user signed in on this device as SignIn leaves it; returns {username, token, id}. */
    static String[] signedIn() throws Exception {
        String name = Api.newUser("secret123");
        String token = Api.session(name, "secret123");
        // The id is read from getprofile with the new token; tests index the result as 0 name, 1
        // token, 2 id.
        return new String[]{name, token, id(token)};
    }

    static String id(String token) throws Exception {
        return json(Api.call("getprofile", "token", token)).getJSONArray("profile").getJSONObject(0).getString("id");
    }

    static JSONObject json(String s) throws Exception {
        return new JSONObject(s);
    }

    /** Profilepostsyou as Profile (own) or Getprofile opens it, once it shows the first page. */
    static Profilepostsyou timeline(String id, String isfollowing) throws Exception {
        // postprivacy "everyone" and isfollowing are passed as the opening screens would; "Posted
        // By" appears in the header once the first page is shown.
        Profilepostsyou a = Robolectric.buildActivity(Profilepostsyou.class, new Intent().putExtra("id", id)
                .putExtra("postprivacy", "everyone").putExtra("isfollowing", isfollowing)).setup().get();
        waitFor(() -> text(a, R.id.textViewposts).startsWith("Posted By"));
        return a;
    }

    /** A post made as the composers send it; returns its id. */
    static String post(String token, String text, String... files) throws Exception {
        // newest then takes the top post of the user's own timeline, so this assumes nothing else
        // posts there in between.
        Api.upload("postdata_new", new String[]{"token", token, "text", text, "to", "0"}, files);
        return newest(token, id(token));
    }

    /** The id of the newest post on the user's own timeline. */
    static String newest(String token, String userid) throws Exception {
        // Index 0 of the "post" array is the newest post.
        return json(Api.call("timelinepostsyou_new", "token", token, "userid", userid)).getJSONArray("post").getJSONObject(0).getString("post_id");
    }

    /**
     * Chooses the post privacy: 0 "public", 1 "people i follow". (A device tells the spinner's first
     * choice after the first frame; here the list's first reply can detach it before that.)
     */
    static void privacy(Activity a, int choice) {
        ((Spinner) a.findViewById(R.id.tvprivacy)).setSelection(choice);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits until the list holds n posts; the view of post i (0 = newest). */
    static View row(ListView list, int n, int i) throws Exception {
        // The adapter count includes header views: with one header and n = 2 it waits for a count
        // of 3, and i = 0 is adapter position 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == list.getHeaderViewsCount() + n);
        // getView with a null convertView builds a new view for that position rather than
        // returning the one on screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** The picture the image loader was asked to show in the view. */
    static String shown(View v, int id) {
        // The loader's key for a view is the URI followed by "_" and a size suffix; cutting at the
        // last underscore leaves the URI, e.g. ".../p.png_320x240" → ".../p.png".
        String key = ImageLoader.getInstance().getLoadingUriForView((ImageView) v.findViewById(id));
        return key.substring(0, key.lastIndexOf('_'));
    }

    static File file(String name, String content) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Content is written as UTF-8, so a fetched-back upload can be compared with the original
        // string.
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** Chooses an entry of the composer's picture dialog: 0 gallery, 1 camera. */
    static void choose(int entry) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, entry, entry);
    }

    /** Answers the latest started picker with the result. */
    static void pick(Activity a, Intent result) {
        // getNextStartedActivityForResult consumes the pending request; receiveResult needs that
        // same intent so the activity's onActivityResult gets its request code.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    static void ok(AlertDialog d, String input) {
        // A null input leaves the dialog's field as it is; idle then runs the work the click
        // posted to the main looper.
        if (input != null) ((EditText) shadowOf(d).getView()).setText(input);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stand-in for the device's media store: an inserted picture is a file; column _data gives its path. */
    public static class MediaStand extends ContentProvider {
        File of(Uri uri) {
            // The uri's numeric id names the file, so insert and query on the same uri agree on
            // one path.
            return new File(getContext().getCacheDir(), "media" + ContentUris.parseId(uri) + ".jpg");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // nanoTime gives a new id for each insert; the registered stream sends whatever the
            // app writes to that uri into the matching cache file.
            Uri item = ContentUris.withAppendedId(uri, System.nanoTime());
            try {
                shadowOf(getContext().getContentResolver()).registerOutputStream(item, new FileOutputStream(of(item)));
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return item;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            // One row, one "_data" column holding the file path.
            c.addRow(new Object[]{of(uri).getPath()});
            return c;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** Geocoder of a device that knows one address. */
    @Implements(Geocoder.class)
    public static class OneAddress {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Returns one address for any coordinates, echoing them back; max is ignored.
            Address a = new Address(Locale.US);
            a.setAddressLine(0, "12 Film Street, Kochi");
            a.setLocality("Kochi");
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            return Collections.singletonList(a);
        }
    }

    @Test
    @Config(shadows = OneAddress.class)
    public void ownTimelineTakesTextPictureVideoAudioLocationAndYouTube() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered under the "media" authority, the one MediaStore uses, so the app's inserts
        // and queries reach MediaStand.
        Robolectric.setupContentProvider(MediaStand.class, "media");
        LocationManager lm = app.getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(9.97);
        here.setLongitude(76.28);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A fixed last known GPS location lets the location post find coordinates, which
        // OneAddress turns into the Kochi address.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Permissions are granted up front, so no runtime request is shown.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] me = signedIn();
        Profilepostsyou a = timeline(me[2], "true");
        assertEquals("Posted By You >", text(a, R.id.textViewposts));
        ListView list = a.findViewById(R.id.list);
        privacy(a, 0);

        type(a, R.id.header_cover_image, "www.example.com/casting");
        a.findViewById(R.id.postbtn).performClick();
        TextView link = row(list, 1, 0).findViewById(R.id.textViewpost);
        assertEquals("https://www.example.com/casting", link.getText().toString());
        assertEquals(1, link.getUrls().length);

        File picture = file("pic.png", "picture bytes");
        a.findViewById(R.id.postingicon1).performClick();
        // Dialog entry 0 picks the gallery; the picker is answered with an "images" list of the
        // cached file.
        choose(0);
        ArrayList<Image> images = new ArrayList<>(Collections.singletonList(new Image(1, "pic.png", picture.getPath())));
        pick(a, new Intent().putParcelableArrayListExtra("images", images));
        a.findViewById(R.id.postbtn).performClick();
        String image = shown(row(list, 2, 0), R.id.imageViewpost);
        assertTrue(image, image.startsWith(HOST + "uploads/"));
        // The shown picture lies under HOST + "uploads/", and fetching it returns the original
        // bytes.
        assertEquals("picture bytes", Api.call(image));

        File video = file("clip.mp4", "video bytes");
        // The screen works on a copy of the picked video at this path, so width, height, duration
        // and a frame at 1,000,000 µs (1 s) are registered for the copy, from which the thumbnail
        // is made.
        String copy = new File(Environment.getExternalStorageDirectory(), "MyCasting/MyCasting Movies/clip.mp4").getPath(); // the picker's copy
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(copy, 1000000, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        a.findViewById(R.id.postingicon4).performClick();
        pick(a, new Intent().setData(Uri.fromFile(video)));
        // The composer shows the copied file's name in uploadpath once the copy is ready; posting
        // earlier would have nothing attached.
        waitFor(() -> text(a, R.id.uploadpath).endsWith("clip.mp4"));
        a.findViewById(R.id.postbtn).performClick();
        View videoRow = row(list, 3, 0);
        String thumb = shown(videoRow, R.id.imageViewpost);
        assertTrue(thumb, thumb.startsWith(HOST + "uploads/"));
        videoRow.findViewById(R.id.video_viewplay).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoViewplay.class.getName(), play.getComponent().getClassName());
        // Play starts VideoViewplay with the file's URL as "LINK", and fetching that URL returns
        // the video bytes.
        assertEquals("video bytes", Api.call(play.getStringExtra("LINK")));

        File audio = file("song.mp3", "audio bytes");
        a.findViewById(R.id.postingicon6).performClick();
        pick(a, new Intent().setData(Uri.fromFile(audio)));
        waitFor(() -> text(a, R.id.uploadpath).endsWith("song.mp3"));
        a.findViewById(R.id.postbtn).performClick();
        // The audio row shows the uploaded file name, which is fetched under HOST + "uploads/".
        String song = text(row(list, 4, 0), R.id.pickaudio);
        assertEquals("audio bytes", Api.call(HOST + "uploads/" + song));

        a.findViewById(R.id.postingicon2).performClick();
        // Confirming the location dialog with no input uses the geocoder's locality
        // ("Location:Kochi"), while the post shows the full address line.
        ok((AlertDialog) ShadowDialog.getLatestDialog(), null);
        assertEquals("Location:Kochi", text(a, R.id.uploadpath));
        a.findViewById(R.id.postbtn).performClick();
        assertEquals("12 Film Street, Kochi", text(row(list, 5, 0), R.id.tvtext));

        a.findViewById(R.id.postingicon5).performClick();
        // For a youtu.be link, VideoFlip receives only the video id after the slash as "videourl".
        ok((AlertDialog) ShadowDialog.getLatestDialog(), "https://youtu.be/aB3_x-9Zq1");
        a.findViewById(R.id.postbtn).performClick();
        row(list, 6, 0).findViewById(R.id.video_viewplay).performClick();
        Intent flip = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoFlip.class.getName(), flip.getComponent().getClassName());
        assertEquals("aB3_x-9Zq1", flip.getStringExtra("videourl"));

        // A picture and a typed place in one post: the row shows the place and keeps the picture
        // visible.
        a.findViewById(R.id.postingicon1).performClick();
        choose(0);
        pick(a, new Intent().putParcelableArrayListExtra("images", images));
        a.findViewById(R.id.postingicon2).performClick();
        ok((AlertDialog) ShadowDialog.getLatestDialog(), "Fort Kochi");
        a.findViewById(R.id.postbtn).performClick();
        View placed = row(list, 7, 0);
        assertEquals("Fort Kochi", text(placed, R.id.tvtext));
        assertEquals(View.VISIBLE, placed.findViewById(R.id.imageViewpost).getVisibility());

        type(a, R.id.header_cover_image, "1.5");
        a.findViewById(R.id.postbtn).performClick();
        assertEquals("1.5", text(row(list, 8, 0), R.id.textViewpost));
    }

    @Test
    public void aFileOverTheUploadLimitIsRefused() throws Exception {
        String[] me = signedIn();
        Profilepostsyou a = timeline(me[2], "true");
        File big = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.png");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            // Shifting by 20 multiplies by 1,048,576, so the file is one MiB over uploadlmt: "5" →
            // 6 × 1,048,576 = 6,291,456 bytes; setLength sizes it without writing its bytes.
            f.setLength((Long.parseLong(a.uploadlmt) + 1) << 20);
        }
        a.findViewById(R.id.postingicon1).performClick();
        choose(0);
        pick(a, new Intent().putParcelableArrayListExtra("images", new ArrayList<>(Collections.singletonList(new Image(2, "big.png", big.getPath())))));
        // The oversized file is refused at pick time, so posting afterwards finds nothing attached
        // and the server count stays 0.
        assertEquals("This File size is Exceed the Limit", ShadowToast.getTextOfLatestToast());
        privacy(a, 0);
        a.findViewById(R.id.postbtn).performClick();
        assertEquals("Did not select any file to upload", ShadowToast.getTextOfLatestToast());
        assertEquals(0, json(Api.call("timelinepostsyoucount", "token", me[1], "userid", me[2])).getInt("count"));
    }

    @Test
    public void aPostOnAnotherUsersTimelineShowsThereAmongThePostsByOthers() throws Exception {
        String[] owner = signedIn(), me = signedIn();
        // me follows owner before posting on owner's timeline.
        Api.call("followers", "token", me[1], "follow", owner[2]);
        Profilepostsothers a = Robolectric.buildActivity(Profilepostsothers.class, new Intent().putExtra("id", owner[2])).setup().get();
        ListView list = a.findViewById(R.id.list);
        type(a, R.id.header_cover_image, "Congratulations on the role!");
        // Choice 1 is "people i follow".
        privacy(a, 1);
        a.findViewById(R.id.postbtn).performClick();
        View row = row(list, 1, 0);
        assertEquals("Congratulations on the role!", text(row, R.id.textViewpost));
        assertEquals("Test " + me[0], text(row, R.id.tvname));
        // The post counts among posts by others on the owner's timeline, not among the owner's
        // own.
        assertEquals(1, json(Api.call("timelinepostsotherscount", "token", owner[1], "userid", owner[2])).getInt("count"));
        assertEquals(0, json(Api.call("timelinepostsyoucount", "token", owner[1], "userid", owner[2])).getInt("count"));
        // The post id comes from the adapter's model at the first position after the headers.
        String id = ((NewModel) list.getAdapter().getItem(list.getHeaderViewsCount())).getPostid();
        row.findViewById(R.id.imageedit).performClick();
        // FeedTest.answer fills the edit dialog; the server is polled until the text changes, and
        // privacy "1" must survive the edit.
        FeedTest.answer("Congratulations again!");
        waitFor(() -> "Congratulations again!".equals(json(Api.call("uniqueposts", "token", me[1], "userid", id)).getString("text")));
        assertEquals("1", json(Api.call("uniqueposts", "token", me[1], "userid", id)).getString("privacy"));
    }

    @Test
    public void aPostForThePeopleIFollowIsHiddenFromAStranger() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] friend = signedIn(), stranger = signedIn(), me = signedIn();
        // me follows friend, so friend may see me's "people i follow" posts and stranger may not.
        Api.call("followers", "token", me[1], "follow", friend[2]);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // A resolvable camera activity lets the composer start ACTION_IMAGE_CAPTURE.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The public pictures folder is placed under external storage as on a device, and created
        // if missing.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath()); // as on a device
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(pictures.isDirectory() || pictures.mkdirs());

        Profilepostsyou a = timeline(me[2], "true");
        ListView list = a.findViewById(R.id.list);
        type(a, R.id.header_cover_image, "Open rehearsal");
        privacy(a, 0);
        a.findViewById(R.id.postbtn).performClick();
        row(list, 1, 0);
        a.findViewById(R.id.postingicon1).performClick();
        choose(1);
        // The composer names the photo file through EXTRA_OUTPUT; the test writes bytes under that
        // name in Pictures and answers with an empty intent, as a camera app does.
        Uri photo = shadowOf(a).peekNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(pictures, photo.getLastPathSegment()).toPath(), "photo bytes".getBytes(StandardCharsets.UTF_8));
        pick(a, new Intent());
        privacy(a, 1);
        a.findViewById(R.id.postbtn).performClick();
        String photoPath = shown(row(list, 2, 0), R.id.imageViewpost);
        assertEquals("photo bytes", Api.call(photoPath));
        // hidden is the photo post, the newest one.
        String hidden = newest(me[1], me[2]);
        row(list, 2, 0).findViewById(R.id.imageedit).performClick();
        FeedTest.answer("For friends");
        waitFor(() -> "For friends".equals(json(Api.call("uniqueposts", "token", me[1], "userid", hidden)).getString("text")));
        // friend's count includes both of me's posts.
        assertEquals(2, json(Api.call("timelinepostsyoucount", "token", friend[1], "userid", me[2])).getInt("count"));

        Api.session(stranger[0], "secret123");
        // Signed in as stranger, the header names the owner and only the public post is listed.
        Profilepostsyou seen = timeline(me[2], "false");
        assertEquals("Posted By Test " + me[0] + ">", text(seen, R.id.textViewposts));
        assertEquals("Open rehearsal", text(row(seen.findViewById(R.id.list), 1, 0), R.id.textViewpost));
        // Opening the hidden post by id must end in the screen's failure toast.
        Robolectric.buildActivity(Uniquepost_new.class, new Intent().putExtra("id", hidden)).setup();
        waitFor(() -> "faild".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onePostOpensByItsId() throws Exception {
        String[] me = signedIn();
        // A post with "privacy" "1" and one file sent under the field name "image", made directly
        // through the upload call.
        Api.upload("postdata_new", new String[]{"token", me[1], "text", "Audition at noon", "to", "0", "privacy", "1"},
                "image", file("poster.png", "poster bytes").getPath());
        String id = newest(me[1], me[2]);
        Uniquepost_new a = Robolectric.buildActivity(Uniquepost_new.class, new Intent().putExtra("id", id)).setup().get();
        waitFor(() -> text(a, R.id.textViewpost).equals("Audition at noon"));
        assertEquals("Test " + me[0], text(a, R.id.tvname));
        // android.R.id.content serves as the root to look up the picture view.
        String image = shown(a.findViewById(android.R.id.content), R.id.imageViewpost);
        assertEquals("poster bytes", Api.call(image));
        a.findViewById(R.id.imageedit).performClick();
        FeedTest.answer("Audition at one");
        waitFor(() -> "Audition at one".equals(json(Api.call("uniqueposts", "token", me[1], "userid", id)).getString("text")));
        assertEquals("1", json(Api.call("uniqueposts", "token", me[1], "userid", id)).getString("privacy"));

        a.findViewById(R.id.imgdelete).performClick();
        // Confirming delete must finish the screen.
        ok((AlertDialog) ShadowDialog.getLatestDialog(), null);
        waitFor(a::isFinishing);
    }

    @Test
    public void portfolioListsTheUsersPostsAndRemovesOne() throws Exception {
        String[] me = signedIn();
        Api.upload("postdata_new", new String[]{"token", me[1], "text", "First showreel", "to", "0", "privacy", "1"});
        // first carries privacy "1"; second is made through post, so the list shows second on top.
        String first = newest(me[1], me[2]), second = post(me[1], "Second showreel");
        PortFolio a = Robolectric.buildActivity(PortFolio.class, new Intent().putExtra("userid", me[2])).setup().get();
        ListView list = a.findViewById(R.id.list);
        View top = row(list, 2, 0);
        assertEquals("Second showreel", text(top, R.id.textViewpost));
        assertEquals("First showreel", text(row(list, 2, 1), R.id.textViewpost));
        // Removing asks for confirmation; afterwards only first is listed, yet second still exists
        // on the server.
        top.findViewById(R.id.tvremove).performClick();
        ok((AlertDialog) ShadowDialog.getLatestDialog(), null);
        assertEquals("First showreel", text(row(list, 1, 0), R.id.textViewpost));
        assertEquals("Removed from your portfolio", ShadowToast.getTextOfLatestToast());
        assertEquals("Second showreel", json(Api.call("uniqueposts", "token", me[1], "userid", second)).getString("text"));
        // Editing the remaining post keeps its privacy "1".
        row(list, 1, 0).findViewById(R.id.imageedit).performClick();
        FeedTest.answer("First showreel, cut");
        waitFor(() -> "First showreel, cut".equals(json(Api.call("uniqueposts", "token", me[1], "userid", first)).getString("text")));
        assertEquals("1", json(Api.call("uniqueposts", "token", me[1], "userid", first)).getString("privacy"));
    }

    @Test
    public void profilepostsListsTheUsersPostsNewestFirstAndPostsOnIt() throws Exception {
        String[] me = signedIn();
        post(me[1], "Older");
        post(me[1], "Newer");
        Profileposts a = Robolectric.buildActivity(Profileposts.class, new Intent().putExtra("id", me[2])).setup().get();
        ListView list = a.findViewById(R.id.list);
        // Profileposts lists newest first; a post made on the screen goes on top, and the oldest
        // moves to index 2 of 3.
        assertEquals("Newer", text(row(list, 2, 0), R.id.textViewpost));
        type(a, R.id.header_cover_image, "Newest");
        privacy(a, 1);
        a.findViewById(R.id.postbtn).performClick();
        assertEquals("Newest", text(row(list, 3, 0), R.id.textViewpost));
        assertEquals("Older", text(row(list, 3, 2), R.id.textViewpost));
        row(list, 3, 0).findViewById(R.id.imageedit).performClick();
        FeedTest.answer("Newest, edited");
        waitFor(() -> "Newest, edited".equals(text(row(list, 3, 0), R.id.textViewpost)));
        // Choice 1 on this screen is saved as privacy "1".
        assertEquals("1", json(Api.call("uniqueposts", "token", me[1], "userid", newest(me[1], me[2]))).getString("privacy"));
    }

    @Test
    public void theOwnTimelineLoadsTheNextPageAtItsEnd() throws Exception {
        String[] me = signedIn();
        // i runs from 0 to 10, making 11 posts; "Post 0" is the oldest.
        for (int i = 0; i <= 10; i++) post(me[1], "Post " + i);
        Profilepostsyou a = timeline(me[2], "true");
        ListView list = a.findViewById(R.id.list);
        // The first page shows 10 posts, though count already reports 11.
        row(list, 10, 0);
        waitFor(() -> a.count == 11);
        // Selecting the last row triggers the next page; each poll advances the main looper by 20
        // ms so delayed work runs, until the eleventh post arrives at index 10.
        list.setSelection(list.getCount() - 1);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.getAdapter().getCount() == list.getHeaderViewsCount() + 11;
        });
        assertEquals("Post 0", text(row(list, 11, 10), R.id.textViewpost));
    }
}
