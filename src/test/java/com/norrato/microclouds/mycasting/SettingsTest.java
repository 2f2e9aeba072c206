/*
 * Tests the settings screens as a user reaches them: sign in with Api.session, open Post, tap its
 * settings entry, then a row in SettingsActivity. opened waits until a screen starts another,
 * checks its class and builds it through laidOut. laidOut holds the main queue's lock, so server
 * replies can't overwrite values before the first layout. Each test edits values, saves, then
 * waits for a toast or polls the server through Api.call. It then reads the state back on a new
 * screen or from the profile, privacy and notifications endpoints.
 */
package com.norrato.microclouds.mycasting;

import static com.norrato.microclouds.mycasting.AccountTest.token;
import static com.norrato.microclouds.mycasting.AccountTest.type;
import static com.norrato.microclouds.mycasting.Api.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** H1-H6: profile, privacy, mail and password settings, deactivation, profile picture and cover. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Every user made here uses this password, so sign-in and the password-change checks can rely
     * on it.
     */
    static final String PASS = "secret123";

    /**
     * Builds the screen and lays it out before it takes in any server reply, as on a device, where the
     * first frame comes before the reply (a spinner's first selection, which fills its label, would
     * overwrite the loaded value otherwise): the replies are posted to the main queue, held meanwhile.
     */
    static <T extends Activity> T laidOut(Class<T> type, Intent intent) {
        // setup runs create, start, resume and makes the activity visible while the lock is held;
        // the lock is released on return, letting the held replies through.
        synchronized (Looper.getMainLooper().getQueue()) {
            return Robolectric.buildActivity(type, intent).setup().get();
        }
    }

    /** Waits until the screen starts another one, and opens that one as {@link #laidOut} does. */
    static <T extends Activity> T opened(Activity from, Class<T> type) throws Exception {
        // peek does not consume the intent, so the wait can poll; the get that follows consumes
        // it, so a later opened on the same screen sees the next start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when the screen started a different activity than the one expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return laidOut(type, next);
    }

    /** Signs the user in and opens Post → Settings, as from the app's start. */
    static SettingsActivity settings(String user) throws Exception {
        Api.session(user, PASS);
        Post menu = Robolectric.buildActivity(Post.class).setup().get();
        // Opening Settings through opened builds it with laidOut, so its spinners take their first
        // selection before the loaded profile arrives.
        menu.findViewById(R.id.Tvsettings).performClick();
        return opened(menu, SettingsActivity.class);
    }

    /** Post → Settings → the side bar's row. */
    static <T extends Activity> T row(String user, int id, Class<T> type) throws Exception {
        // Each call signs in again and builds a new Post and SettingsActivity, so a test can reach
        // several rows one after another.
        SettingsActivity s = settings(user);
        s.findViewById(id).performClick();
        return opened(s, type);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the spinner's item and waits until the screen copied it into the spinner's label. */
    static void pick(Activity a, int spinner, int position, int label) throws Exception {
        Spinner s = a.findViewById(spinner);
        // onItemSelected runs later, so the method waits until the label equals the item's text.
        // For example, pick(s, spinnerbody, 1, tvbody) waits until tvbody reads item 1.
        s.setSelection(position);
        waitFor(() -> text(a, label).equals(s.getItemAtPosition(position).toString()));
    }

    static void toast(String text) throws Exception {
        // Waits rather than reads, because the toast appears only after the asynchronous save
        // reply.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static JSONObject first(String reply) throws Exception {
        // The settings endpoints reply with a JSON array; getJSONObject(0) throws JSONException
        // when the array is empty.
        return new org.json.JSONArray(reply).getJSONObject(0);
    }

    @Test
    public void editedProfileIsSavedAndShownOnTheProfile() throws Exception {
        String user = Api.newUser(PASS);
        SettingsActivity s = settings(user);
        // Waits until the loaded profile has filled the casting name and e-mail; the e-mail is
        // built from the username, as the new account has it.
        waitFor(() -> text(s, R.id.etCastingname).equals(user) && text(s, R.id.eemail).equals(user + "@mail.example"));
        type(s, R.id.etname, "Nora Stage");
        type(s, R.id.etabout, "Actor from the coast");
        type(s, R.id.etcurrentcity, "Lisbon");
        type(s, R.id.etHometown, "Porto");
        type(s, R.id.edtweight, "61");
        type(s, R.id.edtheight, "170");
        type(s, R.id.etphone, "5550123");
        // Each pick waits for its label, so the saved body build, ethnicity and skin are the
        // picked items, not defaults.
        pick(s, R.id.spinnerbody, 1, R.id.tvbody);
        pick(s, R.id.spinnerethnic, 1, R.id.etethnic);
        pick(s, R.id.spinnerskin, 2, R.id.etskin);
        // btncreatecasting is the save button on this screen.
        s.findViewById(R.id.btncreatecasting).performClick();
        toast("Profile updated");

        // A new Profile shows what the server saved: weight gets "Kilograms" appended ("61" →
        // "61Kilograms"), height gets "cm" ("170" → "170cm"), and the three spinner picks come
        // back as their labels.
        Profile p = Robolectric.buildActivity(Profile.class).setup().get();
        waitFor(() -> text(p, R.id.user_profile_namee).equals("Nora Stage"));
        assertEquals("Actor from the coast", text(p, R.id.abttxt5));
        assertEquals("Lisbon", text(p, R.id.lives));
        assertEquals("Porto", text(p, R.id.from));
        assertEquals("61Kilograms", text(p, R.id.abttxt1));
        assertEquals("170cm", text(p, R.id.aboutme));
        assertEquals("Average", text(p, R.id.abttxt2));
        assertEquals("North", text(p, R.id.abttxt3));
        assertEquals("White", text(p, R.id.abttxt4));
        assertEquals("5550123", text(p, R.id.phone));
        // The birthday was never edited here; it is the one the new account already had.
        assertEquals("1-1-2000", text(p, R.id.bday));
        // Also checked on the server through getaprofile, which is called with a username and no
        // token.
        JSONObject seen = new JSONObject(Api.call("getaprofile", "username", user)).getJSONArray("profile").getJSONObject(0);
        assertEquals("Nora Stage", seen.getString("fullname"));
    }

    @Test
    public void aNewProfilesPlaceholdersAreNotSavedAsValues() throws Exception {
        String user = Api.newUser(PASS);
        SettingsActivity s = settings(user);
        // Only the name is edited, so weight and height still hold their empty values with hints.
        waitFor(() -> text(s, R.id.etCastingname).equals(user));
        type(s, R.id.etname, "Nora New");
        s.findViewById(R.id.btncreatecasting).performClick();
        toast("Profile updated");

        Profile p = Robolectric.buildActivity(Profile.class).setup().get();
        waitFor(() -> text(p, R.id.user_profile_namee).equals("Nora New"));
        // Profile shows the words "Height" and "Weight" when nothing was saved, and the server's
        // profile holds no "0cm": the "0cm" text is only the height field's hint and is never sent
        // as a value.
        assertEquals("Height", text(p, R.id.aboutme));
        assertEquals("Weight", text(p, R.id.abttxt1));
        assertTrue(!Api.call("getaprofile", "username", user).contains("0cm"));
        assertEquals("0cm", s.Height.getHint().toString());
    }

    @Test
    public void privacyIsSavedReadBackAndLimitsWhatOthersSeeAndPostOnTheTimeline() throws Exception {
        String author = Api.newUser(PASS), viewer = Api.newUser(PASS);
        Privacysettings a = row(author, R.id.pstngs, Privacysettings.class);
        // A new account starts with confirm "No" and posts "everyone".
        waitFor(() -> text(a, R.id.etconfirm).equals("No") && text(a, R.id.etpost).equals("everyone"));
        pick(a, R.id.spinnerposts, 1, R.id.etpost);
        // Posts item 1 and timeline item 2 are saved as "following" and "none", as the server
        // checks below show.
        pick(a, R.id.spinnertimeline, 2, R.id.ettimeline);
        a.findViewById(R.id.btncreatecasting).performClick();
        // token() reads the device's stored token; the server is polled because the save completes
        // asynchronously.
        String ta = token();
        waitFor(() -> first(Api.call("privacy", "token", ta)).getString("post_privacy").equals("following"));

        // A new screen with no intent loads the saved values; follows is untouched and stays
        // "everyone".
        Privacysettings again = laidOut(Privacysettings.class, null);
        waitFor(() -> text(again, R.id.etpost).equals("following") && text(again, R.id.ettimeline).equals("none"));
        assertEquals("everyone", text(again, R.id.etfollows));
        pick(again, R.id.spinnermsg, 1, R.id.etmessage);
        again.findViewById(R.id.btncreatecasting).performClick();
        // Saving shows a dialog; finishing the screen while the save runs must still close it, and
        // no newer dialog may appear afterwards.
        Dialog saving = ShadowDialog.getLatestDialog();
        again.finish();
        waitFor(() -> !saving.isShowing());
        assertEquals(saving, ShadowDialog.getLatestDialog());
        // The message privacy is saved even though the screen was finished mid-save, and the
        // timeline choice from before is kept.
        waitFor(() -> first(Api.call("privacy", "token", ta)).getString("message_privacy").equals("following"));
        assertEquals("none", first(Api.call("privacy", "token", ta)).getString("timeline_post_privacy"));

        // With posts limited to "following", the viewer sees a post count of "0" until the author
        // follows the viewer, then "1".
        Api.upload("postdata", new String[]{"token", ta, "text", "Only for the people I follow"});
        String tv = Api.session(viewer, PASS);
        JSONObject seen = new JSONObject(Api.call("getaprofile", "token", tv, "username", author)).getJSONArray("profile").getJSONObject(0);
        assertEquals("0", seen.getString("posts"));
        String viewerId = new JSONObject(Api.call("getprofile", "token", tv)).getJSONArray("profile").getJSONObject(0).getString("id");
        // The author follows the viewer by the viewer's id from getprofile.
        Api.call("followers", "token", ta, "follow", viewerId);
        seen = new JSONObject(Api.call("getaprofile", "token", tv, "username", author)).getJSONArray("profile").getJSONObject(0);
        assertEquals("1", seen.getString("posts"));
        // Timeline privacy "none" makes the server refuse a post sent "to" the author's userid
        // with this exact reply.
        assertEquals("{\"response\":\"You cannot post on this timeline\"}",
                Api.upload("postdata", new String[]{"token", tv, "text", "Hi", "to", seen.getString("userid")}));

        // After a new login of the viewer through the API, the next Privacysettings must finish
        // itself instead of staying open.
        Api.call("login", "identifier", viewer, "password", PASS);
        Privacysettings unread = laidOut(Privacysettings.class, null);
        waitFor(unread::isFinishing);
    }

    @Test
    public void mailSettingsChangeOnlyTheBoxesClicked() throws Exception {
        String user = Api.newUser(PASS);
        EmailNotifications m = row(user, R.id.emailntfctns, EmailNotifications.class);
        // Comment mail is on by default; one click turns it off and the server then stores "0".
        waitFor(() -> ((CheckBox) m.findViewById(R.id.checkBox23)).isChecked());
        m.findViewById(R.id.checkBox23).performClick();
        m.findViewById(R.id.btncreatecasting).performClick();
        toast("Settings updated");
        String t = token();
        assertEquals("0", first(Api.call("notifications", "token", t)).getString("mailnotif_comment"));

        EmailNotifications again = laidOut(EmailNotifications.class, null);
        CheckBox follow = again.findViewById(R.id.checkBox22), comment = again.findViewById(R.id.checkBox23);
        // The reloaded screen must show follow on and comment off; only follow is clicked this
        // time.
        waitFor(() -> follow.isChecked() && !comment.isChecked());
        follow.performClick();
        again.findViewById(R.id.btncreatecasting).performClick();
        waitFor(() -> first(Api.call("notifications", "token", t)).getString("mailnotif_follow").equals("0"));
        // After the second save, comment is still "0" and message still "1", so each save changed
        // only the box clicked.
        JSONObject state = first(Api.call("notifications", "token", t));
        assertEquals("0", state.getString("mailnotif_comment"));
        assertEquals("1", state.getString("mailnotif_message"));
    }

    @Test
    public void passwordChangesOnlyWithTheRightCurrentOne() throws Exception {
        String user = Api.newUser(PASS);
        PasswordSettings p = row(user, R.id.passwordstngs, PasswordSettings.class);
        // A wrong current password with a new one must be refused by toast and leave the password
        // unchanged.
        type(p, R.id.etCastingname, "not-it");
        type(p, R.id.nassword, "fresh456");
        p.findViewById(R.id.btn_pswd).performClick();
        toast("Current password is wrong");
        // The new-password field still holds "fresh456" from before, so only the current password
        // is corrected.
        type(p, R.id.etCastingname, PASS);
        p.findViewById(R.id.btn_pswd).performClick();
        toast("Password changed");
        // After the change the old password fails and the new one returns a token.
        assertTrue(Api.call("login", "identifier", user, "password", PASS).contains("Invalid username or password"));
        assertTrue(Api.call("login", "identifier", user, "password", "fresh456").contains("\"token\""));
    }

    @Test
    public void deactivatedAccountIsSignedOutCannotSignInAndIsNotFound() throws Exception {
        String user = Api.newUser(PASS);
        DeactivateAccount d = row(user, R.id.deactivate, DeactivateAccount.class);
        // Confirming deactivation opens SignIn and clears the stored token to "".
        d.findViewById(R.id.btncreatecasting).performClick();
        opened(d, SignIn.class);
        assertEquals("", token());
        assertTrue(Api.call("login", "identifier", user, "password", PASS).contains("Invalid username or password"));
        // The deactivated account can neither sign in nor be looked up by username.
        assertTrue(Api.call("getaprofile", "username", user).contains("No such user"));
    }

    /** Picks the file in the picture screen, uploads it; returns the path the server gave (kept in prefs). */
    static String upload(TimelinePropic a, String prefkey, File picture) throws Exception {
        a.findViewById(R.id.choosegallery).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        // The gallery button must start AlbumSelectActivity; the test answers it as the picker
        // would, with an "images" list of one Image.
        assertEquals(AlbumSelectActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(1, picture.getName(), picture.getPath()));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
        a.findViewById(R.id.upload).performClick();
        // Mode 0 is MODE_PRIVATE; the screen stores the server's path under prefkey in the "store"
        // preferences.
        android.content.SharedPreferences pre = RuntimeEnvironment.getApplication().getSharedPreferences("store", 0);
        waitFor(() -> pre.getString(prefkey, "").startsWith("uploads/"));
        // The null default is never returned, since the wait above already saw a value starting
        // with "uploads/".
        return pre.getString(prefkey, null);
    }

    @Test
    public void newProfilePictureAndCoverAreStoredAndKept() throws Exception {
        String user = Api.newUser(PASS);
        File picture = File.createTempFile("pic", ".png");
        // ImageIO writes a real 4×4 RGB PNG, so the server receives and serves back a valid image.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        // Avatar and cover come from the same file, each through its own settings row and a new
        // sign-in.
        String avatar = upload(row(user, R.id.timelinepropic, TimelinePropic.class), "propic", picture);
        toast("Profile picture updated");
        String cover = upload(row(user, R.id.timelinecover, TimelineCover.class), "cover", picture);
        toast("Cover updated");

        JSONObject mine = new JSONObject(Api.call("getprofile", "token", token())).getJSONArray("profile").getJSONObject(0);
        assertEquals(avatar, mine.getString("avatar"));
        assertEquals(cover, mine.getString("cover"));
        // The stored paths must match the server profile, and fetching the cover returns PNG data,
        // whose signature contains the ASCII letters "PNG".
        assertTrue(Api.call(Api.HOST + "/" + cover).contains("PNG"));
    }
}
