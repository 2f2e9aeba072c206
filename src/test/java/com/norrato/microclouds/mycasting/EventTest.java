/*
 * Drives the casting screens in Robolectric against the server reached through Api, and checks
 * both what the views draw and what the server stores. Each test creates fresh users with
 * Api.newUser and seeds castings directly with newEvent or Api.call. It then logs the acting user
 * in with Api.session before building the activity it clicks through. The static helpers turn
 * asynchronous UI into plain values: tabs and tab open CastingTab on a pager page, card flips a
 * FlipView until a named casting is in front, and dialog, alert, toast and row wait for a view
 * before returning it.
 */
package com.norrato.microclouds.mycasting;

import static com.norrato.microclouds.mycasting.AccountTest.opened;
import static com.norrato.microclouds.mycasting.AccountTest.type;
import static com.norrato.microclouds.mycasting.Api.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.darsh.multipleimageselect.models.Image;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import se.emilsjolander.flipview.FlipView;

/** J1-J7: the casting tabs, one casting, its posts, invites, who goes, creating and changing a casting. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

    /**
     * Path relative to the working directory of an image from the app's own resources; pickPicture
     * returns it as the chosen gallery image, so every upload in these tests sends a real file.
     */
    static final String PICTURE = "src/main/res/drawable/add.png";

    /**
     * ISO date (yyyy-MM-dd) counted from the local today: day(-1) is yesterday and day(3) three
     * days ahead. Callers append a time such as " 09:00 AM" when the hour matters, and pass the
     * bare date otherwise.
     */
    static String day(int fromToday) {
        return LocalDate.now().plusDays(fromToday).toString();
    }

    /** A casting made through the server as CastingAdd sends it; its id. */
    static String newEvent(String token, String name, String start, String end) throws Exception {
        // The reply is read as text rather than JSON, so the new id has to be cut out of it with a
        // pattern.
        String reply = Api.upload("addevent", new String[]{"token", token, "name", name, "location", "Studio 4",
                "text", "Auditions for " + name, "show_datetime", "1", "start", start, "end", end});
        // Takes the first run of digits after "id is "; if the phrase is missing, the assertion
        // fails with the whole reply as its message instead of returning null.
        Matcher m = Pattern.compile("id is (\\d+)").matcher(reply);
        assertTrue(reply, m.find());
        return m.group(1);
    }

    /**
     * The interested and going lists of one casting as the server reports them to the given token;
     * sent without a takeaction field, unlike the call in the paging test that marks interest.
     */
    static JSONObject actions(String token, String id) throws Exception {
        return new JSONObject(Api.call("eventactions", "token", token, "eventid", id));
    }

    /**
     * setup() takes the activity through create, start and resume, so its pager and fragments
     * exist before tab() looks them up.
     */
    static CastingTab tabs() {
        return Robolectric.buildActivity(CastingTab.class).setup().get();
    }

    /** Shows tab n of CastingTab; its flip view. */
    static FlipView tab(CastingTab a, int n) {
        // Index n is the pager position; the assertions below use 0 for upcoming, 1 going, 2
        // interested, 3 invited, 4 past and 5 the user's own castings.
        ViewPager pager = a.findViewById(R.id.container);
        // Passing false switches without the scroll animation, so the page is current before its
        // view is searched.
        pager.setCurrentItem(n, false);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(n).getView().findViewById(R.id.flip_view);
    }

    /** Flips to the card of the named casting once it is among the loaded ones. */
    static View card(FlipView v, String name) throws Exception {
        // Walks every loaded page, flipping to each in turn and reading the front card's
        // user_about text. The whole walk is repeated by waitFor until a match appears, because
        // cards arrive from the server after the tab opens. On success the FlipView stays on the
        // matching page, and child 0 is taken as that card.
        waitFor(() -> {
            for (int i = 0; i < v.getPageCount(); i++) {
                v.flipTo(i);
                if (name.equals(text(v.getChildAt(0), R.id.user_about))) return true;
            }
            return false;
        });
        return v.getChildAt(0);
    }

    /**
     * Casts the found view to TextView, so an id that is missing, or that names a view that isn't
     * a TextView, throws here instead of yielding an empty string.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Dialog dialog() throws Exception {
        // Waits only for the most recent dialog Robolectric tracked to be showing; it checks
        // neither type nor content, so callers cast it to the dialog they expect.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The shown alert once its message starts with the given text. */
    static Dialog alert(String start) throws Exception {
        // android.R.id.message is the message view of a platform AlertDialog; while no dialog has
        // it, or the shown one still carries an older message, the wait goes on.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView m = d == null ? null : d.findViewById(android.R.id.message);
            return m != null && d.isShowing() && m.getText().toString().startsWith(start);
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Compares the whole text of the latest toast, so the same text toasted earlier and still
     * latest satisfies the wait at once.
     */
    static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Row i of a list screen as its adapter draws it. */
    static View row(ListView list, int i) throws Exception {
        // Waits until the adapter holds more than i rows, then has it draw row i anew with no view
        // to recycle.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > i);
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Answers the picker request the screen started last: its intent is returned with RESULT_OK
     * and an "images" list holding one Image that points at PICTURE. Call it right after the click
     * that opens the picker; with no pending request, reading .intent fails on null.
     */
    static void pickPicture(Activity a) {
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(1, "add.png", PICTURE));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
    }

    /**
     * Fills the CastingAdd form by hand: name, place, text, date and time pickers for start and
     * end, and a gallery picture. It then checks the card under the user's own tab and under
     * upcoming, and that the server stored an uploads/ path for the picture.
     */
    @Test
    public void aCreatedCastingShowsUnderMineAndUpcoming() throws Exception {
        String host = Api.newUser("pw123456");
        Api.session(host, "pw123456");
        CastingTab tabs = tabs();
        tabs.findViewById(R.id.casting).performClick();
        tabs.findViewById(R.id.castingfab).performClick();
        CastingAdd add = opened(tabs, CastingAdd.class);
        String name = "Open call " + host;
        type(add, R.id.etCastingname, name);
        type(add, R.id.etCastinglocation, "Studio 9");
        type(add, R.id.etCastingdescription, "Dancers wanted");
        LocalDate on = LocalDate.now().plusDays(1);
        // Both start and end take tomorrow's date; each is followed by its own time pick button,
        // giving 9:30 for start and 18:30 for end.
        for (int id : new int[]{R.id.starttime, R.id.endtime}) {
            add.findViewById(id).performClick();
            DatePickerDialog date = (DatePickerDialog) dialog();
            date.updateDate(on.getYear(), on.getMonthValue() - 1, on.getDayOfMonth());
            date.getButton(Dialog.BUTTON_POSITIVE).performClick();
            add.findViewById(id == R.id.starttime ? R.id.starttimepick : R.id.endtimepick).performClick();
            TimePickerDialog time = (TimePickerDialog) dialog();
            time.updateTime(id == R.id.starttime ? 9 : 18, 30);
            time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        // The end field is the last one set, so seeing its text proves both pickers reached the
        // form before create is pressed; the form writes the 24-hour hour with a PM suffix, which
        // is matched exactly.
        waitFor(() -> text(add.getWindow().getDecorView(), R.id.etCastigendtime).equals("18:30 PM"));
        add.findViewById(R.id.choosegallery).performClick();
        pickPicture(add);
        add.findViewById(R.id.btncreatecasting).performClick();
        // button1 is the positive button of the confirmation alert; the test then waits for the
        // form to finish.
        alert("Casting created").findViewById(android.R.id.button1).performClick();
        waitFor(add::isFinishing);

        // A second CastingTab is built so its tabs load from the server again and include the new
        // casting.
        CastingTab again = tabs();
        View mine = card(tab(again, 5), name);
        assertEquals("Upcoming", text(mine, R.id.status));
        // The start text must end with the zero-padded day of month and the start time; for
        // example, on the 7th it ends with " 07 09:30 AM - ".
        assertTrue(text(mine, R.id.user_starttime).endsWith(String.format(" %02d 09:30 AM - ", on.getDayOfMonth())));
        assertEquals(" Studio 9", text(mine, R.id.user_location));
        card(tab(again, 0), name);
        // Index 0 is enough because this user was created for the test and owns only the casting
        // made above.
        JSONObject row = new JSONObject(Api.call("mycastinglist", "token", AccountTest.token())).getJSONArray("myevents").getJSONObject(0);
        assertTrue(row.getString("url").startsWith("uploads/"));
    }

    /**
     * The guest signs up through googlesignup so the account carries a phone number. The guest
     * marks going and interested from the upcoming card, then the going and interested lists are
     * checked from the guest's side, with the contact block hidden, and from the host's side, with
     * contact shown and a working call button.
     */
    @Test
    public void anotherUserGoesAndIsInterestedAndIsListedSoWithContactsForTheHostOnly() throws Exception {
        String host = Api.newUser("pw123456"), hostToken = Api.session(host, "pw123456");
        String name = "Band call " + host, id = newEvent(hostToken, name, day(3) + " 09:00 AM", day(3) + " 17:00 PM");
        // Username made unique per run from the nanosecond clock in hex.
        String guest = "p" + Long.toHexString(System.nanoTime());
        Api.call("googlesignup", "name", "Guest " + guest, "email", guest + "@mail.example", "password", "pw123456",
                "username", guest, "phone", "5550123");
        Api.session(guest, "pw123456");
        CastingTab tabs = tabs();
        View upcoming = card(tab(tabs, 0), name);
        upcoming.findViewById(R.id.lgoing).performClick();
        upcoming.findViewById(R.id.linterested).performClick();
        // both clicks send at once and the card reads neither reply: the server may take them in either order
        waitFor(() -> actions(hostToken, id).getJSONArray("interested").length() == 1 && actions(hostToken, id).getJSONArray("going").length() == 1);
        assertEquals(guest, actions(hostToken, id).getJSONArray("going").getJSONObject(0).getString("username"));

        View going = card(tab(tabs, 1), name);
        // One goer, the guest, is expected on the card in the going tab.
        assertEquals("1", text(going, R.id.Goingcount));
        going.findViewById(R.id.llgoing).performClick();
        EventGoing goers = opened(tabs, EventGoing.class);
        assertEquals("Guest " + guest, text(row(goers.findViewById(R.id.lvliked), 0), R.id.textView4));

        card(tab(tabs, 2), name).findViewById(R.id.llinterested).performClick();
        EventInterested seen = opened(tabs, EventInterested.class);
        // The guest is looking at someone else's casting, so the row's contact block must be GONE.
        assertEquals(View.GONE, row(seen.findViewById(R.id.lvgoing), 0).findViewById(R.id.lcontact).getVisibility());

        Api.session(host, "pw123456");
        // Opened directly with eventid and status extras, after the session has been switched to
        // the host.
        EventInterested hosts = Robolectric.buildActivity(EventInterested.class,
                new Intent().putExtra("eventid", id).putExtra("status", "Interested")).setup().get();
        View guestRow = row(hosts.findViewById(R.id.lvgoing), 0);
        assertEquals(View.VISIBLE, guestRow.findViewById(R.id.lcontact).getVisibility());
        // The call button must start an activity whose data is a tel: URI with the phone number
        // given at sign-up.
        guestRow.findViewById(R.id.call).performClick();
        waitFor(() -> shadowOf(hosts).peekNextStartedActivity() != null);
        assertEquals("tel:5550123", shadowOf(hosts).getNextStartedActivity().getDataString());
    }

    /**
     * The host follows a new user and invites them from Castinginvite. The row's button must turn
     * from Invite to Invited, stay so when redrawn, and stay so after a search by name. The friend
     * then finds the casting under the invited tab and is listed on its invited screen.
     */
    @Test
    public void anInvitedUserSeesTheCastingUnderInvited() throws Exception {
        String host = Api.newUser("pw123456"), hostToken = Api.session(host, "pw123456");
        String name = "Choir call " + host, id = newEvent(hostToken, name, day(5), day(6));
        String friend = Api.newUser("pw123456");
        // The friend's numeric id is looked up because the followers call is given an id, not a
        // username.
        String friendId = new JSONObject(Api.call("getaprofile", "token", hostToken, "username", friend)).getJSONArray("profile").getJSONObject(0).getString("id");
        Api.call("followers", "token", hostToken, "follow", friendId);
        Castinginvite invite = Robolectric.buildActivity(Castinginvite.class, new Intent().putExtra("eventid", id)).setup().get();
        ListView list = invite.findViewById(R.id.invitelist);
        View row = row(list, 0);
        assertEquals("Test " + friend, text(row, R.id.folloingname));
        assertEquals("Invite", text(row, R.id.button));
        row.findViewById(R.id.button).performClick();
        // Waits on the very view that was clicked; the next line draws row 0 again to show that
        // the adapter's data changed too, not only that button.
        waitFor(() -> text(row, R.id.button).equals("Invited"));
        assertEquals("Invited", text(list.getAdapter().getView(0, null, list), R.id.button));
        // A search by the friend's username should narrow the list to one row, still marked
        // Invited.
        type(invite, R.id.namesearch, friend);
        invite.findViewById(R.id.usersearch).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1 && text(list.getAdapter().getView(0, null, list), R.id.button).equals("Invited"));

        // The session switches to the friend before the tabs are built, so the invited tab loads
        // for that user.
        Api.session(friend, "pw123456");
        CastingTab tabs = tabs();
        card(tab(tabs, 3), name).findViewById(R.id.llinvited).performClick();
        EvenrInvited invited = opened(tabs, EvenrInvited.class);
        assertEquals("Test " + friend, text(row(invited.findViewById(R.id.lvgoing), 0), R.id.textView4));
    }

    /**
     * A different user finds the casting through the search dialog and sees it on UniqueCasting
     * with nobody going. That user shares it and reports it twice. Finally an id with an x in
     * front must bring up the not-found alert.
     */
    @Test
    public void aCastingIsFoundByItsIdSharedAndReportedOnce() throws Exception {
        String host = Api.newUser("pw123456"), hostToken = Api.session(host, "pw123456");
        String name = "Film call " + host, id = newEvent(hostToken, name, day(8), day(9));
        Api.session(Api.newUser("pw123456"), "pw123456");
        CastingTab tabs = tabs();
        tabs.findViewById(R.id.casting).performClick();
        tabs.findViewById(R.id.castingsearchfab).performClick();
        Dialog search = dialog();
        ((EditText) search.findViewById(R.id.etcastingid)).setText(" " + id + " ");
        search.findViewById(R.id.castingsearch).performClick();
        UniqueCasting one = opened(tabs, UniqueCasting.class);
        waitFor(() -> text(one.getWindow().getDecorView(), R.id.user_about).equals(name));
        // Count and label share one text view, joined by a newline.
        assertEquals("0\nGoing", text(one.getWindow().getDecorView(), R.id.Goingcount));

        one.findViewById(R.id.castshare).performClick();
        Intent chooser = shadowOf(one).getNextStartedActivity();
        // Sharing starts a chooser; the text is in the wrapped intent under EXTRA_INTENT. For id
        // 42 it must contain "Id:42*".
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Id:" + id + "*"));

        // The same user reports with the same text twice: the first report gets the
        // acknowledgement toast, the second the already-reported toast.
        for (String said : new String[]{"reported admin will get your report soon", "You already reported this casting"}) {
            one.findViewById(R.id.reportcasting).performClick();
            Dialog report = dialog();
            ((EditText) report.findViewById(R.id.etreport)).setText("Fake casting");
            report.findViewById(R.id.share).performClick();
            toast(said);
        }

        // The controller is not kept; only the alert the screen shows is checked.
        Robolectric.buildActivity(UniqueCasting.class, new Intent().putExtra("id", "x" + id)).setup();
        alert("No Casting Found iN this ID");
    }

    /**
     * The host posts a picture with a caption and privacy to a casting from CastingView. The post
     * must be listed; a second press with no picture must be refused; and an edit of the caption
     * must keep privacy 1 on the server.
     */
    @Test
    public void postsToACastingAreListedAndTheComposerStartsEmptyAfterwards() throws Exception {
        String host = Api.newUser("pw123456"), hostToken = Api.session(host, "pw123456");
        String id = newEvent(hostToken, "Stage call " + host, day(2), day(2));
        CastingView view = Robolectric.buildActivity(CastingView.class, new Intent().putExtra("eventid", id)).setup().get();
        ListView list = view.findViewById(R.id.lv);
        // The list's adapter is a HeaderViewListAdapter, whose count includes the header, so
        // readiness is checked on the wrapped adapter; one post therefore makes the count 2 and
        // sits at index 1.
        waitFor(() -> list.getAdapter() instanceof android.widget.HeaderViewListAdapter
                && ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() instanceof CastingView.NewAdapter);
        view.findViewById(R.id.postingicon1).performClick();
        // Item 0 of the list dialog is the choice that starts the picker answered on the next
        // line.
        shadowOf((android.app.AlertDialog) dialog()).clickOnItem(0);
        pickPicture(view);
        type(view, R.id.header_cover_image, "Rehearsal photos");
        ((Spinner) view.findViewById(R.id.tvprivacy)).setSelection(1);
        // Advances the main looper clock by a second so delayed work posted by the steps above
        // runs before post is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.findViewById(R.id.postbtn).performClick();
        toast("Posted successfully");
        waitFor(() -> list.getAdapter().getCount() == 2);
        View post = list.getAdapter().getView(1, null, list);
        assertEquals("Rehearsal photos", text(post, R.id.tvtext));

        // Pressing post again with no picture chosen must be refused with a toast, and the server
        // still holds a single post.
        view.findViewById(R.id.postbtn).performClick();
        toast("Did not select any file to upload");
        JSONObject rows = new JSONObject(Api.call("eventposts", "token", hostToken, "eventid", id));
        assertEquals(1, rows.getJSONArray("post").length());
        assertTrue(rows.getJSONArray("post").getJSONObject(0).getString("image").startsWith("uploads/"));
        assertEquals("1", rows.getJSONArray("post").getJSONObject(0).getString("privacy"));
        // The caption is edited through the row's dialog, answered by FeedTest.answer; the server
        // must keep privacy "1".
        list.getAdapter().getView(1, null, list).findViewById(R.id.imageedit).performClick();
        FeedTest.answer("Rehearsal photos, day two");
        waitFor(() -> "Rehearsal photos, day two".equals(text(list.getAdapter().getView(1, null, list), R.id.tvtext)));
        rows = new JSONObject(Api.call("eventposts", "token", hostToken, "eventid", id));
        assertEquals("1", rows.getJSONArray("post").getJSONObject(0).getString("privacy"));
    }

    /**
     * All from the host's own card in tab 5: set a description, rename the casting, change its
     * cover and delete it, checking the card and the server after each step.
     */
    @Test
    public void theHostEditsChangesTheCoverAndDeletesTheCasting() throws Exception {
        String host = Api.newUser("pw123456"), hostToken = Api.session(host, "pw123456");
        String id = newEvent(hostToken, "Old name", day(4) + " 10:00 AM", day(4) + " 12:00 PM");
        CastingTab tabs = tabs();
        FlipView mine = tab(tabs, 5);
        View card = card(mine, "Old name");

        card.findViewById(R.id.lld).performClick();
        Dialog describe = dialog();
        ((EditText) ((ViewGroup) describe.findViewById(android.R.id.custom)).getChildAt(0)).setText("Bring a headshot");
        ((android.app.AlertDialog) describe).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(card, R.id.caption).equals("Bring a headshot"));

        card.findViewById(R.id.editcasting).performClick();
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.etCastingname)).setText("New name");
        edit.findViewById(R.id.btncreatecasting).performClick();
        alert("Casting updated").findViewById(android.R.id.button1).performClick();
        // The renamed card is searched for again, since the flip view reloads; the description and
        // the end time from creation must carry over.
        View renamed = card(mine, "New name");
        assertEquals("Bring a headshot", text(renamed, R.id.caption));
        assertEquals("12:00 PM ", text(renamed, R.id.user_endtime));

        renamed.findViewById(R.id.cover).performClick();
        Dialog cover = dialog();
        cover.findViewById(R.id.choosegallery).performClick();
        // The cover dialog's picker request is answered on CastingTab, the activity that hosts the
        // dialog.
        pickPicture(tabs);
        cover.findViewById(R.id.upload).performClick();
        toast("Cover changed");
        // The reply comes wrapped in square brackets; the pattern removes one leading [ and one
        // trailing ] so it parses as one JSON object.
        JSONObject one = new JSONObject(Api.call("uniqueevents", "token", hostToken, "userid", id).replaceAll("^\\[|\\]$", ""));
        assertTrue(one.getJSONObject("event").getString("avatar").startsWith("uploads/"));

        renamed.findViewById(R.id.Delete).performClick();
        ((android.app.AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        toast("Deleted successfully");
        // The no-data layout is reached through the flip view's parent, as a sibling view.
        View none = ((View) mine.getParent()).findViewById(R.id.nodatalayout);
        waitFor(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(58, Api.call("uniqueevents", "token", hostToken, "userid", id).length());
    }

    /**
     * A casting that has ended and one still running: the card statuses must read Past and
     * OnGoing, the ended one must be under tab 4, and it must be absent from upcoming.
     */
    @Test
    public void statusFollowsTheDatesAndAPastCastingIsUnderPast() throws Exception {
        String host = Api.newUser("pw123456"), hostToken = Api.session(host, "pw123456");
        // Ended yesterday, so its status is Past.
        newEvent(hostToken, "Gone " + host, day(-3), day(-1));
        // Runs from yesterday to tomorrow, so it is in progress today.
        newEvent(hostToken, "Now " + host, day(-1), day(1));
        CastingTab tabs = tabs();
        FlipView mine = tab(tabs, 5);
        assertEquals("Past", text(card(mine, "Gone " + host), R.id.status));
        assertEquals("OnGoing", text(card(mine, "Now " + host), R.id.status));
        card(tab(tabs, 4), "Gone " + host);
        FlipView upcoming = tab(tabs, 0);
        // Waiting for the running casting first makes sure the upcoming list has loaded before the
        // scan below checks every page.
        card(upcoming, "Now " + host);
        for (int i = 0; i < upcoming.getPageCount(); i++) {
            upcoming.flipTo(i);
            assertTrue(!text(upcoming.getChildAt(0), R.id.user_about).equals("Gone " + host));
        }
    }

    /**
     * A new user with no castings: the going, interested, invited and own tabs must each show
     * their no-data layout; tabs 0 and 4 are not checked.
     */
    @Test
    public void emptyTabsShowTheirNoDataLayout() throws Exception {
        Api.session(Api.newUser("pw123456"), "pw123456");
        CastingTab tabs = tabs();
        for (int n : new int[]{1, 2, 3, 5}) {
            View none = ((View) tab(tabs, n).getParent()).findViewById(R.id.nodatalayout);
            waitFor(() -> none.getVisibility() == View.VISIBLE);
        }
    }

    /**
     * Another user marks eleven castings interested. The interested tab must show 10 first,
     * starting with the oldest, and load the eleventh when flipped to the last card.
     */
    @Test
    public void interestedCastingsArePagedFromTheFirstPage() throws Exception {
        String host = Api.newUser("pw123456"), hostToken = Api.session(host, "pw123456");
        String fan = Api.newUser("pw123456"), fanToken = Api.session(fan, "pw123456");
        for (int i = 0; i < 11; i++) {
            // One casting per day from 30 to 20 days ago, so Call 0 is the oldest and Call 10 the
            // newest.
            String id = newEvent(hostToken, "Call " + i, day(-30 + i), day(-30 + i));
            Api.call("eventactions", "token", fanToken, "eventid", id, "takeaction", "interested");
        }
        FlipView interested = tab(tabs(), 2);
        // The first fetch is expected to hold 10 of the 11.
        waitFor(() -> interested.getPageCount() == 10);
        assertEquals("Call 0", text(interested.getChildAt(0), R.id.user_about));
        // Flipping to index 9, the last loaded card, is expected to fetch the next page with the
        // one remaining casting at index 10.
        interested.flipTo(9);
        waitFor(() -> interested.getPageCount() == 11);
        interested.flipTo(10);
        assertEquals("Call 10", text(interested.getChildAt(0), R.id.user_about));
    }
}
