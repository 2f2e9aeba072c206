package stubserver;

import stubserver.Http.Reply;
import stubserver.Http.Request;
import stubserver.State.User;

import java.util.Map;

/** Issue G: profiles, follows and follow requests, following / followers lists, suggestions. */
final class People {
    private final State state;
    private final Posts posts;

    People(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
        map.put("getprofile", this::getprofile);
        map.put("getaprofile", this::getaprofile);
        map.put("followers", this::followers);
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
        m.put("portfolio_count", String.valueOf(posts.visible(viewer, p -> p.owner == u).size()));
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
        profile.put("isfollow", me != null && me.follows(u) ? "true" : me != null && u.followRequests.contains(me.id) ? "REQUESTED" : "false");
        profile.put("isfollowing", me != null && u.follows(me) ? "true" : "false");
        return Reply.json(200, Json.obj("profile", Json.arr(profile), "personal", Json.arr(personal(u, me))));
    }

    /**
     * With `follow` (a user id): toggles following that user. A follow of a user whose privacy has
     * confirm_followers "1" becomes a request; a second call cancels the request. A user whose
     * follow_privacy is "following" can be followed only by the people that user follows.
     */
    private Reply followers(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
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
}
