/*
 * Robolectric tests cover profiles, follows, follow requests and people lists against the server.
 * user() creates accounts over the API without touching prefs, so several accounts can exist while
 * only the one passed to signIn is the app's signed-in user. Tests build their follow graph with
 * the tokens user() returns, then call signIn for the viewer before building any activity. Arrays
 * are {username, token, id}, and signIn overwrites index 1. names, count and row read through the
 * adapter, building views with getView, so no layout is needed.
 */
package com.norrato.microclouds.mycasting;

import static com.norrato.microclouds.mycasting.AccountTest.opened;
import static com.norrato.microclouds.mycasting.Api.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** G1-G6: own and other profiles, follows and follow requests, the people lists, tab4, suggestions. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /**
     * One shared password lets signIn log in again knowing only the username.
     */
    static final String PW = "people123";

    /** A new user signed in through the server, prefs untouched: {username, token, id}. */
    static String[] user() throws Exception {
        String name = Api.newUser(PW);
        // The login endpoint takes the username as "identifier"; its token is then used to look up
        // the new user's own id.
        String token = new JSONObject(Api.call("login", "identifier", name, "password", PW)).getString("token");
        return new String[]{name, token, profile(token, name).getString("userid")};
    }

    /** The user signed in as SignIn does (prefs); its token replaces the one user() gave. */
    static String[] signIn(String[] u) throws Exception {
        // Changes the given array in place and returns it, so later uses of the same array see the
        // new token.
        u[1] = Api.session(u[0], PW);
        return u;
    }

    static JSONObject profile(String token, String username) throws Exception {
        // The profile comes back as a one-element array under "profile", and its first element is
        // returned.
        return new JSONObject(Api.call("getaprofile", "token", token, "username", username)).getJSONArray("profile").getJSONObject(0);
    }

    static String follow(String token, String id) throws Exception {
        // Acts as the owner of token toward the user whose id is passed in "follow".
        return Api.call("followers", "token", token, "follow", id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View row(ListView lv, int i) {
        // Builds a new, detached view on each call; clicks on it still run the adapter's
        // listeners, but re-calling row shows the adapter's current data.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** The names the list shows (each row's name view). */
    static List<String> names(ListView lv, int nameId) {
        List<String> out = new ArrayList<>();
        // The adapter is checked on every pass, so a list with no adapter yields an empty list.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            out.add(((TextView) row(lv, i).findViewById(nameId)).getText().toString());
        }
        return out;
    }

    static int count(ListView lv) {
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
    }

    /** The tab4 page of the signed-in user's home. */
    static tab4 tab4() {
        // Index 3 selects the fourth tab of the home screen, which is cast to tab4.
        return (tab4) FeedTest.select(Robolectric.buildActivity(MainActivity.class).setup().get(), 3);
    }

    @Test
    public void ownProfileShowsTheStoredFieldsAndCounts() throws Exception {
        String[] fan = user(), me = signIn(user());
        // One follower and one post give the counts checked below.
        follow(fan[1], me[2]);
        Api.upload("postdata", new String[]{"token", me[1], "text", "first post"});
        Profile a = Robolectric.buildActivity(Profile.class).setup().get();
        waitFor(() -> text(a, R.id.user_profile_namee).equals("Test " + me[0]));
        assertEquals("1", text(a, R.id.followedCound));
        assertEquals("0", text(a, R.id.followingCound));
        assertEquals("1", text(a, R.id.postCount));
        assertEquals("1-1-2000", text(a, R.id.bday));
        assertEquals("Female", text(a, R.id.tbody));
        // This account has no phone, so the phone view shows "Add number".
        assertEquals("Add number", text(a, R.id.phone));

        a.findViewById(R.id.followedCound).performClick();
        Followed list = opened(a, Followed.class);
        // The followers list is opened with the profile owner's id in "uid".
        assertEquals(me[2], list.getIntent().getStringExtra("uid"));
        ListView lv = list.findViewById(R.id.lvfollower);
        // Comparing whole lists requires exactly one follower row.
        waitFor(() -> names(lv, R.id.textView4).equals(List.of("Test " + fan[0])));
    }

    @Test
    public void followAndUnfollowChangeBothProfilesAndAnArtistIsSelected() throws Exception {
        String[] other = user(), me = signIn(user());
        // Getprofile receives the username in "url" and the id in "userid".
        Getprofile a = Robolectric.buildActivity(Getprofile.class,
                new Intent().putExtra("url", other[0]).putExtra("userid", other[2])).setup().get();
        waitFor(() -> text(a, R.id.user_profile_namee).equals("Test " + other[0]));
        assertEquals("Follow", text(a, R.id.button));

        a.findViewById(R.id.button).performClick();
        waitFor(() -> text(a, R.id.button).equals("Unfollow"));
        // Each follow change is checked on both sides: the other's followers and the viewer's
        // following.
        assertEquals("1", profile(me[1], other[0]).getString("followers"));
        assertEquals("1", profile(me[1], me[0]).getString("following"));
        a.findViewById(R.id.button).performClick();
        waitFor(() -> text(a, R.id.button).equals("Follow"));
        assertEquals("0", profile(me[1], other[0]).getString("followers"));
        assertEquals("0", profile(me[1], me[0]).getString("following"));

        a.findViewById(R.id.button1).performClick();
        assertEquals("Artist selected", ShadowToast.getTextOfLatestToast());
        // The selected artist is kept in the local SQLite profile table, whose email column holds
        // the username; try-with-resources closes the cursor.
        try (Cursor c = new SQLiteDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select fullname from profile where email = ?", new String[]{other[0]})) {
            assertTrue(c.moveToFirst());
            assertEquals("Test " + other[0], c.getString(0));
        }
    }

    /** The private account is made through the privacy save as Privacysettings sends it. */
    @Test
    public void aFollowOfAPrivateAccountIsARequestConfirmedOrDeletedInFrdRequests() throws Exception {
        String[] star = user(), other = user(), asker = signIn(user());
        // conf_foll "1" makes follows of star need confirmation; the remaining fields are sent as
        // Privacysettings sends them.
        Api.call("privacy", "token", star[1], "conf_foll", "1", "foll_priv", "everyone", "msg_priv", "everyone",
                "com_priv", "everyone", "tm_ps_priv", "everyone", "post_priv", "everyone", "contact_privacy", "0");
        // The other user's request comes before the asker's, which fixes the order checked in the
        // request list.
        follow(other[1], star[2]);
        Getprofile a = Robolectric.buildActivity(Getprofile.class, new Intent().putExtra("url", star[0])).setup().get();
        waitFor(() -> text(a, R.id.user_profile_namee).equals("Test " + star[0]));
        a.findViewById(R.id.button).performClick();
        waitFor(() -> text(a, R.id.button).equals("Cancel Request"));
        // A pending request shows as "REQUESTED" and adds no follower until it is confirmed.
        assertEquals("REQUESTED", profile(asker[1], star[0]).getString("isfollow"));
        assertEquals("0", profile(asker[1], star[0]).getString("followers"));

        // star now becomes the signed-in user, and its token is replaced.
        signIn(star);
        tab4 home = tab4();
        TextView badge = home.getView().findViewById(R.id.frdrequest);
        // The badge counts both pending requests.
        waitFor(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2"));
        badge.performClick();
        FrdRequests requests = opened(home.getActivity(), FrdRequests.class);
        ListView lv = requests.findViewById(R.id.lvrequests);
        waitFor(() -> names(lv, R.id.textView4).equals(List.of("Test " + other[0], "Test " + asker[0])));
        // Row 1 is the asker's request; after it is confirmed only the other's remains, at row 0,
        // which is then deleted.
        row(lv, 1).findViewById(R.id.confirm).performClick();
        waitFor(() -> names(lv, R.id.textView4).equals(List.of("Test " + other[0])));
        row(lv, 0).findViewById(R.id.delete).performClick();
        waitFor(() -> count(lv) == 0);
        // Only the confirmed request became a follow, so star ends with one follower.
        assertEquals("true", profile(asker[1], star[0]).getString("isfollow"));
        assertEquals("false", profile(other[1], star[0]).getString("isfollow"));
        assertEquals("1", profile(star[1], star[0]).getString("followers"));
    }

    @Test
    public void followingAndFollowersListsPageAndFollowFromARow() throws Exception {
        String[] star = user();
        List<String[]> fans = new ArrayList<>();
        // Eleven mutual follows exceed the ten rows the lists first show, so each list needs a
        // second fetch.
        for (int i = 0; i < 11; i++) {
            String[] fan = user();
            follow(fan[1], star[2]);
            follow(star[1], fan[2]);
            fans.add(fan);
        }
        signIn(star);
        Following following = Robolectric.buildActivity(Following.class, new Intent().putExtra("uid", star[2])).setup().get();
        ListView lv = following.findViewById(R.id.lvfollowing);
        waitFor(() -> count(lv) >= 10);
        // Selecting the last loaded row makes the list fetch the next page.
        lv.setSelection(count(lv) - 1);
        waitFor(() -> count(lv) == 11);
        // Rows keep the order of the follows, so the eleventh fan is at index 10 and the first fan
        // at index 0.
        assertEquals("Test " + fans.get(10)[0], names(lv, R.id.folloingname).get(10));
        TextView button = row(lv, 0).findViewById(R.id.button);
        assertEquals("Unfollow", button.getText().toString());
        button.performClick();
        waitFor(() -> button.getText().toString().equals("Follow"));
        assertEquals("false", profile(star[1], fans.get(0)[0]).getString("isfollow"));

        Followed followed = Robolectric.buildActivity(Followed.class, new Intent().putExtra("uid", star[2])).setup().get();
        ListView lv2 = followed.findViewById(R.id.lvfollower);
        waitFor(() -> count(lv2) >= 10);
        lv2.setSelection(count(lv2) - 1);
        waitFor(() -> count(lv2) == 11);
        // Row 0 now offers Follow because star just unfollowed that fan; the others are still
        // followed.
        assertEquals("Follow", ((TextView) row(lv2, 0).findViewById(R.id.button)).getText().toString());
        assertEquals("Unfollow", ((TextView) row(lv2, 10).findViewById(R.id.button)).getText().toString());
        TextView back = row(lv2, 0).findViewById(R.id.button);
        back.performClick();
        waitFor(() -> back.getText().toString().equals("Unfollow"));
        // Reading row 0 again from the adapter shows that the adapter's data changed, not only the
        // clicked view.
        assertEquals("Unfollow", ((TextView) row(lv2, 0).findViewById(R.id.button)).getText().toString());
    }

    @Test
    public void tab4ShowsBothListsSearchesThemAndFollowsFromARow() throws Exception {
        String[] idol = user(), fan = user(), me = user();
        // me follows idol and is followed by fan, giving one name in each list.
        follow(me[1], idol[2]);
        follow(fan[1], me[2]);
        signIn(me);
        tab4 home = tab4();
        View v = home.getView();
        ListView lv = v.findViewById(R.id.lvtext);
        // The following list is the one tab4 shows first.
        waitFor(() -> names(lv, R.id.folloingname).equals(List.of("Test " + idol[0])));

        v.findViewById(R.id.Followers).performClick();
        waitFor(() -> names(lv, R.id.folloingname).equals(List.of("Test " + fan[0])));
        TextView button = row(lv, 0).findViewById(R.id.button);
        assertEquals("Follow", button.getText().toString());
        button.performClick();
        // Following from a row is confirmed with the toast "following".
        waitFor(() -> "following".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("true", profile(me[1], fan[0]).getString("isfollow"));

        EditText search = v.findViewById(R.id.edtsearch);
        search.setText(fan[0]);
        v.findViewById(R.id.flrsearch).performClick();
        // Searching clears the field and leaves only the matching follower.
        waitFor(() -> search.getText().length() == 0 && names(lv, R.id.folloingname).equals(List.of("Test " + fan[0])));

        v.findViewById(R.id.Following).performClick();
        // After the follow from the row, me follows two users.
        waitFor(() -> count(lv) == 2);
        search.setText(idol[0]);
        v.findViewById(R.id.flgsearch).performClick();
        waitFor(() -> names(lv, R.id.folloingname).equals(List.of("Test " + idol[0])));
        search.setText("nobody-" + idol[0]);
        v.findViewById(R.id.flgsearch).performClick();
        // A search without matches puts "No search Results" in the field's hint; String.valueOf
        // turns a null hint into "null".
        waitFor(() -> "No search Results".equals(String.valueOf(search.getHint())));
    }

    @Test
    public void suggestionsLeaveOutThoseFollowed() throws Exception {
        String[] followed = user(), me = user(), fresh = user();
        follow(me[1], followed[2]);
        signIn(me);
        FriendSuggesion a = Robolectric.buildActivity(FriendSuggesion.class).setup().get();
        ListView lv = a.findViewById(R.id.frdsug);
        waitFor(() -> names(lv, R.id.folloingname).contains("Test " + fresh[0]));
        assertFalse(names(lv, R.id.folloingname).contains("Test " + followed[0]));
        // Suggestions leave out users the viewer follows and the viewer.
        assertFalse(names(lv, R.id.folloingname).contains("Test " + me[0]));

        // The suggested fresh user is followed from its own row, found by its position among the
        // names.
        row(lv, names(lv, R.id.folloingname).indexOf("Test " + fresh[0])).findViewById(R.id.button).performClick();
        waitFor(() -> "following".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.viewmore).performClick();
        // After reloading, fresh, now followed, is no longer suggested.
        waitFor(() -> count(lv) > 0 && !names(lv, R.id.folloingname).contains("Test " + fresh[0]));
    }

    /** Nothing in the app starts them: Android does, with extra url. */
    @Test
    public void profilesStartedByIntentShowTheUserAndItsLists() throws Exception {
        String[] other = user(), me = signIn(user());
        follow(me[1], other[2]);
        // GetProfilefrom needs only the username in "url".
        GetProfilefrom a = Robolectric.buildActivity(GetProfilefrom.class, new Intent().putExtra("url", other[0])).setup().get();
        waitFor(() -> text(a, R.id.user_profile_namee).equals("Test " + other[0]));
        assertEquals("1", text(a, R.id.followedCound));
        a.findViewById(R.id.followedCound).performClick();
        Followed list = opened(a, Followed.class);
        waitFor(() -> names(list.findViewById(R.id.lvfollower), R.id.textView4).equals(List.of("Test " + me[0])));

        Getprofilefromgrp g = Robolectric.buildActivity(Getprofilefromgrp.class, new Intent().putExtra("url", other[0])).setup().get();
        waitFor(() -> text(g, R.id.user_profile_namee).equals("Test " + other[0]));
        // This screen shows the count and the word "Followers" on two lines.
        assertEquals("1\nFollowers", text(g, R.id.followedCound));
    }
}
