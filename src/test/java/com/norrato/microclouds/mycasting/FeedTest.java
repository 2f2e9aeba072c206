/*
 * Drives the home screen, its image and video feeds, the menu, the comment screens and page post
 * lists in Robolectric against the server behind Api, and checks some server rules with direct
 * calls. Tests seed data with login, post and Api.upload, open a screen with home or
 * buildActivity, act on its views, then confirm through row, which finds a post by id in the first
 * page of a feed. select and page turn the home's pager and wait for the first card; answer fills
 * and confirms the latest AlertDialog. Api.session sets the user before each screen is built.
 */
package com.norrato.microclouds.mycasting;

import static com.norrato.microclouds.mycasting.AccountTest.opened;
import static com.norrato.microclouds.mycasting.AccountTest.token;
import static com.norrato.microclouds.mycasting.Api.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.flipview.FlipView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** E1-E12 (read more and music in the page posts list) and the comment permission rule: the home, its feeds, the menu, log out, and what a post row offers. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Logs in with the password every test account here uses and returns the token from the JSON
     * reply; the stale-token test shows that such a login makes the earlier session token refused.
     */
    static String login(String user) throws Exception {
        return new JSONObject(Api.call("login", "identifier", user, "password", "pw123456")).getString("token");
    }

    /**
     * Writes a few fixed bytes to a new temp file whose name ends with the given suffix; the same
     * content is uploaded as picture, video and audio, so tests rely on the name and suffix only.
     */
    static File file(String name) throws Exception {
        File f = File.createTempFile("feed", name);
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return f;
    }

    /** A public post of the user with a picture; returns its id. */
    static String post(String token, String text) throws Exception {
        // Uploads with to set to 0, then reads the id of the first post in the user's image list,
        // taking the newest post to come first.
        Api.upload("postdata", new String[]{"token", token, "text", text, "to", "0"}, "image", file(".png").getPath());
        return new JSONObject(Api.call("image", "token", token)).getJSONArray("post").getJSONObject(0).getString("postid");
    }

    /** The post as the first page of a feed gives it to the token's user, or null. */
    static JSONObject row(String token, String feed, String id) throws Exception {
        // Only the first page of the feed is searched, so a post beyond it also yields null; null
        // is how tests confirm a deletion.
        JSONArray posts = new JSONObject(Api.call(feed, "token", token)).getJSONArray("post");
        for (int i = 0; i < posts.length(); i++) if (posts.getJSONObject(i).getString("postid").equals(id)) return posts.getJSONObject(i);
        return null;
    }

    /**
     * The session is set before the activity is built, so the home opens for that user.
     */
    static MainActivity home(String user) throws Exception {
        Api.session(user, "pw123456");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Shows the home's page i (tab2 starts loading a second after it shows). */
    static Object select(MainActivity home, int i) {
        ViewPager pager = home.findViewById(R.id.container);
        pager.setCurrentItem(i);
        // Idling 1.1 seconds of looper time lets tab2's one-second delay pass so its first load
        // has started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
    }

    /** The feed page i of the home once its first post shows. */
    @SuppressWarnings("unchecked")
    static <T> T page(MainActivity home, int i) throws Exception {
        Object page = select(home, i);
        // Page 1 is a tab2 and page 2 a tab3; any other page fails the cast to tab3.
        FlipView flip = page instanceof tab2 ? ((tab2) page).flipView : ((tab3) page).flipView;
        // At least one card must be drawn before the page is returned.
        waitFor(() -> flip.getChildCount() > 0);
        return (T) page;
    }

    /**
     * Child 0 of the flip view is treated as the card in front.
     */
    static View shown(tab2 feed) {
        return feed.flipView.getChildAt(0);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next started activity, so each call consumes one; null when none was started.
     */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * -1 while no adapter is set, so it can be told apart from an empty list, which gives 0.
     */
    static int count(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    static View item(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Sets the text of the latest dialog's EditText and presses its positive button. */
    static void answer(String text) {
        // With null no text is set and only the positive button is pressed, as for delete
        // confirmations. The dialog's custom view is taken to be the EditText itself. Idling the
        // main looper runs the work the click posted.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) ((EditText) shadowOf(d).getView()).setText(text);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The pager must have four pages of the listed types, the home must start the Notifications
     * service, and the menu, casting and search buttons must each open their screen.
     */
    @Test
    public void homeShowsItsPagesAndOpensMenuCastingsAndSearch() throws Exception {
        MainActivity home = home(Api.newUser("pw123456"));
        ViewPager pager = home.findViewById(R.id.container);
        android.support.v4.app.FragmentPagerAdapter pages = (android.support.v4.app.FragmentPagerAdapter) pager.getAdapter();
        assertEquals(4, pages.getCount());
        assertTrue(pages.getItem(0) instanceof Search);
        assertTrue(pages.getItem(1) instanceof tab2);
        assertTrue(pages.getItem(2) instanceof tab3);
        assertTrue(pages.getItem(3) instanceof tab4);
        assertEquals(Notifications.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
        home.findViewById(R.id.menubutton).performClick();
        assertEquals(Post.class.getName(), next(home));
        home.findViewById(R.id.castingbutton).performClick();
        assertEquals(CastingTab.class.getName(), next(home));
        home.findViewById(R.id.searchbutton).performClick();
        assertEquals(Searchh.class.getName(), next(home));
    }

    /**
     * The other user posts first, then the user posts one full page. The first page then holds
     * only the user's own posts, and the other's post shows once the next page loads.
     */
    @Test
    public void imageFeedShowsTwoUsersPicturePostsAndFlipsToTheNextPage() throws Exception {
        String other = Api.newUser("pw123456"), me = Api.newUser("pw123456");
        post(login(other), "from the other one");
        String t = login(me);
        for (int i = 0; i < Posts.PAGE; i++) post(t, "mine " + i);
        tab2 feed = page(home(me), 1);
        assertEquals("Test " + me, text(shown(feed), R.id.tvname));
        // Newest first: with PAGE 10 the front card is "mine 9".
        assertEquals("mine " + (Posts.PAGE - 1), text(shown(feed), R.id.tvtext));

        // Flipping to the last loaded card, index 9, should fetch page two; index 10 is then the
        // other user's post.
        feed.flipView.flipTo(Posts.PAGE - 1);
        waitFor(() -> feed.flipView.getPageCount() > Posts.PAGE);
        feed.flipView.flipTo(Posts.PAGE);
        assertEquals("Test " + other, text(shown(feed), R.id.tvname));
        assertEquals("from the other one", text(shown(feed), R.id.tvtext));
    }

    /**
     * A post with a YouTube link and an uploaded video with thumbnail. The video tab shows the
     * clip, the newer one, first and plays it from its stored URL; the link post passes only its
     * video id. An edit of the link post must keep privacy 1.
     */
    @Test
    public void videoFeedPlaysAnUploadedVideoAndAYouTubeOne() throws Exception {
        String me = Api.newUser("pw123456"), t = login(me);
        Api.upload("postdata_new", new String[]{"token", t, "text", "tube", "youtube", "https://youtu.be/aB3_x-9xyz", "to", "0", "privacy", "1"});
        // Id of the link post, read before the clip is added while it is still first in the list.
        String tubeId = new JSONObject(Api.call("video", "token", t)).getJSONArray("post").getJSONObject(0).getString("postid");
        Api.upload("postdata_new", new String[]{"token", t, "text", "clip", "to", "0"},
                "video", file(".mp4").getPath(), "video_thumb", file(".png").getPath());
        MainActivity home = home(me);
        tab3 feed = page(home, 2);
        assertEquals("clip", text(feed.flipView.getChildAt(0), R.id.tvtext));
        feed.flipView.getChildAt(0).findViewById(R.id.lfulscreen).performClick();
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoViewplay.class.getName(), play.getComponent().getClassName());
        // The player must get a URL to a stored .mp4 under uploads on the server.
        assertTrue(play.getStringExtra("LINK"), play.getStringExtra("LINK").matches("http://m.appserver.example/uploads/\\w+\\.mp4"));

        feed.flipView.flipTo(1);
        assertEquals("tube", text(feed.flipView.getChildAt(0), R.id.tvtext));
        feed.flipView.getChildAt(0).findViewById(R.id.lfulscreen).performClick();
        Intent tube = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoFlip.class.getName(), tube.getComponent().getClassName());
        // Only the id part of the link is passed on, not the whole link.
        assertEquals("aB3_x-9xyz", tube.getStringExtra("videourl"));
        feed.flipView.getChildAt(0).findViewById(R.id.imageedit).performClick();
        answer("tube, edited");
        // The edited text is read back from the title field; privacy "1" set at upload must
        // survive the edit.
        waitFor(() -> "tube, edited".equals(row(token(), "video", tubeId).getString("title")));
        assertEquals("1", row(token(), "video", tubeId).getString("privacy"));
    }

    /**
     * A reaction from another user gives the owner one unseen notice: the notice badge shows 1 and
     * the request badge is GONE. Each menu entry is then clicked in turn.
     */
    @Test
    public void menuShowsTheUserWithTheUnseenNoticesAndOpensEachEntry() throws Exception {
        String fan = Api.newUser("pw123456"), me = Api.newUser("pw123456");
        Api.call("react", "token", login(fan), "postid", post(login(me), "like me"));
        Api.session(me, "pw123456");
        Post menu = Robolectric.buildActivity(Post.class).setup().get();
        View screen = menu.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.profile_namee).equals("Test " + me));
        assertEquals("1", text(screen, R.id.Tvtvnoticount));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.Tvtvnoticount).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.Tvtvreqcount).getVisibility());
        // Parallel arrays: entry i must start screens[i]; both the name and the view profile entry
        // open Profile, and refresh opens MainActivity again.
        int[] entries = {R.id.Tvsettings, R.id.Tvtvnoti, R.id.refresh, R.id.profile_namee, R.id.viewprofile, R.id.tvcast,
                R.id.tvinfo, R.id.contactreq, R.id.tvpass, R.id.searchbutton};
        Class<?>[] screens = {SettingsActivity.class, NewNotifications.class, MainActivity.class, Profile.class, Profile.class,
                Actordisplay.class, Information.class, Contactrequest.class, MyPages.class, Searchh.class};
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), next(menu));
        }
    }

    /**
     * Logging out from the menu and from the CastingTab options menu must both leave token() empty
     * and finish the screen; the menu route also opens SignIn.
     */
    @Test
    public void logOutFromTheMenuAndFromTheCastingsClearsTheToken() throws Exception {
        String me = Api.newUser("pw123456");
        Api.session(me, "pw123456");
        Post menu = Robolectric.buildActivity(Post.class).setup().get();
        menu.findViewById(R.id.tvlogout).performClick();
        assertEquals("", token());
        assertEquals(SignIn.class.getName(), next(menu));
        assertTrue(menu.isFinishing());

        // Logged in again so the second route starts from a valid session.
        Api.session(me, "pw123456");
        CastingTab castings = Robolectric.buildActivity(CastingTab.class).setup().get();
        shadowOf(castings).clickMenuItem(R.id.logout);
        assertEquals("", token());
        assertTrue(castings.isFinishing());
    }

    /**
     * A new login after the home is built makes the session token stale. The menu must then show
     * the alert, and the home must show its own when tab2 loads; both lead to SignIn.
     */
    @Test
    public void aTokenMadeStaleByANewerLoginAsksToLogInAgain() throws Exception {
        String me = Api.newUser("pw123456");
        MainActivity home = home(me);
        // The returned token is dropped; the login only serves to make the earlier one stale.
        login(me);
        Post menu = Robolectric.buildActivity(Post.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("You are using Same Account In Different Divice",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(null);
        assertEquals(SignIn.class.getName(), next(menu));

        // The menu's alert is kept so the wait below looks for a newer alert raised by the home.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        select(home, 1);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        answer(null);
        assertEquals(SignIn.class.getName(), next(home));
    }

    /**
     * A tap likes the post, a long press opens a popup where love replaces like, and a second tap
     * removes the reaction. Each step is checked on the row and on the server.
     */
    @Test
    public void tapLikesAndTakesBackAndLongPressPicksAReaction() throws Exception {
        String owner = Api.newUser("pw123456"), me = Api.newUser("pw123456");
        String id = post(login(owner), "react to me");
        View row = shown(page(home(me), 1));
        row.findViewById(R.id.tvlikeing).performClick();
        waitFor(() -> text(row, R.id.tvlikeing).equals("Liked"));
        assertEquals("1", text(row, R.id.tvlike));
        assertEquals("like", row(token(), "image", id).getJSONObject("islike").getString("reaction"));

        row.findViewById(R.id.tvlikeing).performLongClick();
        // The reaction picker is a PopupWindow, reached through the application's shadow.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.imglove).performClick();
        waitFor(() -> text(row, R.id.tvlikeing).equals("Love"));
        assertEquals("love", row(token(), "image", id).getJSONObject("islike").getString("reaction"));

        row.findViewById(R.id.tvlikeing).performClick();
        waitFor(() -> text(row, R.id.tvlikeing).equals("Like"));
        assertEquals("0", text(row, R.id.tvlike));
        // With the reaction taken back, the post's total reactions on the server drop to "0".
        assertEquals("0", row(token(), "image", id).getJSONObject("reactions").getString("all"));
    }

    /**
     * Sharing from the row must raise the row count and the post's shares to 1 and give the owner
     * one notice, read as not_count.
     */
    @Test
    public void shareCountsOnTheRowAndTellsTheOwner() throws Exception {
        String owner = Api.newUser("pw123456"), me = Api.newUser("pw123456"), ownerToken = login(owner);
        String id = post(ownerToken, "share me");
        View row = shown(page(home(me), 1));
        row.findViewById(R.id.tvshareing).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Share Test " + owner + "'s Post", ((TextView) ask.findViewById(R.id.name)).getText().toString());
        ask.findViewById(R.id.share).performClick();
        waitFor(() -> "You shared this post".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(row, R.id.tvshare));
        assertEquals("1", row(ownerToken, "image", id).getString("shares"));
        assertEquals("1", new JSONObject(Api.call("mypro", "token", ownerToken)).getJSONArray("profile")
                .getJSONObject(0).getString("not_count"));
    }

    /**
     * A picture posted with privacy 1 is edited from the image feed and must keep privacy 1;
     * deleting it must remove it from the first page of the image feed.
     */
    @Test
    public void ownPostIsEditedAndDeleted() throws Exception {
        String me = Api.newUser("pw123456"), t = login(me);
        Api.upload("postdata", new String[]{"token", t, "text", "before", "to", "0", "privacy", "1"}, "image", file(".png").getPath());
        String id = new JSONObject(Api.call("image", "token", t)).getJSONArray("post").getJSONObject(0).getString("postid");
        tab2 feed = page(home(me), 1);
        shown(feed).findViewById(R.id.imageedit).performClick();
        answer("after");
        // Also waiting on the page count makes sure the feed holds cards again before the next
        // card is read.
        waitFor(() -> "after".equals(text(shown(feed), R.id.tvtext)) && feed.flipView.getPageCount() > 0);
        assertEquals("after", row(token(), "image", id).getString("postitle"));
        assertEquals("1", row(token(), "image", id).getString("privacy"));

        shown(feed).findViewById(R.id.imgdelete).performClick();
        answer(null);
        waitFor(() -> "Post deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(row(token(), "image", id));
    }

    /**
     * A wow reaction from a fan: the row shows a count of 1 with reaction3 visible, the list of
     * reactors shows the fan, and clicking the fan opens their profile.
     */
    @Test
    public void whoReactedListsThePeopleAndOpensTheirProfile() throws Exception {
        String fan = Api.newUser("pw123456"), me = Api.newUser("pw123456");
        Api.call("liking", "token", login(fan), "postid", post(login(me), "who likes"), "reaction", "wow");
        MainActivity home = home(me);
        View row = shown(page(home, 1));
        assertEquals("1", text(row, R.id.tvlike));
        assertEquals(View.VISIBLE, row.findViewById(R.id.reaction3).getVisibility());
        row.findViewById(R.id.tvlike).performClick();
        Likedpersons who = opened(home, Likedpersons.class);
        ListView list = who.findViewById(R.id.lvliked);
        waitFor(() -> count(list) == 1);
        assertEquals("Test " + fan, text(item(list, 0), R.id.textView4));
        item(list, 0).findViewById(R.id.ll).performClick();
        Intent profile = shadowOf(who).getNextStartedActivity();
        assertEquals(Getprofile.class.getName(), profile.getComponent().getClassName());
        // The extra named url carries the fan's username.
        assertEquals(fan, profile.getStringExtra("url"));
    }

    /**
     * Adds, edits and deletes a comment on CommentActivityText, checking the server's comment
     * count. It then adds one on commentActivityvideo, and finally sends a comment and finishes
     * the screen at once.
     */
    @Test
    public void commentsAreAddedEditedAndDeleted() throws Exception {
        String owner = Api.newUser("pw123456"), me = Api.newUser("pw123456"), ownerToken = login(owner);
        String id = post(ownerToken, "comment on me");
        MainActivity home = home(me);
        shown(page(home, 1)).findViewById(R.id.imageViewcmt).performClick();
        CommentActivityText comments = opened(home, CommentActivityText.class);
        ListView list = comments.findViewById(R.id.lvcmt);
        waitFor(() -> count(list) == 0);
        AccountTest.type(comments, R.id.edtcmt, "Nice one");
        comments.findViewById(R.id.btncmt).performClick();
        waitFor(() -> count(list) == 1);
        assertEquals("Nice one", text(item(list, 0), R.id.cmt));
        assertEquals("Test " + me, text(item(list, 0), R.id.Namecmt));
        assertEquals("1", row(ownerToken, "image", id).getString("comments"));

        // Text typed into the box before the edit must still be there afterwards.
        AccountTest.type(comments, R.id.edtcmt, "Not sent yet");
        item(list, 0).findViewById(R.id.imageedit).performClick();
        answer("Nicer");
        waitFor(() -> "Nicer".equals(text(item(list, 0), R.id.cmt)));
        assertEquals(1, count(list));
        assertEquals("Not sent yet", ((EditText) comments.findViewById(R.id.edtcmt)).getText().toString());
        item(list, 0).findViewById(R.id.imgdelete).performClick();
        answer(null);
        waitFor(() -> count(list) == 0);
        assertEquals("0", row(ownerToken, "image", id).getString("comments"));

        commentActivityvideo simple = Robolectric.buildActivity(commentActivityvideo.class,
                new Intent().putExtra("postid", id)).setup().get();
        ListView simpleList = simple.findViewById(R.id.lvcmt);
        waitFor(() -> count(simpleList) == 0);
        AccountTest.type(simple, R.id.edtcmt, "Seen it");
        simple.findViewById(R.id.btncmt).performClick();
        waitFor(() -> count(simpleList) == 1);
        assertEquals("Seen it", text(item(simpleList, 0), R.id.cmt));
        assertEquals("Test " + me, text(item(simpleList, 0), R.id.Namecmt));

        // Sent and then finished right away: the sending dialog must close by itself with no newer
        // dialog, and the server count must reach 2, since the deleted comment is gone and the one
        // from commentActivityvideo counts.
        AccountTest.type(comments, R.id.edtcmt, "Sent on leaving");
        comments.findViewById(R.id.btncmt).performClick();
        Dialog sending = ShadowDialog.getLatestDialog();
        comments.finish();
        waitFor(() -> !sending.isShowing());
        assertEquals(sending, ShadowDialog.getLatestDialog());
        assertEquals("2", row(ownerToken, "image", id).getString("comments"));
    }

    /**
     * Read more opens a dialog with the full text, the picture opens full screen with the stored
     * media path, and the avatar opens ImageFullScreenView.
     */
    @Test
    public void rowOpensItsLongTextAndItsPictures() throws Exception {
        String me = Api.newUser("pw123456"), text = "A long text that does not fit on the row of the feed";
        String id = post(login(me), text);
        MainActivity home = home(me);
        View row = shown(page(home, 1));
        row.findViewById(R.id.tvreadmore).performClick();
        assertEquals(text, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.scrolabletext)).getText().toString());
        row.findViewById(R.id.imageViewpost).performClick();
        Intent picture = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageFullScreenpost.class.getName(), picture.getComponent().getClassName());
        assertEquals(row(token(), "image", id).getString("media"), picture.getStringExtra("post"));
        row.findViewById(R.id.profile_image).performClick();
        assertEquals(ImageFullScreenView.class.getName(), next(home));
    }

    /**
     * Server rules, checked with direct calls. A non-owner's edit and delete of a post get 403,
     * and the text is unchanged. A third user's edit of a comment gets 403, while the post owner
     * may delete it, which brings the count back to 0.
     */
    @Test
    public void onlyTheOwnerChangesAPostAndOnlyTheAuthorOrTheOwnerAComment() throws Exception {
        String owner = Api.newUser("pw123456"), ot = login(owner), xt = login(Api.newUser("pw123456")), yt = login(Api.newUser("pw123456"));
        String id = post(ot, "mine");
        assertEquals("403", new JSONObject(Api.call("editpost", "token", xt, "postid", id, "text", "not yours")).getString("status"));
        // postdelete replies with a JSON array, unlike editpost.
        assertEquals("403", new JSONArray(Api.call("postdelete", "token", xt, "id", id)).getJSONObject(0).getString("status"));
        assertEquals("mine", row(ot, "image", id).getString("postitle"));

        String cid = new JSONObject(Api.call("comment", "token", xt, "postid", id, "comment", "hi")).getJSONArray("comment")
                .getJSONObject(0).getString("comment_id");
        assertEquals("403", new JSONObject(Api.call("oprcomment/edit", "token", yt, "commentid", cid, "text", "x")).getString("status"));
        assertEquals("200", new JSONObject(Api.call("oprcomment_delete", "token", ot, "commentid", cid)).getString("status"));
        assertEquals("0", row(ot, "image", id).getString("comments"));
    }

    /** Pagepostsofyou as PageActivity starts it, once it lists the page's one post. */
    static ListView pagePosts(String[] a) throws Exception {
        // a comes from PageTest.adminWithPage: a[2] is used here as the page id, a[1] as a token
        // in pagePost, and a[0] as the username in the read more test.
        Pagepostsofyou own = Robolectric.buildActivity(Pagepostsofyou.class, new Intent().putExtra("pageid", a[2])).setup().get();
        ListView list = own.findViewById(R.id.list);
        waitFor(() -> count(list) == 1);
        return list;
    }

    static JSONObject pagePost(String[] a) throws Exception {
        // First post of the page's first batch (next 0), as the token in a[1] sees it.
        return new JSONObject(Api.call("getrolepageposts", "token", a[1], "pageid", a[2], "next", "0")).getJSONArray("posts").getJSONObject(0);
    }

    /**
     * A page post made with privacy 1 and edited from the list must keep privacy "1".
     */
    @Test
    public void aPagePostKeepsItsPrivacyWhenEdited() throws Exception {
        String[] a = PageTest.adminWithPage();
        Api.upload("postdatapage", new String[]{"token", a[1], "pageid", a[2], "text", "for followers", "privacy", "1"});
        item(pagePosts(a), 0).findViewById(R.id.imageedit).performClick();
        answer("for followers, edited");
        waitFor(() -> pagePost(a).getString("text").equals("for followers, edited"));
        assertEquals("1", pagePost(a).getString("privacy"));
    }

    @Test
    public void pagePostReadMoreShowsTheWholePostWithItsCounts() throws Exception {
        String[] a = PageTest.adminWithPage();
        // The read more screen must show this whole text with the one like and two comments made
        // just before, and no shares.
        String text = "A page post that runs past the hundred characters a row shows, so the row offers the rest to read.";
        Api.upload("postdatapage", new String[]{"token", a[1], "pageid", a[2], "text", text}, "image", file(".png").getPath());
        String id = pagePost(a).getString("post_id");
        // Sent without a reaction field; the screen then shows one like.
        Api.call("react", "token", a[1], "postid", id);
        for (String c : new String[]{"one", "two"}) Api.call("comment", "token", a[1], "postid", id, "comment", c);
        ListView list = pagePosts(a);
        item(list, 0).findViewById(R.id.tvreadmore).performClick();
        // ReadmoreImage is started from the list's own activity, found through the list's context.
        View more = opened((Activity) list.getContext(), ReadmoreImage.class).getWindow().getDecorView();
        assertEquals("Test " + a[0], text(more, R.id.tvname));
        assertEquals(text, text(more, R.id.tvtext));
        assertEquals("1", text(more, R.id.tvlike));
        assertEquals("2", text(more, R.id.tvcmnt));
        assertEquals("0", text(more, R.id.tvshare));
    }

    /**
     * The music row shows the file name. A click opens a dialog and creates one media player on
     * the stored URL, and cancel closes the dialog and ends that player.
     */
    @Test
    public void pageMusicPostPlaysTheStoredFileInADialogThatCancelCloses() throws Exception {
        String[] a = PageTest.adminWithPage();
        Api.upload("postdatapage", new String[]{"token", a[1], "pageid", a[2]}, "audio", file(".mp3").getPath());
        String url = Api.HOST + "/" + pagePost(a).getString("music");
        // Registers the URL with the shadow player as 1000 ms long with no preparation delay, so a
        // player given it can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View row = item(pagePosts(a), 0);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The listener is set after the row is drawn, so only players created by the click are
        // counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The button text is the last path segment of the URL.
        assertEquals(url.substring(url.lastIndexOf('/') + 1), text(row, R.id.pickaudio));
        row.findViewById(R.id.pickaudio).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());
        dialog.findViewById(R.id.cancelaudio).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /**
     * The owner limits comments to followers. A non-follower's comment is refused: the list is
     * redrawn still empty and the count stays 0. After following, the same screen adds the
     * comment.
     */
    @Test
    public void anOwnerWhoTakesCommentsFromFollowersOnlyRefusesTheOthers() throws Exception {
        String owner = Api.newUser("pw123456"), ot = login(owner), me = Api.newUser("pw123456");
        // Every privacy field is sent; com_priv "following" is the one the test depends on.
        Api.call("privacy", "token", ot, "conf_foll", "0", "foll_priv", "everyone", "msg_priv", "everyone", "com_priv", "following",
                "tm_ps_priv", "everyone", "post_priv", "everyone", "contact_privacy", "0");
        String id = post(ot, "followers may comment"), mt = Api.session(me, "pw123456");
        CommentActivityText comments = Robolectric.buildActivity(CommentActivityText.class, new Intent().putExtra("postid", id)).setup().get();
        ListView list = comments.findViewById(R.id.lvcmt);
        waitFor(() -> count(list) == 0);
        Object before = list.getAdapter();
        AccountTest.type(comments, R.id.edtcmt, "Let me in");
        comments.findViewById(R.id.btncmt).performClick();
        // A new adapter shows the screen has handled the reply even though the list stays empty.
        waitFor(() -> list.getAdapter() != before);
        assertEquals(0, count(list));
        assertEquals("0", row(ot, "image", id).getString("comments"));

        // Follows by the owner's id, read from getprofile with the owner's token.
        Api.call("followers", "token", mt, "follow",
                new JSONObject(Api.call("getprofile", "token", ot)).getJSONArray("profile").getJSONObject(0).getString("id"));
        AccountTest.type(comments, R.id.edtcmt, "Following now");
        comments.findViewById(R.id.btncmt).performClick();
        waitFor(() -> count(list) == 1);
        assertEquals("Following now", text(item(list, 0), R.id.cmt));
        assertEquals("1", row(ot, "image", id).getString("comments"));
    }

    /** The server's page size (Posts.PAGE). */
    static final class Posts {
        /**
         * Tests assume a single feed fetch returns exactly this many posts.
         */
        static final int PAGE = 10;
    }
}
