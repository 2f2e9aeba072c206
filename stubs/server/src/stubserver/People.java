package stubserver;

import stubserver.Http.Reply;
import stubserver.Http.Request;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Profiles, follows and follow requests, following / followers lists, suggestions. */
final class People {
    private final State state;
    private final Posts posts;

    People(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
        map.put("getprofile", this::getprofile);
        map.put("getaprofile", this::getaprofile);
        map.put("followers", this::followers);
        map.put("following_list", r -> list(r, true));
        map.put("followers_list", r -> list(r, false));
        map.put("userreqcount", this::userreqcount);
        map.put("searchwer", r -> search(r, false));
        map.put("searchwing", r -> search(r, true));
        map.put("friendsuggest_new", this::friendsuggest);
        map.put("followrequests", this::followrequests);
        map.put("followrequestaction", this::followrequestaction);
    }

    /** The viewer's follow state of u as the screens read it: "true", "REQUESTED" (a request waits) or "false". */
    static String isfollow(User viewer, User u) {
        return viewer != null && viewer.follows(u) ? "true" : viewer != null && u.followRequests.contains(viewer.id) ? "REQUESTED" : "false";
    }

    /** The active users u follows (following) or who follow u, in the order they were made. */
    private List<User> people(User u, boolean following) {
        List<User> out = new ArrayList<>();
        for (User o : state.users.values()) if (o.active && (following ? u.follows(o) : o.follows(u))) out.add(o);
        return out;
    }

    /** One person of a people list, under each name the lists read (url / username, isfollow / is_follow / is_following). */
    private static Map<String, Object> person(User u, User viewer) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("name", u.name);
        m.put("url", u.username);
        m.put("username", u.username);
        m.put("avatar", u.avatar);
        m.put("verified", u.verified);
        String follow = isfollow(viewer, u);
        for (String k : new String[]{"isfollow", "is_follow", "is_following"}) m.put(k, follow);
        m.put("ismyaccount", u == viewer ? "TRUE" : "FALSE");
        return m;
    }

    /** Page `next` (from 1; absent = 1) of the people, as rows for the viewer. */
    private static List<Object> rows(List<User> all, Request r, User viewer) {
        List<Object> out = new ArrayList<>();
        for (User u : Posts.page(all, Posts.id(r.get("next")) - 1)) out.add(person(u, viewer));
        return out;
    }

    /** Ids of the users who follow u. */
    int followerCount(User u) {
        int n = 0;
        for (User o : state.users.values()) if (o.active && o.follows(u)) n++;
        return n;
    }

    /** The profile keys Profile, Getprofile and SettingsActivity read, as the viewer sees u. */
    private Map<String, Object> profile(User u, User viewer) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("userid", String.valueOf(u.id));
        m.put("fullname", u.name);
        m.put("email", u.email);
        m.put("username", u.username);
        m.put("phone", u.phone);
        m.put("about", u.about);
        m.put("skills", u.skills);
        m.put("weight", u.weight);
        m.put("height", u.height);
        m.put("bodybuild", u.bodybuild);
        m.put("ethnicity", u.ethnicity);
        m.put("skincolor", u.skin);
        m.put("timezone", u.timezone);
        m.put("posts", String.valueOf(posts.visible(viewer, p -> p.owner == u).size()));
        m.put("likes", String.valueOf(state.pages.values().stream().filter(p -> p.likers.contains(u.id)).count()));
        m.put("following", String.valueOf(u.following.stream().filter(id -> state.users.get(id).active).count()));
        m.put("followers", String.valueOf(followerCount(u)));
        m.put("groups", String.valueOf(state.groups.values().stream().filter(g -> g.members.contains(u.id)).count()));
        m.put("avatar", u.avatar);
        m.put("cover", u.cover);
        m.put("verified", u.verified);
        return m;
    }

    /** The personal keys: birthday ("d-m-yyyy" as signed up) and its parts, gender, cities. */
    private Map<String, Object> personal(User u, User viewer) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        String dob = u.dob == null ? "" : u.dob;
        String[] parts = (dob + "--").split("-", -1);
        m.put("birthday", dob);
        m.put("birth_day", parts[0]);
        m.put("birth_month", parts[1]);
        m.put("birth_year", parts[2]);
        m.put("gender", u.gender);
        m.put("currentcity", u.currentcity);
        m.put("hometown", u.hometown);
        m.put("portfolio_count", String.valueOf(posts.visible(viewer, p -> p.owner == u && p.portfolio).size()));
        m.putAll(u.privacy);
        return m;
    }

    /** Own profile (Profile, SettingsActivity). */
    private Reply getprofile(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        return Reply.json(200, Json.obj("profile", Json.arr(profile(me, me)), "personal", Json.arr(personal(me, me))));
    }

    /** Another user's profile by username (Getprofile, GetProfilefrom, Getprofilefromgrp). */
    private Reply getaprofile(Request r) {
        User me = Posts.me(state, r), u = state.byUsername(r.get("username"));
        if (u == null) return Reply.json(404, Json.obj("response", "No such user"));
        Map<String, Object> profile = profile(u, me);
        profile.put("isfollow", isfollow(me, u));
        profile.put("isfollowing", me != null && u.follows(me) ? "true" : "false");
        return Reply.json(200, Json.obj("profile", Json.arr(profile), "personal", Json.arr(personal(u, me))));
    }

    /**
     * Without `follow` (tab4): page `next` of both of the viewer's lists with their counts.
     * With `follow` (a user id): toggles following that user. A follow of a user whose privacy has
     * confirm_followers "1" becomes a request; a second call cancels the request. A user whose
     * follow_privacy is "following" can be followed only by the people that user follows.
     */
    private Reply followers(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        if (!r.has("follow")) {
            List<User> following = people(me, true), followers = people(me, false);
            return Reply.json(200, Json.obj("following_count", following.size(), "following", Json.arr(rows(following, r, me)),
                    "followers_count", followers.size(), "followers", Json.arr(rows(followers, r, me))));
        }
        User u = state.user(r.get("follow", ""));
        String response;
        if (u == null || u == me) {
            response = "No such user";
        } else if (me.following.remove(u.id)) {
            response = "unfollowed";
        } else if (u.followRequests.remove(me.id)) {
            response = "Requested Cancelled";
        } else if ("following".equals(u.privacy.get("follow_privacy")) && !u.follows(me)) {
            response = "This user accepts followers only among the people they follow";
        } else if ("1".equals(u.privacy.get("confirm_followers"))) {
            u.followRequests.add(me.id);
            state.notify(u, me, "followrequest", "asked to follow you", 0);
            response = "Follow request sent";
        } else {
            me.following.add(u.id);
            state.notify(u, me, "follow", "started following you", 0);
            response = "following";
        }
        return Reply.json(200, Json.obj("status", Json.arr(Json.obj("response", response))));
    }

    /** Following (following_list) and Followed (followers_list): a user's (fid) lists; both screens read following_count / following. */
    private Reply list(Request r, boolean following) {
        User u = state.user(r.get("fid", "")), me = Posts.me(state, r);
        List<User> all = u == null ? new ArrayList<>() : people(u, following);
        return Reply.json(200, Json.obj("following_count", all.size(), "following", Json.arr(rows(all, r, me))));
    }

    /** tab4's badge: how many follow requests wait for the user. */
    private Reply userreqcount(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        return Reply.json(200, Json.obj("req_count", String.valueOf(me.followRequests.size())));
    }

    /** tab4's searches (name) among the people the user follows or its followers; "null" (4 characters, read as no results) when none match. */
    private Reply search(Request r, boolean following) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        String name = r.get("name", "").trim().toLowerCase();
        List<Object> out = new ArrayList<>();
        for (User u : people(me, following)) {
            if ((u.name + " " + u.username).toLowerCase().contains(name)) out.add(person(u, me));
        }
        return out.isEmpty() ? Reply.text(200, "null") : Reply.json(200, Json.arr(out));
    }

    /** FriendSuggesion: the newest users the user does not follow yet (a page of them); no avatar is "". */
    private Reply friendsuggest(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        List<User> all = new ArrayList<>();
        for (User u : state.users.values()) if (u.active && u.confirmed && u != me && !me.follows(u)) all.add(0, u);
        List<Object> out = new ArrayList<>();
        for (User u : Posts.page(all, 0)) {
            Map<String, Object> m = person(u, me);
            if (u.avatar == null) m.put("avatar", "");
            out.add(m);
        }
        return Reply.json(200, Json.arr(out));
    }

    /** FrdRequests: the users who asked to follow the user. */
    private Reply followrequests(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        List<Object> out = new ArrayList<>();
        for (int id : me.followRequests) {
            User u = state.users.get(id);
            if (u.active) out.add(Json.obj("id", String.valueOf(u.id), "name", u.name, "username", u.username, "avatar", u.avatar));
        }
        return Reply.json(200, Json.arr(out));
    }

    /** FrdRequests: id (the requester), action "confirm" (the requester follows the user now) or "delete" (the request is dropped). */
    private Reply followrequestaction(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        User u = state.user(r.get("id", ""));
        String action = r.get("action", "");
        if (u == null || !me.followRequests.contains(u.id) || !(action.equals("confirm") || action.equals("delete"))) {
            return Reply.json(200, Json.obj("status", "404", "response", "No such follow request"));
        }
        me.followRequests.remove(u.id);
        if (action.equals("delete")) return Reply.json(200, Json.obj("status", "200", "response", "Request deleted"));
        u.following.add(me.id);
        state.notify(u, me, "follow", "accepted your follow request", 0);
        return Reply.json(200, Json.obj("status", "200", "response", "Request confirmed"));
    }
}
