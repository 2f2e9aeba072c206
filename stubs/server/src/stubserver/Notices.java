package stubserver;

import stubserver.Http.Reply;
import stubserver.Http.Request;
import stubserver.State.Event;
import stubserver.State.Notice;
import stubserver.State.Post;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Notifications and contact requests. appnotifications lists the user's notices, newest first,
 * for the Notifications service and NewNotifications; contactrequestlist / contactrequestaction answer
 * the contact requests that contact_requests (Events) stores, for Contactrequest.
 */
final class Notices {
    private final State state;

    Notices(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        map.put("appnotifications", this::appnotifications);
        map.put("contactrequestlist", this::contactrequestlist);
        map.put("contactrequestaction", this::contactrequestaction);
    }

    /**
     * type "post" or "event" when the notice is about one (posts = its id), else "" (posts ""). notified =
     * an earlier call handed it out already (the service posts only the others); seen "1" (the list) marks
     * them seen, which takes them off mypro's not_count.
     */
    private Reply appnotifications(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        List<Object> out = new ArrayList<>();
        for (Notice n : state.notices) {
            if (n.to != me || !n.from.active) continue;
            Event e = state.events.get(n.about);
            Post p = state.posts.get(n.about);
            String type = p != null ? "post" : e != null ? "event" : "";
            User owner = e != null ? e.host : p != null ? p.owner : me;
            out.add(0, Json.obj("id", String.valueOf(n.id), "category", n.type, "type", type, "active", "1",
                    "notified", n.notified ? "1" : "0", "seen", n.seen ? "1" : "0", "text", n.text, "time", n.time,
                    "timestamp", n.time, "timeline_id", String.valueOf(me.id), "url", n.from.username,
                    "posts", type.isEmpty() ? "" : String.valueOf(n.about),
                    "notifier", Json.obj("notifier_id", String.valueOf(n.from.id), "notifier_name", n.from.name,
                            "notifier_username", n.from.username, "notifier_avatar", n.from.avatar, "notifier_type", "user",
                            "notifier_verified", n.from.verified),
                    "cat_id", Json.obj("cat_id", String.valueOf(n.about), "cat_name", e != null ? e.name : owner.name,
                            "cat_username", owner.username, "cat_avatar", e != null ? e.cover : owner.avatar,
                            "cat_type", type, "cat_verified", owner.verified)));
            n.notified = true;
            if ("1".equals(r.get("seen"))) n.seen = true;
        }
        return Reply.json(200, Json.arr(out));
    }

    /** The users waiting for an answer to their contact request. */
    private Reply contactrequestlist(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        List<Object> out = new ArrayList<>();
        for (String name : me.contactRequests) {
            User u = state.byUsername(name);
            if (u != null) out.add(Json.obj("reqestid", String.valueOf(u.id), "name", u.name, "username", u.username, "avatar", u.avatar));
        }
        return Reply.json(200, Json.arr(out));
    }

    /** reqestid (the asker's id), action "accept" (the asker sees the contact details from now on) or "decline". */
    private Reply contactrequestaction(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        User u = state.user(r.get("reqestid", ""));
        String action = r.get("action", "");
        if (u == null || !me.contactRequests.contains(u.username) || !(action.equals("accept") || action.equals("decline"))) {
            return Reply.json(200, Json.obj("status", "404", "response", "No such contact request"));
        }
        me.contactRequests.remove(u.username);
        if (action.equals("decline")) return Reply.json(200, Json.obj("status", "200", "response", "Request declined"));
        me.contactAllowed.add(u.username);
        return Reply.json(200, Json.obj("status", "200", "response", "Contact details shared"));
    }
}
