/*
 * Drives the search screens against the server through Api. Each test creates fresh users and
 * pages, signs one in with Api.session, builds a screen, types a query and clicks. Server replies
 * arrive asynchronously, so the tests wait with waitFor and waitForRow before checking rows,
 * started intents or server state read back through Api.call. Every user here shares the password
 * PW, so login can fetch a token for any of them. artist also gives each user the fixed profile
 * values that the filter search reads.
 */
package com.norrato.microclouds.mycasting;

import static com.norrato.microclouds.mycasting.AccountTest.opened;
import static com.norrato.microclouds.mycasting.Api.waitFor;
import static com.norrato.microclouds.mycasting.GroupTest.row;
import static com.norrato.microclouds.mycasting.GroupTest.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** I1-I5: the global search, the home's name and filter searches, selected artists, group and page search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Every user made in these tests gets this password, so login and Api.session work for any of
     * them without tracking a per-user password.
     */
    static final String PW = "search123";

    /**
     * Fetches a fresh token from the login endpoint; getString throws JSONException when the reply
     * has no "token", which fails the calling test.
     */
    static String login(String user) throws Exception {
        return new JSONObject(Api.call("login", "identifier", user, "password", PW)).getString("token");
    }

    /** A new user (female, born 1-1-2000) with the profile fields the filter reads; returns the username. */
    static String artist(String dob, String skills) throws Exception {
        String user = Api.newUser(PW);
        // Weight 60 and height 170 are the same for every artist, so the filter test's ranges
        // (50–70 kg, 160–180 cm) include all of them and only birthday and skills tell them apart.
        Api.call("profileupdate", "token", login(user), "birthday", dob, "skills", skills, "weight", "60", "height", "170",
                "bodybuild", "2", "skin", "8", "ethnicity", "4");
        return user;
    }

    /** The Search page of the signed-in user's home. */
    static Search searchPage() {
        // setup runs create, start and resume, and FeedTest.select returns page 0; the cast throws
        // ClassCastException if that page is not a Search.
        return (Search) FeedTest.select(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
    }

    /**
     * Takes a view root rather than an activity, so it reaches a fragment's fields, which
     * AccountTest.type (given an activity) cannot.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * The generic findViewById infers ListView, so an id of another widget type fails at the call
     * with ClassCastException.
     */
    static ListView list(Activity a, int id) {
        return a.findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void globalSearchFindsAUserAPageAndAGroupOpensEachAndFollows() throws Exception {
        // other is the account searched for and followed; me is the one signed in on the device.
        String other = Api.newUser(PW), me = Api.newUser(PW);
        // other also owns a page named "Page " + other, so one name search lists both the user row
        // and the page row.
        String page = new JSONObject(Api.call("newpage", "token", login(other), "name", "Page " + other, "username", other,
                "about", "", "category", "1")).getString("id");
        // token is kept to read the follow state back from the server after each click.
        String token = Api.session(me, PW);
        Searchh a = Robolectric.buildActivity(Searchh.class).setup().get();
        AccountTest.type(a, R.id.namesearch, other);
        a.findViewById(R.id.usersearch).performClick();
        // waitForRow polls until a row whose name reads "Test " + other exists and returns that
        // row.
        View user = waitForRow(list(a, R.id.lvsearch), R.id.folloingname, "Test " + other);

        TextView follow = user.findViewById(R.id.button);
        // Follow is asynchronous: the test waits for the label to flip to "Unfollow" before asking
        // the server, then reverses it the same way.
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("Unfollow"));
        assertEquals("true", PeopleTest.profile(token, other).getString("isfollow"));
        // imageView8 is visible while following and gone after unfollowing; both states are
        // checked against the server's "isfollow".
        assertEquals(View.VISIBLE, user.findViewById(R.id.imageView8).getVisibility());
        follow.performClick();
        waitFor(() -> follow.getText().toString().equals("Follow"));
        assertEquals("false", PeopleTest.profile(token, other).getString("isfollow"));
        assertEquals(View.GONE, user.findViewById(R.id.imageView8).getVisibility());
        // Tapping the user's name opens Getprofile with the username as its "url" extra; opened
        // waits for the start and checks the class.
        user.findViewById(R.id.folloingname).performClick();
        assertEquals(other, opened(a, Getprofile.class).getIntent().getStringExtra("url"));
        // row, not waitForRow, is enough because the page row came back in the same result list
        // already loaded.
        row(list(a, R.id.lvsearch), R.id.folloingname, "Page " + other).findViewById(R.id.folloingname).performClick();
        assertEquals(page, opened(a, PageActivity.class).getIntent().getStringExtra("id"));

        // A second query in the same screen reuses the list, so waitForRow waits for the shared
        // group's row to replace the earlier results.
        AccountTest.type(a, R.id.namesearch, GroupTest.GROUP);
        a.findViewById(R.id.usersearch).performClick();
        waitForRow(list(a, R.id.lvsearch), R.id.folloingname, GroupTest.GROUP).findViewById(R.id.folloingname).performClick();
        Group_Activity group = opened(a, Group_Activity.class);
        // Group_Activity fills its name from a server reply, hence the wait on tvgroupname.
        waitFor(() -> GroupTest.GROUP.equals(text(group, R.id.tvgroupname)));
    }

    @Test
    public void nameSearchFromTheHomeShowsTheMatchesOrNoResultForADeactivatedUser() throws Exception {
        String other = Api.newUser(PW), gone = Api.newUser(PW);
        // gone is deactivated before any search, so searching its exact username must return
        // nothing.
        Api.call("deactivate", "token", login(gone));
        // A third fresh user is signed in, so neither searched account is the viewer.
        Api.session(Api.newUser(PW), PW);
        Search home = searchPage();
        type(home.getView(), R.id.namesearch, other);
        home.getView().findViewById(R.id.usersearch).performClick();
        // The home's name search does not list in place; it starts DisplaySearch.
        DisplaySearch found = opened(home.getActivity(), DisplaySearch.class);
        waitForRow(list(found, R.id.lvsearch), R.id.folloingname, "Test " + other);
        // Waits a further 500 ms after the first row so that any late rows would have arrived; a
        // count of 1 then means the exact username matched only one entry.
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, list(found, R.id.lvsearch).getAdapter().getCount());
        assertEquals("", text(found, R.id.about));

        type(home.getView(), R.id.namesearch, gone);
        home.getView().findViewById(R.id.usersearch).performClick();
        // opened consumes the started intent, so this is the second, new DisplaySearch for the
        // deactivated username.
        DisplaySearch none = opened(home.getActivity(), DisplaySearch.class);
        // With no match, imgsearch turns visible and the adapter stays empty.
        waitFor(() -> none.findViewById(R.id.imgsearch).getVisibility() == View.VISIBLE);
        assertEquals(0, list(none, R.id.lvsearch).getAdapter().getCount());
    }

    @Test
    public void filterSearchKeepsTheMatchingArtistAndARangeWithOneFieldIsRefused() throws Exception {
        // match (born 2000, Actor and Dancer) fits both filters; older is born 1960 and falls
        // outside the 20–40 age range; actor lacks Dancer, so only match should remain.
        String match = artist("1-1-2000", "Actor,Dancer,"), older = artist("1-1-1960", "Dancer,"), actor = artist("1-1-2000", "Actor,");
        Api.session(Api.newUser(PW), PW);
        Search home = searchPage();
        View v = home.getView();
        // Ticks four of the filter's checkboxes before any range is filled in.
        for (int box : new int[]{R.id.checkBox1, R.id.checkBox4, R.id.checkBox6, R.id.checkBox9}) v.findViewById(box).performClick();
        // Only the lower age bound is set, so the search must be refused with a toast;
        // getNextStartedActivity returning null proves no result screen was started.
        type(v, R.id.edtage1, "20");
        v.findViewById(R.id.btnfsearch).performClick();
        assertEquals("put a value in Second Age field", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home.getActivity()).getNextStartedActivity());

        type(v, R.id.edtage2, "40");
        type(v, R.id.edtweight1, "50");
        type(v, R.id.edtweight2, "70");
        type(v, R.id.edthight1, "160");
        type(v, R.id.edthight2, "180");
        AutoCompleteTextView talent = v.findViewById(R.id.talents_list);
        talent.setText("Dancer");
        // The talent field is an AutoCompleteTextView; the test waits until its suggestions narrow
        // to one entry for "Dancer" before searching.
        waitFor(() -> talent.getAdapter().getCount() == 1);
        v.findViewById(R.id.btnfsearch).performClick();
        DisplayFilterSearch found = opened(home.getActivity(), DisplayFilterSearch.class);
        // The chosen talent reaches DisplayFilterSearch as its "talent" extra.
        assertEquals("Dancer", found.getIntent().getStringExtra("talent"));
        ListView lv = list(found, R.id.lvsearch);
        waitForRow(lv, R.id.folloingname, "Test " + match);
        // row returns null when no row has that text; this is checked only after match's row
        // appeared, so the list is already loaded.
        assertNull(row(lv, R.id.folloingname, "Test " + older));
        assertNull(row(lv, R.id.folloingname, "Test " + actor));
    }

    @Test
    public void twoArtistsSelectedFromTheResultsAreListedInActordisplay() throws Exception {
        // The tag embeds a new username, so the name search matches only the two users created
        // next.
        String tag = "Cast" + Api.newUser(PW);
        for (String name : new String[]{tag + " One", tag + " Two"}) Api.call("profileupdate", "token", login(Api.newUser(PW)), "fullname", name);
        Api.session(Api.newUser(PW), PW);
        // DisplaySearch is built directly with the query as its "text" extra, skipping the home
        // screen.
        DisplaySearch a = Robolectric.buildActivity(DisplaySearch.class, new Intent().putExtra("text", tag)).setup().get();
        for (String name : new String[]{tag + " One", tag + " Two"}) {
            // Each row's add button must open a dialog; the test closes it with the negative
            // button before taking the next row.
            waitForRow(list(a, R.id.lvsearch), R.id.folloingname, name).findViewById(R.id.add).performClick();
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        // A new Actordisplay reads the selection back; a count of 2 shows both picks were kept,
        // once each.
        ListView artists = list(Robolectric.buildActivity(Actordisplay.class).setup().get(), R.id.lvartists);
        assertEquals(2, artists.getAdapter().getCount());
        assertTrue(row(artists, R.id.textView4, tag + " One") != null && row(artists, R.id.textView4, tag + " Two") != null);
    }

    @Test
    public void groupAndPageSearchFromListofGroupsAndMyPages() throws Exception {
        String me = Api.newUser(PW);
        String token = Api.session(me, PW);
        // me owns a page named "Page " + me, which the page search later finds by the username.
        String page = new JSONObject(Api.call("newpage", "token", token, "name", "Page " + me, "username", me, "about", "",
                "category", "1")).getString("id");
        ListofGroups groups = Robolectric.buildActivity(ListofGroups.class).setup().get();
        groups.findViewById(R.id.searchgroup).performClick();
        Search_grp g = opened(groups, Search_grp.class);
        // The query "crew" has to match the shared group GroupTest.GROUP, whose row is then
        // opened.
        AccountTest.type(g, R.id.editsearch, "crew");
        g.findViewById(R.id.searchbutton).performClick();
        waitForRow(list(g, R.id.pagelist), R.id.textViewgroup, GroupTest.GROUP).findViewById(R.id.textViewgroup).performClick();
        opened(g, Group_Activity.class);
        // A query with a new username in it matches no group, so the noitem view turns visible.
        AccountTest.type(g, R.id.editsearch, "nogroup" + me);
        g.findViewById(R.id.searchbutton).performClick();
        waitFor(() -> g.findViewById(R.id.noitem).getVisibility() == View.VISIBLE);

        MyPages pages = Robolectric.buildActivity(MyPages.class).setup().get();
        // Same flow for pages: MyPages starts Search_page, and opening a result starts
        // PageActivity with the page's "id" extra.
        pages.findViewById(R.id.searchpage).performClick();
        Search_page p = opened(pages, Search_page.class);
        AccountTest.type(p, R.id.editsearch, me);
        p.findViewById(R.id.searchbutton).performClick();
        waitForRow(list(p, R.id.pagelist), R.id.textViewpage, "Page " + me).findViewById(R.id.textViewpage).performClick();
        assertEquals(page, opened(p, PageActivity.class).getIntent().getStringExtra("id"));
        AccountTest.type(p, R.id.editsearch, "nopage" + me);
        p.findViewById(R.id.searchbutton).performClick();
        waitFor(() -> p.findViewById(R.id.noitem).getVisibility() == View.VISIBLE);
    }
}
