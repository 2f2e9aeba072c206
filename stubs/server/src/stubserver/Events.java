package stubserver;

import stubserver.Http.Reply;
import stubserver.Http.Request;
import stubserver.Http.Upload;
import stubserver.State.Event;
import stubserver.State.Post;
import stubserver.State.User;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Castings (events). The six lists of CastingTab with their counts (paged by `next`, from 1),
 * one event (UniqueCasting), going / interested and who they are (eventactions), reports, the event's
 * posts, invites and the search for people to invite, creating, editing, the cover and deleting; the
 * contact details and contact requests of EventInterested.
 */
final class Events {
    /** "yyyy-MM-dd", then optionally "HH:mm" and AM/PM, as the screens' pickers write them. */
    private static final Pattern DATE = Pattern.compile("\\s*(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:\\s+(\\d{1,2}):(\\d{2})(?:\\s*([AaPp])[Mm])?)?\\s*");

    private final State state;
    private final Posts posts;

    Events(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
        // The tabs test the length of an empty list's reply: each text below makes the length its tab takes for "no data".
        list(map, "upcomingevent", (me, e) -> !past(e), "No upcoming castings");
        list(map, "going", (me, e) -> e.going.contains(me.id), "You are not going to any casting yet, mark one going.");
        list(map, "interestedevent", (me, e) -> e.interested.contains(me.id), "You have not marked any casting as interested");
        list(map, "invited", (me, e) -> e.invited.contains(me.id), "Nobody has invited you to any casting yet, look later");
        list(map, "pastevents", (me, e) -> past(e), "No past castings yet");
        list(map, "mycastinglist", (me, e) -> e.host == me, "No event");
        map.put("uniqueevents", this::uniqueevents);
        map.put("eventactions", this::eventactions);
        map.put("reportevent", this::reportevent);
        map.put("eventposts", this::eventposts);
        map.put("invite", this::invite);
        map.put("castsearch", this::castsearch);
        map.put("addevent", this::addevent);
        map.put("editevent", this::editevent);
        map.put("coverevent", this::coverevent);
        map.put("castdelete", this::castdelete);
        map.put("getprofile/get_details", this::details);
        map.put("contact_requests", this::contactRequests);
    }

    private static Reply result(String status, String response) {
        return Reply.json(200, Json.obj("status", status, "response", response));
    }

    private static boolean past(Event e) {
        return e.end.compareTo(State.now()) <= 0;
    }

    private static String status(Event e) {
        return past(e) ? "Past event" : e.start.compareTo(State.now()) <= 0 ? "On Going event" : "Upcoming event";
    }

    /** A list endpoint (an array of cards; CastingMy's in "myevents") and its count ("event<name>count"). */
    private void list(Map<String, Http.Handler> map, String name, BiPredicate<User, Event> test, String empty) {
        map.put(name, r -> {
            User me = Posts.me(state, r);
            if (me == null) return Reply.text(200, State.OTHER_DEVICE);
            List<Event> all = events(me, test, name.equals("pastevents"));
            if (all.isEmpty()) return Reply.json(200, Json.obj("response", empty));
            List<Object> rows = new ArrayList<>();
            for (Event e : Posts.page(all, Posts.id(r.get("next", "1")) - 1)) rows.add(card(e, all.size()));
            return Reply.json(200, name.equals("mycastinglist") ? Json.obj("myevents", Json.arr(rows)) : Json.arr(rows));
        });
        map.put("event" + name + "count", r -> {
            User me = Posts.me(state, r);
            if (me == null) return Reply.text(200, State.OTHER_DEVICE);
            return Reply.json(200, Json.obj("count_rec", events(me, test, false).size()));
        });
    }

    /** The events of active hosts that pass the test, by start (the latest first when latestFirst). */
    private List<Event> events(User me, BiPredicate<User, Event> test, boolean latestFirst) {
        List<Event> out = new ArrayList<>();
        for (Event e : state.events.values()) if (e.host.active && test.test(me, e)) out.add(e);
        out.sort(Comparator.comparing((Event e) -> e.start));
        if (latestFirst) Collections.reverse(out);
        return out;
    }

    /** One event under every key the cards, CastingMy and UniqueCasting read; count = the list's length. */
    private Map<String, Object> card(Event e, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        String id = String.valueOf(e.id), cover = e.cover == null ? "" : e.cover;
        m.put("event_id", id);
        m.put("id", id);
        m.put("name", e.name);
        m.put("about", e.about);
        m.put("url", cover);
        m.put("status", status(e));
        m.put("hosted", e.host.name);
        m.put("username", e.host.username);
        m.put("hostusername", e.host.username);
        m.put("place", e.place);
        m.put("location", e.place);
        when(m, "start", e.start);
        when(m, "end", e.end);
        m.put("going", String.valueOf(e.going.size()));
        m.put("interested", String.valueOf(e.interested.size()));
        m.put("invited", String.valueOf(e.invited.size()));
        m.put("show_datetime", e.showDateTime);
        m.put("count", String.valueOf(count));
        m.put("event", Json.obj("id", id, "name", e.name, "username", e.host.username, "cover", cover, "avatar", cover, "about", e.about));
        return m;
    }

    /** Month ("Jan"), day ("05") and time ("14:30 PM", as the pickers write it) of "yyyy-MM-dd HH:mm". */
    private static void when(Map<String, Object> m, String prefix, String at) {
        m.put(prefix + "_mnth", Month.of(Integer.parseInt(at.substring(5, 7))).getDisplayName(TextStyle.SHORT, Locale.US));
        m.put(prefix + "_day", at.substring(8, 10));
        m.put(prefix + "_time", at.substring(11) + (Integer.parseInt(at.substring(11, 13)) < 12 ? " AM" : " PM"));
    }

    /** "yyyy-MM-dd HH:mm" of a date a screen sent, or null when it is none; no time is the day's start (of an end: its last minute). */
    static String date(String s, boolean end) {
        Matcher m = DATE.matcher(s == null ? "" : s);
        if (!m.matches()) return null;
        try {
            LocalDate day = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            int h = m.group(4) == null ? (end ? 23 : 0) : Integer.parseInt(m.group(4));
            int min = m.group(5) == null ? (end ? 59 : 0) : Integer.parseInt(m.group(5));
            if (m.group(6) != null) {
                boolean pm = m.group(6).equalsIgnoreCase("p");
                if (pm && h < 12) h += 12;
                if (!pm && h == 12) h = 0;
            }
            return h > 23 || min > 59 ? null : String.format("%s %02d:%02d", day, h, min);
        } catch (DateTimeException e) {
            return null;
        }
    }

    /** The event named by eventid (or event_id, as Castinginvite sends it); null when none or its host left. */
    private Event event(Request r) {
        Event e = state.events.get(Posts.id(r.get("eventid", r.get("event_id"))));
        return e != null && e.host.active ? e : null;
    }

    /** UniqueCasting: userid = the event's id; a 58-character reply is "no casting with this id". */
    private Reply uniqueevents(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Event e = state.events.get(Posts.id(r.get("userid")));
        if (e == null || !e.host.active) return Reply.json(200, Json.obj("response", "No casting has this id, check it and retry."));
        return Reply.json(200, Json.arr(card(e, 1)));
    }

    /** With takeaction going / interested: marks it; without: who is going, interested and invited. */
    private Reply eventactions(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Event e = event(r);
        if (e == null) return result("404", "No such casting");
        String action = r.get("takeaction");
        if ("going".equals(action)) {
            e.going.add(me.id);
            return result("200", "You are going");
        }
        if ("interested".equals(action)) {
            e.interested.add(me.id);
            return result("200", "You are interested");
        }
        if (action != null) return result("400", "Unknown action");
        return Reply.json(200, Json.obj("going", Json.arr(people(e.going, e, me)), "interested", Json.arr(people(e.interested, e, me)),
                "invited", Json.arr(people(e.invited, e, me))));
    }

    /** Rows of EventGoing, EventInterested, EvenrInvited; ishoster "TRUE" when the viewer hosts the event. */
    private List<Object> people(Set<Integer> ids, Event e, User viewer) {
        List<Object> out = new ArrayList<>();
        for (int id : ids) {
            User u = state.users.get(id);
            if (u.active) {
                out.add(Json.obj("id", String.valueOf(u.id), "name", u.name, "username", u.username, "avatar", u.avatar,
                        "verified", u.verified, "ishoster", viewer == e.host ? "TRUE" : "FALSE"));
            }
        }
        return out;
    }

    private Reply reportevent(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Event e = event(r);
        if (e == null) return result("404", "No such casting");
        if (!e.reportedBy.add(me.id)) return result("208", "You already reported this casting");
        return result("200", "Reported, the admin will look at it");
    }

    /** CastingView: the posts made to the event (postdata_new with to = its id), newest first. */
    private Reply eventposts(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Event e = event(r);
        List<Object> rows = new ArrayList<>();
        if (e != null) {
            for (Post p : posts.visible(me, p -> p.to == e.id)) {
                Map<String, Object> row = posts.row(p, me);
                row.put("myreaction", Json.obj("reaction", row.get("reaction")));
                rows.add(row);
            }
        }
        return Reply.json(200, Json.obj("post", Json.arr(rows)));
    }

    /** One person Castinginvite lists: its first list's keys and its search's (title, is_invited). */
    private static Map<String, Object> invitee(User u, Event e) {
        Map<String, Object> m = new LinkedHashMap<>();
        String invited = String.valueOf(e.invited.contains(u.id));
        m.put("id", String.valueOf(u.id));
        m.put("name", u.name);
        m.put("title", u.name);
        m.put("url", u.username);
        m.put("about", u.about);
        m.put("avatar", u.avatar);
        m.put("isinvited", invited);
        m.put("is_invited", Json.obj("avatar", u.avatar, "isinvited", invited));
        return m;
    }

    /** Castinginvite: with invite = a user id, invites that user; else the people one follows or is followed by. */
    private Reply invite(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Event e = event(r);
        if (e == null) return Reply.json(200, Json.obj("status", Json.obj("response", "No such casting")));
        if (r.has("invite")) {
            User u = state.user(r.get("invite"));
            String response;
            if (u == null || u == e.host) {
                response = "This user cannot be invited";
            } else if (!e.invited.add(u.id)) {
                response = "Already invited";
            } else {
                state.notify(u, me, "invite", "invited you to an event", e.id);
                response = "User Invited";
            }
            return Reply.json(200, Json.obj("status", Json.obj("response", response)));
        }
        List<Object> rows = new ArrayList<>();
        for (User u : state.users.values()) if (u.active && u != me && (me.follows(u) || u.follows(me))) rows.add(invitee(u, e));
        return Reply.json(200, Json.obj("invite", Json.arr(rows)));
    }

    /** Castinginvite's search: people whose name or username holds the query. */
    private Reply castsearch(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Event e = event(r);
        String q = r.get("query", "").trim().toLowerCase(Locale.ROOT);
        List<Object> rows = new ArrayList<>();
        if (e != null && !q.isEmpty()) {
            for (User u : state.users.values()) {
                if (u.active && u != me && u.username != null
                        && (u.username.toLowerCase(Locale.ROOT).contains(q) || u.name.toLowerCase(Locale.ROOT).contains(q))) rows.add(invitee(u, e));
            }
        }
        return Reply.json(200, Json.arr(rows));
    }

    /** Sets what the request carries (name, location, text, show_datetime, start, end, file profilepic); else the reason it is not valid. */
    private static String apply(Event e, Request r) {
        String start = r.has("start") ? date(r.get("start"), false) : e.start, end = r.has("end") ? date(r.get("end"), true) : e.end;
        String name = r.get("name", e.name).trim();
        if (name.isEmpty()) return "Give the casting a name";
        if (start == null || end == null || start.isEmpty() || end.isEmpty()) return "Give a valid start and end date";
        if (end.compareTo(start) < 0) return "The end must not come before the start";
        e.name = name;
        e.start = start;
        e.end = end;
        e.place = r.get("location", e.place).trim();
        e.about = r.get("text", e.about).trim();
        if (r.has("show_datetime")) e.showDateTime = "0".equals(r.get("show_datetime")) ? "0" : "1";
        Upload cover = r.files.get("profilepic");
        if (cover != null) e.cover = cover.path;
        return null;
    }

    /** CastingAdd (multipart). */
    private Reply addevent(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Event e = new Event(state.nextId(), me);
        String wrong = apply(e, r);
        if (wrong != null) return result("400", wrong);
        state.events.put(e.id, e);
        return result("200", "Casting created, its id is " + e.id);
    }

    /** The host's own event of the request, or null. */
    private Event own(Request r, User me) {
        Event e = event(r);
        return e != null && e.host == me ? e : null;
    }

    /** CastingMy: the description (form) or the whole event (multipart); what is not sent stays. */
    private Reply editevent(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Event e = own(r, me);
        if (e == null) return result("404", "No casting of yours has this id");
        String wrong = apply(e, r);
        return wrong != null ? result("400", wrong) : result("200", "Casting updated");
    }

    private Reply coverevent(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Event e = own(r, me);
        if (e == null) return result("404", "No casting of yours has this id");
        Upload f = r.files.get("profilepic");
        if (f == null) return result("400", "Choose a picture first");
        e.cover = f.path;
        return result("200", "Cover changed");
    }

    /** Deletes the host's event with its posts. */
    private Reply castdelete(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Event e = own(r, me);
        if (e == null) return result("404", "No casting of yours has this id");
        state.events.remove(e.id);
        state.posts.values().removeIf(p -> p.to == e.id);
        return result("200", "Casting deleted");
    }

    /** Whether the viewer may see u's number and e-mail: contact_privacy "0" (everyone), or an accepted request. */
    private static boolean open(User u, User viewer) {
        return u == viewer || "0".equals(u.privacy.get("contact_privacy")) || u.contactAllowed.contains(viewer.username);
    }

    /** EventInterested: u's phone and e-mail, "hidden" when the viewer may only ask for them (contact "1", privacy "0"). */
    private Reply details(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        User u = state.byUsername(r.get("username"));
        if (u == null) return Reply.json(404, Json.obj("response", "No such user"));
        boolean open = open(u, me);
        String phone = u.phone == null ? "" : u.phone, mail = u.email == null ? "" : u.email, shown = open ? "1" : "0";
        return Reply.json(200, Json.obj("phone_number", open || phone.isEmpty() ? phone : "hidden", "email", open || mail.isEmpty() ? mail : "hidden",
                "contact", "0".equals(u.privacy.get("contact_privacy")) ? "0" : "1", "privacy", Json.obj("phone", shown, "email", shown)));
    }

    /** Asks u for the contact details: u's contactRequests gets the asker (Contactrequest answers it). */
    private Reply contactRequests(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        User u = state.byUsername(r.get("username"));
        if (u == null || u == me) return result("404", "No such user");
        if (open(u, me)) return result("208", "You can see the contact details already");
        if (u.contactRequests.contains(me.username)) return result("208", "Request already sent");
        u.contactRequests.add(me.username);
        state.notify(u, me, "contact", "asked for your contact number", 0);
        return result("200", "Request sent");
    }
}
