package stubserver;

import stubserver.Http.Reply;
import stubserver.Http.Request;
import stubserver.State.Group;
import stubserver.State.Page;
import stubserver.State.User;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The searches (people, pages, groups, filters). Only active, confirmed users are found.
 * The screens tell "no result" by a reply's length: advsearch 64 characters (DisplaySearch tests == 64,
 * DisplayFilterSearch <= 66), groupsearch and pagesearch 86 (Search_grp, Search_page test == 86);
 * search answers an empty array (DisplaySearch tests <= 66).
 */
final class Searches {
    static final String NO_ARTIST = "{\"status\":\"404\",\"response\":\"No artist matches all the filters.\"}";
    static final String NO_GROUP = "{\"status\":\"404\",\"response\":\"No group has this name, try a part of the name or a word\"}";
    static final String NO_PAGE = "{\"status\":\"404\",\"response\":\"No page has this name, try a part of the name or a word.\"}";

    static {
        if (NO_ARTIST.length() != 64 || NO_GROUP.length() != 86 || NO_PAGE.length() != 86) {
            throw new AssertionError("no-result replies must be 64 and 86 characters");
        }
    }

    private final State state;

    Searches(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        map.put("search", this::search);
        map.put("advsearch", this::advsearch);
        map.put("groupsearch", r -> named(r, true));
        map.put("pagesearch", r -> named(r, false));
    }

    private static boolean matches(String text, String... names) {
        for (String n : names) if (n != null && n.toLowerCase().contains(text.trim().toLowerCase())) return true;
        return false;
    }

    private List<User> people() {
        List<User> out = new ArrayList<>();
        for (User u : state.users.values()) if (u.active && u.confirmed) out.add(u);
        return out;
    }

    /** Searchh and DisplaySearch: query; the users, pages and groups whose names hold it, as [{title, url, about, id, type, avatar, verified, action:{isfollow}}]. */
    private Reply search(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        String q = r.get("query", "");
        List<Object> out = new ArrayList<>();
        for (User u : people()) {
            if (matches(q, u.name, u.username)) out.add(found(u.name, u.username, u.about, u.id, "user", u.avatar, u.verified, People.isfollow(me, u)));
        }
        for (Page p : state.pages.values()) {
            if (matches(q, p.name, p.username)) out.add(found(p.name, p.username, p.about, p.id, "page", p.avatar, "0", "false"));
        }
        for (Group g : state.groups.values()) {
            if (matches(q, g.name)) out.add(found(g.name, "", g.about, g.id, "group", g.avatar, "0", "false"));
        }
        return Reply.json(200, Json.arr(out));
    }

    private static Json found(String title, String url, String about, int id, String type, String avatar, String verified, String isfollow) {
        return Json.obj("title", title, "url", url, "about", about, "id", String.valueOf(id), "type", type, "avatar", avatar,
                "verified", verified, "action", Json.obj("isfollow", isfollow));
    }

    /**
     * DisplaySearch and DisplayFilterSearch: the users who meet every filter sent non-empty: gender, bodybuild,
     * ethnictype, skincolor (codes as stored), talent (one of the skills), age (from the birth date), weight and
     * height (DisplaySearch names it hight) as "low-high". Without any filter nothing is searched.
     */
    private Reply advsearch(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        String height = r.has("height") ? r.get("height") : r.get("hight", "");
        boolean any = !height.isEmpty();
        for (String k : new String[]{"gender", "bodybuild", "ethnictype", "skincolor", "talent", "age", "weight"}) any |= !r.get(k, "").isEmpty();
        List<Object> out = new ArrayList<>();
        for (User u : any ? people() : new ArrayList<User>()) {
            if (is(r, "gender", u.gender) && is(r, "bodybuild", u.bodybuild) && is(r, "ethnictype", u.ethnicity) && is(r, "skincolor", u.skin)
                    && (r.get("talent", "").isEmpty() || Arrays.stream(u.skills.split(",")).anyMatch(s -> s.trim().equalsIgnoreCase(r.get("talent").trim())))
                    && within(r.get("age", ""), age(u.dob)) && within(r.get("weight", ""), u.weight) && within(height, u.height)) {
                out.add(Json.obj("name", Json.obj("id", String.valueOf(u.id), "name", u.name, "url", u.username, "avatar", u.avatar,
                        "isfollow", People.isfollow(me, u), "ismyaccount", u == me ? "TRUE" : "FALSE", "verified", u.verified)));
            }
        }
        return out.isEmpty() ? Reply.text(200, NO_ARTIST) : Reply.json(200, Json.arr(out));
    }

    private static boolean is(Request r, String key, String value) {
        return r.get(key, "").isEmpty() || r.get(key).equalsIgnoreCase(value);
    }

    /** Years since a birth date "d-m-yyyy", or "" when it is not one. */
    private static String age(String dob) {
        try {
            String[] d = dob.split("-");
            return String.valueOf(Period.between(LocalDate.of(Integer.parseInt(d[2]), Integer.parseInt(d[1]), Integer.parseInt(d[0])), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Whether a value lies in a range "low-high"; an empty range holds every value. */
    private static boolean within(String range, String value) {
        if (range.isEmpty()) return true;
        try {
            String[] lh = range.split("-");
            double v = Double.parseDouble(value.trim());
            return Double.parseDouble(lh[0]) <= v && v <= Double.parseDouble(lh[1]);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Search_grp (groups) and Search_page (pages): name; [{name, id, avatar ("NULL" for none)}]. */
    private Reply named(Request r, boolean groups) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        String name = r.get("name", "");
        List<Object> out = new ArrayList<>();
        if (groups) {
            for (Group g : state.groups.values()) if (matches(name, g.name)) out.add(Json.obj("name", g.name, "id", String.valueOf(g.id), "avatar", g.avatar == null ? "NULL" : g.avatar));
        } else {
            for (Page p : state.pages.values()) if (matches(name, p.name, p.username)) out.add(Json.obj("name", p.name, "id", String.valueOf(p.id), "avatar", p.avatar == null ? "NULL" : p.avatar));
        }
        return out.isEmpty() ? Reply.text(200, groups ? NO_GROUP : NO_PAGE) : Reply.json(200, Json.arr(out));
    }
}
