/*
 * Robolectric tests of notices: the in-app list and menu counts, the background service that polls
 * for new notices, a push message, and contact requests that show or hide a phone number.
 * Throwaway users are created through the API and act on each other's posts, events and profiles.
 * Api.session decides whose view the screens and the polling service take next. Posted system
 * notifications are read back from the shadow notification manager, which Robolectric starts empty
 * for each test, and notification() finds one by the start of its text.
 */
package com.norrato.microclouds.mycasting;

import static com.norrato.microclouds.mycasting.AccountTest.opened;
import static com.norrato.microclouds.mycasting.Api.waitFor;
import static com.norrato.microclouds.mycasting.FeedTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/** M1-M4: the notifications list, the polling service, a push message, contact requests. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * One password for every user these tests create.
     */
    static final String PW = "pw123456";

    /**
     * Unlike the group tests, this profile lookup sends a token.
     */
    static String id(String token, String username) throws Exception {
        return new JSONObject(Api.call("getaprofile", "token", token, "username", username)).getJSONArray("profile").getJSONObject(0).getString("id");
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    static ShadowNotificationManager posted() {
        return shadowOf(manager());
    }

    /** The posted notification whose text starts so; checks that it has a channel and opens NewNotifications. */
    static Intent notification(String start) {
        for (Notification n : posted().getAllNotifications()) {
            // The first notification whose text starts with the prefix is taken; later matches are
            // ignored.
            if (n.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith(start)) {
                // On Android 8 and later, a notification posted to a channel that was never
                // created is not shown, so the channel must exist in the manager.
                assertNotNull(manager().getNotificationChannel(n.getChannelId()));
                // The saved intent is returned so callers can check its extras, such as the post
                // id.
                Intent opens = shadowOf(n.contentIntent).getSavedIntent();
                assertEquals(NewNotifications.class.getName(), opens.getComponent().getClassName());
                return opens;
            }
        }
        // No match fails the test, with the prefix in the message.
        throw new AssertionError("no notification " + start);
    }

    @Test
    public void aFollowAndACommentAreListedAndOpenThePostAndTheMenuCountFollows() throws Exception {
        // Three events reach me from fan: a follow, a comment on me's post and an event invite, so
        // the menu count should read 3.
        String me = Api.newUser(PW), fan = Api.newUser(PW), ft = login(fan), mine = FeedTest.post(login(me), "look");
        Api.call("followers", "token", ft, "follow", id(ft, me));
        Api.call("comment", "postid", mine, "token", ft, "comment", "Nice one");
        // The event runs from two to three days ahead, so it is still upcoming.
        String event = EventTest.newEvent(ft, "Call " + fan, EventTest.day(2), EventTest.day(3));
        Api.call("invite", "token", ft, "eventid", event, "invite", id(ft, me));
        Api.session(me, PW);
        Post menu = Robolectric.buildActivity(Post.class).setup().get();
        waitFor(() -> text(menu.getWindow().getDecorView(), R.id.Tvtvnoticount).equals("3"));
        menu.findViewById(R.id.Tvtvnoti).performClick();
        NewNotifications list = opened(menu, NewNotifications.class);
        ListView lv = list.findViewById(R.id.lvnotifications);
        // Rows come newest first: the invite made last is row 0 and the follow made first is row
        // 2.
        View invite = EventTest.row(lv, 0), comment = EventTest.row(lv, 1), follow = EventTest.row(lv, 2);
        assertEquals("Test " + fan + " invited you to an event", text(invite, R.id.tvtext));
        assertEquals("Test " + fan + " commented on your post", text(comment, R.id.tvtext));
        assertEquals("Test " + fan + " started following you", text(follow, R.id.tvtext));

        comment.findViewById(R.id.ll).performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked only
        // against what it started.
        Intent post = shadowOf(list).getNextStartedActivity();
        assertEquals(Uniquepost_new.class.getName(), post.getComponent().getClassName());
        assertEquals(mine, post.getStringExtra("id"));
        invite.findViewById(R.id.ll).performClick();
        Intent casting = shadowOf(list).getNextStartedActivity();
        assertEquals(UniqueCasting.class.getName(), casting.getComponent().getClassName());
        assertEquals(event, casting.getStringExtra("id"));
        follow.findViewById(R.id.ll).performClick();
        // A follow notice opens nothing.
        assertNull(shadowOf(list).getNextStartedActivity());

        Post again = Robolectric.buildActivity(Post.class).setup().get();
        // the name shows at once from what the first menu stored; the count only once the reply is there
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.profile_namee).equals("Test " + me)
                && !text(again.getWindow().getDecorView(), R.id.Tvtvnoticount).isEmpty());
        // Once the list has been seen, the count holds text but is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.Tvtvnoticount).getVisibility());
    }

    @Test
    public void theServiceTheHomeStartsPostsEachNewNoticeOnceForTheUserSignedIn() throws Exception {
        String me = Api.newUser(PW), fan = Api.newUser(PW), ft = login(fan), mine = FeedTest.post(login(me), "notify");
        Api.call("followers", "token", ft, "follow", id(ft, me));
        Api.call("comment", "postid", mine, "token", ft, "comment", "Great");
        String mt = Api.session(me, PW);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the service start instead of running it. The test builds the service
        // from that same intent and drives each poll with startCommand, raising the start id each
        // time.
        Intent start = shadowOf(home).getNextStartedService();
        assertEquals(Notifications.class.getName(), start.getComponent().getClassName());
        ServiceController<Notifications> service = Robolectric.buildService(Notifications.class, start).create().startCommand(0, 1);
        // Two notices: the follow and the comment.
        waitFor(() -> posted().size() == 2);
        assertEquals(mine, notification("Test " + fan + " commented on your post ").getStringExtra("id"));
        // The comment notice carries the post id to open; the follow notice carries an empty id.
        assertEquals("", notification("Test " + fan + " started following you ").getStringExtra("id"));

        // me follows fan and the session moves to fan, so the next poll runs for fan and should
        // add only one notice, 3 in all.
        Api.call("followers", "token", mt, "follow", id(mt, fan));
        // ft becomes the token of this new session, used for the reaction below.
        ft = Api.session(fan, PW);
        service.startCommand(0, 2);
        waitFor(() -> posted().size() == 3);
        notification("Test " + me + " started following you ");

        Api.session(me, PW);
        Api.call("react", "token", ft, "postid", mine);
        service.startCommand(0, 3);
        // Waiting for at least 4 and then asserting exactly 4 makes any repost of an earlier
        // notice fail: 2 from the first poll, 1 for fan, 1 for the reaction.
        waitFor(() -> posted().size() >= 4);
        assertEquals(4, posted().size());
        notification("Test " + fan + " reacted to your post ");
    }

    @Test
    public void aPushMessagePostsOneNotification() {
        // The app's own service of this name, not the imported Firebase one, created and fed a
        // message directly.
        FirebaseMessagingService fcm = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("app@gcm.googleapis.com").addData("message", "A casting starts tomorrow").build());
        // The data value "message" becomes the notification text, under a fixed title.
        assertEquals(1, posted().size());
        notification("A casting starts tomorrow");
        assertEquals("ScoutBoard", posted().getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    /** The guest hides the number (contact_privacy "1"); the host asks through EventInterested, another user through the API. */
    @Test
    public void anAcceptedContactRequestShowsTheNumberToTheAskerADeclinedOneDoesNot() throws Exception {
        // A unique username from the clock, signed up with a phone number the host should see only
        // after acceptance.
        String guest = "c" + Long.toHexString(System.nanoTime());
        Api.call("googlesignup", "name", "Guest " + guest, "email", guest + "@mail.example", "password", PW, "username", guest, "phone", "5550199");
        String gt = login(guest), host = Api.newUser(PW), other = Api.newUser(PW), ot = login(other);
        Api.call("privacy", "token", gt, "conf_foll", "0", "foll_priv", "everyone", "msg_priv", "everyone",
                "com_priv", "everyone", "tm_ps_priv", "everyone", "post_priv", "everyone", "contact_privacy", "1");
        String event = EventTest.newEvent(login(host), "Contact call " + host, EventTest.day(2), EventTest.day(3));
        // Marking interest puts the guest at row 0 of the host's Interested list.
        Api.call("eventactions", "token", gt, "eventid", event, "takeaction", "interested");
        // A second request, from another user, so the guest has two to handle.
        Api.call("contact_requests", "token", ot, "username", guest);
        Api.session(host, PW);
        Intent interested = new Intent().putExtra("eventid", event).putExtra("status", "Interested");
        EventInterested asks = Robolectric.buildActivity(EventInterested.class, interested).setup().get();
        EventTest.row(asks.findViewById(R.id.lvgoing), 0).findViewById(R.id.call).performClick();
        // The number is hidden, so the call button opens a dialog whose share button asks for it
        // instead of dialling.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
        EventTest.toast("Request sent");

        Api.session(guest, PW);
        Post menu = Robolectric.buildActivity(Post.class).setup().get();
        // Read right after setup without waiting: two requests, the other user's and the host's.
        assertEquals("2", text(menu.getWindow().getDecorView(), R.id.Tvtvreqcount));
        menu.findViewById(R.id.contactreq).performClick();
        Contactrequest requests = opened(menu, Contactrequest.class);
        ListView lv = requests.findViewById(R.id.lvrequests);
        // Requests are listed oldest first: the other user's API request at row 0, the host's
        // later one at row 1.
        View asker = EventTest.row(lv, 1);
        assertEquals("Test " + host, text(asker, R.id.textView4));
        // Confirming shares the guest's details with the host and removes that request, leaving
        // one.
        asker.findViewById(R.id.confirm).performClick();
        EventTest.toast("Contact details shared");
        waitFor(() -> lv.getAdapter().getCount() == 1);
        assertEquals("Test " + other, text(EventTest.row(lv, 0), R.id.textView4));
        // Deleting declines the other request; with none left, prefs "store" hold reqcount "0".
        EventTest.row(lv, 0).findViewById(R.id.delete).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 0);
        assertEquals("0", RuntimeEnvironment.getApplication().getSharedPreferences("store", 0).getString("reqcount", null));

        Api.session(host, PW);
        EventInterested sees = Robolectric.buildActivity(EventInterested.class, interested).setup().get();
        // After acceptance the same button starts the dialer with the guest's number instead of
        // the dialog; peek waits without consuming the intent.
        EventTest.row(sees.findViewById(R.id.lvgoing), 0).findViewById(R.id.call).performClick();
        waitFor(() -> shadowOf(sees).peekNextStartedActivity() != null);
        assertEquals("tel:5550199", shadowOf(sees).getNextStartedActivity().getDataString());
        // The declined asker still gets "hidden" as the phone number.
        assertEquals("hidden", new JSONObject(Api.call("getprofile/get_details", "token", ot, "username", guest)).getString("phone_number"));
    }
}
