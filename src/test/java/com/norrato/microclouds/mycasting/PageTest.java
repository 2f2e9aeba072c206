/*
 * Robolectric tests drive the page screens against the server that Api reaches. Each test first
 * creates users and a page over the API, then builds activities and clicks their views. It waits
 * with waitFor until texts, toasts or dialogs reflect the server's answer, then reads state back
 * through Api.call to confirm what the screens sent. Tests rely on the indices of the array
 * adminWithPage returns: 0 username, 1 token, 2 page id, 3 page name. A session is always opened
 * before the activity that should see that user is built, and rows must run before row, because
 * row reads laid-out children.
 */
package com.norrato.microclouds.mycasting;

import static com.norrato.microclouds.mycasting.AccountTest.opened;
import static com.norrato.microclouds.mycasting.AccountTest.type;
import static com.norrato.microclouds.mycasting.Api.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.darsh.multipleimageselect.models.Image;
import com.norrato.microclouds.mycasting.model.NewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** K1-K4 pages, G7 liked pages. */
@RunWith(RobolectricTestRunner.class)
public class PageTest {

    /** A new signed-in user (in prefs) and a page of theirs: {username, token, page id, page name}. */
    static String[] adminWithPage() throws Exception {
        // Embedding the fresh username in the page name keeps each run's page distinguishable; the
        // token from session is what newpage requires.
        String user = Api.newUser("pass1234"), token = Api.session(user, "pass1234"), name = "Page " + user;
        // The "id" field of the JSON reply is the page id that later travels as the "id" or
        // "pageid" extra.
        String id = new JSONObject(Api.call("newpage", "token", token, "name", name, "username", user,
                "about", "About " + user, "category", "1")).getString("id");
        return new String[]{user, token, id, name};
    }

    /**
     * Casts without checking, so an id that is not a TextView fails with ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static PageActivity page(String id) {
        // The page screen takes its id in the "id" extra, unlike the settings and post screens,
        // which use "pageid"; setup() runs create, start and resume before returning.
        return Robolectric.buildActivity(PageActivity.class, new Intent().putExtra("id", id)).setup().get();
    }

    /** Waits until the list holds n rows and lays them out. */
    static ListView rows(Activity a, int id, int n) throws Exception {
        // The wait needs the count to equal n exactly, so a list that loads more rows than
        // expected keeps waiting until waitFor gives up.
        ListView list = a.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
        // Without populateItems the ListView has no children and getChildAt in row would return
        // null.
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * Position i is a child index, which matches the adapter position only while the list is
     * scrolled to the top.
     */
    static String row(ListView list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    static void pick(Activity a, String path) {
        // Only the path matters for the upload; the id 1 and the display name are arbitrary.
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(1, "flag.png", path));
        // Answers the most recently started activity, so pick must follow directly after the click
        // that launched the image picker, before anything else starts an activity.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("images", images));
    }

    @Test
    public void createdPageIsListedInMyPagesAndOpens() throws Exception {
        String user = Api.newUser("pass1234");
        // Signing in before MyPages is built makes the screen load this user's pages, which are
        // none yet.
        Api.session(user, "pass1234");
        MyPages mine = Robolectric.buildActivity(MyPages.class).setup().get();
        // Waiting for the empty marker ensures the first load has finished before the create
        // button is used.
        waitFor(() -> mine.findViewById(R.id.noitem).getVisibility() == View.VISIBLE);
        mine.findViewById(R.id.createpage).performClick();
        CreatPageActivity create = opened(mine, CreatPageActivity.class);
        Spinner categories = create.findViewById(R.id.spinner);
        waitFor(() -> categories.getAdapter() != null);
        // Position 2 is the entry the screen shows as "Singer", which the page later displays as
        // its category.
        categories.setSelection(2);
        waitFor(() -> "Singer".equals(text(create, R.id.etcategory)));
        type(create, R.id.etCastingname, "Studio " + user);
        type(create, R.id.etname, user);
        type(create, R.id.etabout, "We sing");
        create.findViewById(R.id.btncreatecasting).performClick();
        // ProgressDialog extends AlertDialog, so the second check skips the spinner shown during
        // the request and waits for the result dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog created = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Page Created", shadowOf(created).getTitle().toString());
        created.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming the dialog starts MyPages again from the create screen, which now lists the
        // new page.
        MyPages listed = opened(create, MyPages.class);
        ListView list = rows(listed, R.id.lvlikes, 1);
        assertEquals("Studio " + user, row(list, 0, R.id.textViewpage));
        list.getChildAt(0).performClick();
        PageActivity page = opened(listed, PageActivity.class);
        // The page screen adds the "Category: " and "About: " prefixes checked below to the stored
        // values.
        waitFor(() -> ("Studio " + user).equals(text(page, R.id.user_profile_namee)));
        assertEquals("Category: Singer", text(page, R.id.textviewprivacy));
        assertEquals("About: We sing", text(page, R.id.tvabout));
    }

    @Test
    public void aVisitorLikesThePageIsAmongItsLikersAndUnlikes() throws Exception {
        // The visitor's session is opened last, so the page is viewed as the visitor rather than
        // the admin.
        String id = adminWithPage()[2], visitor = Api.newUser("pass1234"), token = Api.session(visitor, "pass1234");
        PageActivity page = page(id);
        waitFor(() -> "0 people like this".equals(text(page, R.id.likecount)));
        // For a non-admin viewer the cover changer and settings button stay hidden.
        assertEquals(View.GONE, page.findViewById(R.id.changepcover).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.stngbtn).getVisibility());
        page.findViewById(R.id.joinbtn).performClick();
        waitFor(() -> "Liked".equals(text(page, R.id.joinbtn)));

        // A fresh activity reloads from the server, proving the like was stored and not only
        // relabelled on the button.
        PageActivity again = page(id);
        waitFor(() -> "1 people like this".equals(text(again, R.id.likecount)));
        assertEquals("Liked", text(again, R.id.joinbtn));
        again.findViewById(R.id.likecount).performClick();
        PageLikers likers = opened(again, PageLikers.class);
        assertEquals("Test " + visitor, row(rows(likers, R.id.lvliked, 1), 0, R.id.textView4));

        again.findViewById(R.id.joinbtn).performClick();
        waitFor(() -> "Like".equals(text(again, R.id.joinbtn)));
        // The unlike is checked on the server; like_count comes back as the string "0".
        JSONObject count = new JSONObject(Api.call("getmypage", "token", token, "pageid", id)).getJSONObject("count");
        assertEquals("0", count.getString("like_count"));
    }

    @Test
    public void theAdminChangesCoverAndPictureAndPosts() throws Exception {
        String[] a = adminWithPage();
        // A real PNG from the app's drawables stands in for the file the gallery would return.
        String png = new File("src/main/res/drawable/flag.png").getAbsolutePath();
        PageActivity page = page(a[2]);
        View change = page.findViewById(R.id.changepcover);
        // Waiting for the changer to appear ensures the page has loaded as admin before it is
        // clicked.
        waitFor(() -> change.getVisibility() == View.VISIBLE);

        change.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        pick(page, png);
        waitFor(() -> "Cover changed".equals(ShadowToast.getTextOfLatestToast()));

        change.performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // alertD is the page activity's picture dialog, whose gallery button launches the picker
        // that pick answers.
        page.alertD.findViewById(R.id.choosegallery).performClick();
        pick(page, png);
        page.alertD.findViewById(R.id.upload).performClick();
        waitFor(() -> "Page picture changed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!page.alertD.isShowing());

        // type enters the post text in the view with this id.
        type(page, R.id.header_cover_image, "Opening night at " + a[3]);
        page.findViewById(R.id.postbtn).performClick();
        waitFor(() -> "Posted successfully".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject info = new JSONObject(Api.call("getmypage", "token", a[1], "pageid", a[2])).getJSONObject("page_info");
        // Both uploads are stored as a word-character name with a .png extension under uploads/.
        assertTrue(info.getString("cover").matches("uploads/\\w+\\.png"));
        assertTrue(info.getString("avatar").matches("uploads/\\w+\\.png"));
        String own = Api.call("getrolepageposts", "token", a[1], "pageid", a[2], "next", "0");
        // The full reply is the failure message, so a mismatch shows what the server returned.
        assertTrue(own, own.contains("\"text\":\"Opening night at " + a[3] + "\""));

        type(page, R.id.header_cover_image, "www." + a[0] + ".example");
        page.findViewById(R.id.postbtn).performClick();
        waitFor(() -> Api.call("getrolepageposts", "token", a[1], "pageid", a[2], "next", "0")
                .contains("\"text\":\"https://www." + a[0] + ".example\""));
    }

    @Test
    public void theAdminsPostsAndOthersPostsAreListedApartAndPaged() throws Exception {
        String[] a = adminWithPage();
        // Eleven own posts are one more than the ten the list first shows, so reaching the last
        // needs a second fetch.
        for (int i = 0; i < 11; i++) {
            Api.upload("postdatapage", new String[]{"token", a[1], "pageid", a[2], "text", "own " + i});
        }
        String visitor = Api.newUser("pass1234"), token = Api.session(visitor, "pass1234");
        Api.upload("postdatapage", new String[]{"token", token, "pageid", a[2], "text", "a visitor's post", "privacy", "1"});

        PageActivity page = page(a[2]);
        // The count covers all twelve posts: eleven by the admin and one by the visitor.
        waitFor(() -> "12 Posts".equals(text(page, R.id.postCount)));
        page.findViewById(R.id.postCount).performClick();
        Pagepostsofyou own = opened(page, Pagepostsofyou.class);
        ListView list = rows(own, R.id.list, 10);
        // Newest first, so the last post made, "own 10", is at the top.
        assertEquals("own 10", row(list, 0, R.id.textViewpost));
        // Selecting the last loaded row makes the list fetch the next page; the eleventh item is
        // read from the adapter because it may not be laid out.
        list.setSelection(9);
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertEquals("own 0", ((NewModel) list.getAdapter().getItem(10)).getPostitle());

        pagepostsofothers others = Robolectric.buildActivity(pagepostsofothers.class,
                new Intent().putExtra("pageid", a[2])).setup().get();
        ListView theirs = rows(others, R.id.list, 1);
        assertEquals("a visitor's post", row(theirs, 0, R.id.textViewpost));
        assertEquals("Test " + visitor, row(theirs, 0, R.id.tvname));
        // The edit button opens a prompt that FeedTest.answer fills in and confirms.
        theirs.getChildAt(0).findViewById(R.id.imageedit).performClick();
        FeedTest.answer("a visitor's post, edited");
        // The visitor's newest post is read with the visitor's own token.
        Callable<JSONObject> mine = () -> new JSONObject(Api.call("getuserpageposts", "token", token, "pageid", a[2], "next", "0")).getJSONArray("posts").getJSONObject(0);
        waitFor(() -> mine.call().getString("text").equals("a visitor's post, edited"));
        // Editing the text leaves the privacy given at upload unchanged.
        assertEquals("1", mine.call().getString("privacy"));
    }

    @Test
    public void settingsAndPrivacyAreSavedAndReadBack() throws Exception {
        String[] a = adminWithPage();
        PageGenaralSettings settings = Robolectric.buildActivity(PageGenaralSettings.class,
                new Intent().putExtra("pageid", a[2])).setup().get();
        // Waiting for the loaded name ensures the fields are filled from the server before the
        // edits are typed.
        waitFor(() -> a[3].equals(text(settings, R.id.name)));
        type(settings, R.id.name, "Renamed " + a[0]);
        type(settings, R.id.phone, "5550199");
        type(settings, R.id.website, "https://page.example");
        settings.findViewById(R.id.savebtn).performClick();
        waitFor(() -> "Settings saved".equals(ShadowToast.getTextOfLatestToast()));

        // A new settings activity reads the saved values back from the server.
        PageGenaralSettings again = Robolectric.buildActivity(PageGenaralSettings.class,
                new Intent().putExtra("pageid", a[2])).setup().get();
        waitFor(() -> "5550199".equals(text(again, R.id.phone)));
        assertEquals("Renamed " + a[0], text(again, R.id.name));
        assertEquals("https://page.example", text(again, R.id.website));
        // The about text was not edited, so it still holds the value newpage stored.
        assertEquals("About " + a[0], text(again, R.id.about));

        again.findViewById(R.id.privacysettings).performClick();
        PagePrivacySettings privacy = opened(again, PagePrivacySettings.class);
        // The second option shows "Yes" by default; position 2 switches it to "No".
        waitFor(() -> "Yes".equals(text(privacy, R.id.tvsp2)));
        ((Spinner) privacy.findViewById(R.id.sp2)).setSelection(2);
        waitFor(() -> "No".equals(text(privacy, R.id.tvsp2)));
        privacy.findViewById(R.id.savebtn).performClick();
        // Saving "No" for this option stores timeline_post_privacy as "none".
        waitFor(() -> Api.call("pageprivacysettings", "token", a[1], "pageid", a[2]).contains("\"timeline_post_privacy\":\"none\""));

        PagePrivacySettings reopened = Robolectric.buildActivity(PagePrivacySettings.class,
                new Intent().putExtra("pageid", a[2])).setup().get();
        waitFor(() -> "No".equals(text(reopened, R.id.tvsp2)));
        // The first option is untouched by the change to the second.
        assertEquals("Yes", text(reopened, R.id.tvsp1));
        String visitor = Api.newUser("pass1234"), token = Api.session(visitor, "pass1234");
        // With that setting, a post by another user is refused, and the reply says so.
        assertEquals("This page does not take posts from others", new JSONObject(Api.upload("postdatapage",
                new String[]{"token", token, "pageid", a[2], "text", "hello"})).getString("response"));
    }

    @Test
    public void theAdminsAreListed() throws Exception {
        String[] a = adminWithPage();
        PageGenaralSettings settings = Robolectric.buildActivity(PageGenaralSettings.class,
                new Intent().putExtra("pageid", a[2])).setup().get();
        settings.findViewById(R.id.adminroles).performClick();
        PageAdminRoles roles = opened(settings, PageAdminRoles.class);
        // The creator is the page's only admin and is shown as "Test " followed by the username.
        assertEquals("Test " + a[0], row(rows(roles, R.id.lvliked, 1), 0, R.id.textView4));
    }

    @Test
    public void likedPagesAreListed() throws Exception {
        String[] a = adminWithPage();
        String fan = Api.newUser("pass1234"), token = Api.session(fan, "pass1234");
        // The like is made over the API, so only the Profile and Likes screens are exercised.
        Api.call("likepage", "token", token, "pageid", a[2]);
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        // likesCount counts the pages the signed-in fan likes.
        waitFor(() -> "1".equals(text(profile, R.id.likesCount)));
        profile.findViewById(R.id.likesCount).performClick();
        Likes likes = opened(profile, Likes.class);
        ListView list = rows(likes, R.id.lvlikes, 1);
        assertEquals(a[3], row(list, 0, R.id.textViewpage));
        list.getChildAt(0).performClick();
        // Clicking a row starts the page screen; the intent is inspected instead of building that
        // screen.
        Intent open = shadowOf(likes).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(a[2], open.getStringExtra("id"));
    }
}
