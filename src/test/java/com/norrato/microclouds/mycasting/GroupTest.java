/*
 * Robolectric tests that drive the group screens against the live API behind Api, setting up users
 * and memberships with direct API calls and checking results both on screen and through the API.
 * The row helpers find a list entry by the exact text in one of its views, and the wait helpers
 * poll until an asynchronous reply shows up. The user that the screens and call() act as depends
 * on the latest Api.session. Each test therefore switches sessions in a set order: the admin first
 * to manage the group, then the member to check what a non-admin sees or may do.
 */
package com.norrato.microclouds.mycasting;

import static com.norrato.microclouds.mycasting.AccountTest.opened;
import static com.norrato.microclouds.mycasting.AccountTest.type;
import static com.norrato.microclouds.mycasting.Api.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** L1-L3: own groups and a group, group posts and posting, members and admins (as the admin of the data file's group). */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    /**
     * Name the admin's group is expected to carry; compared against list rows and the group title.
     */
    static final String GROUP = "Casting Crew";

    /** The row of the list whose view `id` shows the text, or null. */
    static View row(ListView list, int id, String text) {
        // Each position is inflated anew with a null convert view, so the returned view is a fresh
        // copy rather than the child on screen; a list with no adapter yet yields null instead of
        // throwing.
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, list), t = v.findViewById(id);
            // Rows whose view is missing or not a TextView are skipped; the match is exact, so
            // "Test ann" does not match "Test anna".
            if (t instanceof TextView && text.equals(((TextView) t).getText().toString())) return v;
        }
        return null;
    }

    static View waitForRow(ListView list, int id, String text) throws Exception {
        // waitFor only takes a condition, so the row is looked up again once it holds, which
        // builds another fresh view.
        waitFor(() -> row(list, id, text) != null);
        return row(list, id, text);
    }

    /** Signs the admin in (prefs as SignIn keeps them); returns the group's id. */
    static String adminSession() throws Exception {
        String token = Api.session("groupadmin", "admin123");
        // The group id comes from the first of the admin's own groups, so the admin must own at
        // least one; an empty array throws.
        return new org.json.JSONArray(Api.call("mygroups", "token", token)).getJSONObject(0).getString("id");
    }

    static String token() {
        // call() sends this token, and the 403 checks below rely on it following whichever user
        // Api.session signed in last.
        return AccountTest.token();
    }

    /** A group home opened as its callers open it; waits for the group's reply. */
    static Group_Activity group(String id) throws Exception {
        Group_Activity a = Robolectric.buildActivity(Group_Activity.class, new Intent().putExtra("id", id)).setup().get();
        // is_user_admin stays null until the group reply is handled, so waiting on it means the
        // admin-only views have their final visibility before any assertion.
        waitFor(() -> a.is_user_admin != null);
        return a;
    }

    static String call(String endpoint, String groupId, String userId) throws Exception {
        // Returns only the reply's status, which these tests expect to be "200" for an admin and
        // "403" for a plain member.
        return new JSONObject(Api.call("groupmember/" + endpoint, "token", token(), "groupid", groupId, "userid", userId)).getString("status");
    }

    static String userId(String username) throws Exception {
        return new JSONObject(Api.call("getaprofile", "username", username)).getJSONArray("profile").getJSONObject(0).getString("id");
    }

    @Test
    public void theAdminAddsAFollowerWhoThenOpensTheGroupFromTheProfile() throws Exception {
        String member = Api.newUser("pass1234");
        String memberToken = new JSONObject(Api.call("login", "identifier", member, "password", "pass1234")).getString("token");
        // The new user follows the admin so it can be offered in the admin's add list, where rows
        // read "Test " plus the username.
        Api.call("followers", "token", memberToken, "follow", userId("groupadmin"));
        // Signing in as the admin after the follow makes the group screen below open with the
        // add-members entry visible.
        String gid = adminSession();

        Group_Activity home = group(gid);
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvaddmembers).getVisibility());
        home.findViewById(R.id.tvaddmembers).performClick();
        Group_addmemebers add = opened(home, Group_addmemebers.class);
        waitForRow((ListView) add.findViewById(R.id.lvadd), R.id.folloingname, "Test " + member).findViewById(R.id.add).performClick();
        waitFor(() -> ("Test " + member + " was added to the group").equals(ShadowToast.getTextOfLatestToast()));
        // Once added, the member must leave the candidate list, so the lookup has to come back
        // null.
        waitFor(() -> row((ListView) add.findViewById(R.id.lvadd), R.id.folloingname, "Test " + member) == null);

        Api.session(member, "pass1234");
        Post menu = Robolectric.buildActivity(Post.class).setup().get();
        menu.findViewById(R.id.profile_namee).performClick();
        Profile profile = opened(menu, Profile.class);
        // A new user belongs to no other group, so after the add the count must read exactly 1.
        waitFor(() -> "1".equals(((TextView) profile.findViewById(R.id.groupsCount)).getText().toString()));
        profile.findViewById(R.id.groupsCount).performClick();
        ListofGroups groups = opened(profile, ListofGroups.class);
        View mine = waitForRow((ListView) groups.findViewById(R.id.lvgroups), R.id.textViewgroup, GROUP);
        // The admin marker is INVISIBLE, not GONE, on a plain member's row.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.isadmin).getVisibility());
        mine.findViewById(R.id.textViewgroup).performClick();
        Group_Activity opened = opened(groups, Group_Activity.class);
        waitFor(() -> GROUP.equals(((TextView) opened.findViewById(R.id.tvgroupname)).getText().toString()));
        assertEquals(View.GONE, opened.findViewById(R.id.tvaddmembers).getVisibility());
    }

    @Test
    public void aMemberPostsToTheGroupAndThePostIsListed() throws Exception {
        String member = Api.newUser("pass1234");
        String gid = adminSession();
        assertEquals("200", call("memadd", gid, userId(member)));
        String token = Api.session(member, "pass1234");
        // Count taken before posting, so the check further down can expect exactly one more.
        int before = new JSONObject(Api.call("grouppostscount", "token", token, "groupid", gid)).getInt("count");

        Group_Activity home = group(gid);
        home.findViewById(R.id.tvposts).performClick();
        Group_posts_new posts = opened(home, Group_posts_new.class);
        ListView list = (ListView) posts.findViewById(R.id.postlists);
        // The composer is the only header, and headers come first in the adapter, so position 0
        // builds it.
        assertEquals(1, list.getHeaderViewsCount());
        View composer = list.getAdapter().getView(0, null, list);
        String text = "Audition tips from " + member;
        ((EditText) composer.findViewById(R.id.header_cover_image)).setText(text);
        composer.findViewById(R.id.postbtn).performClick();
        waitFor(() -> "Posted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Test " + member, ((TextView) waitForRow(list, R.id.textViewpost, text).findViewById(R.id.tvname)).getText().toString());

        // Page "0" lists the newest post first, so entry 0 is the one just made.
        JSONObject mine = new JSONObject(Api.call("getmygroupposts", "token", token, "groupid", gid, "next", "0")).getJSONArray("post").getJSONObject(0);
        assertEquals(text, mine.getString("postitle"));
        assertEquals(before + 1, new JSONObject(Api.call("grouppostscount", "token", token, "groupid", gid)).getInt("count"));

        composer.findViewById(R.id.postingicon2).performClick();
        // The dialog's custom view is a text box; confirming it sets "Studio 4" as the place for
        // the next post.
        AlertDialog where = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(where).getView()).setText("Studio 4");
        where.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        EditText box = composer.findViewById(R.id.header_cover_image);
        // Each post waits for its reply before the next. The place is expected to attach to the
        // first post only, so the second one, "No place ...", is saved with an empty googlemap.
        for (String next : new String[]{"Call at " + member, "No place " + member}) {
            box.setText(next);
            composer.findViewById(R.id.postbtn).performClick();
            waitFor(() -> box.length() == 0); // the reply has arrived
        }
        JSONObject last = new JSONObject(Api.call("getmygroupposts", "token", token, "groupid", gid, "next", "0")).getJSONArray("post").getJSONObject(0);
        assertEquals("No place " + member, last.getString("postitle"));
        assertEquals("", last.getString("googlemap"));
    }

    @Test
    public void theAdminMakesAMemberAnAdminThenRemovesThemAndOnlyAdminsMayChangeMembers() throws Exception {
        String member = Api.newUser("pass1234"), name = "Test " + member, id = userId(member);
        String gid = adminSession();
        assertEquals("200", call("memadd", gid, id));

        Group_Activity home = group(gid);
        home.findViewById(R.id.tvmembers).performClick();
        Group_Members members = opened(home, Group_Members.class);
        ListView list = (ListView) members.findViewById(R.id.listgroups);
        // The original admin's row shows marker textView32; waiting for it also means the members
        // list has loaded.
        assertEquals(View.VISIBLE, waitForRow(list, R.id.textView4, "Group Admin").findViewById(R.id.textView32).getVisibility());
        // textView29 on the member's row makes that member an admin.
        waitForRow(list, R.id.textView4, name).findViewById(R.id.textView29).performClick();
        waitFor(() -> (name + " is now an admin").equals(ShadowToast.getTextOfLatestToast()));
        // row() rebuilds from the adapter on every poll, so this sees the marker as soon as the
        // list data is refreshed.
        waitFor(() -> row(list, R.id.textView4, name).findViewById(R.id.textView32).getVisibility() == View.VISIBLE);

        home.findViewById(R.id.tvadmins).performClick();
        Group_Admins admins = opened(home, Group_Admins.class);
        ListView adminList = (ListView) admins.findViewById(R.id.listgroups);
        // Waiting for the existing admin first ensures the list has loaded before the member's row
        // is looked up.
        waitForRow(adminList, R.id.textView4, "Group Admin");
        // textView26 on an admin row takes the admin role away.
        waitForRow(adminList, R.id.textView4, name).findViewById(R.id.textView26).performClick();
        waitFor(() -> (name + " is no longer an admin").equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> row(adminList, R.id.textView4, name) == null);
        // A raw text check: the member's id must be followed directly by isadmin "FALSE", which
        // depends on the reply's exact field order and spacing.
        assertTrue(Api.call("groupmember/memlists", "token", token(), "groupid", gid).contains("\"id\":\"" + id + "\"},\"isadmin\":\"FALSE\""));

        // Fetched while the admin is still signed in, before switching to the member.
        String adminId = userId("groupadmin");
        Api.session(member, "pass1234");
        // As a non-admin, the member may neither remove the admin nor promote itself; both replies
        // must be 403, and the admin list must stay without the member.
        assertEquals("403", call("memremove", gid, adminId));
        assertEquals("403", call("makeadmin", gid, id));
        assertFalse(Api.call("groupmember/adminlists", "token", token(), "groupid", gid).contains(member));
    }
}
