package stubserver;

import stubserver.Http.Reply;
import stubserver.Http.Request;
import stubserver.State.Post;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Timelines, one post by id and the portfolio. A user's timeline holds the user's own posts
 * (to 0, or to the user) and, apart, the posts others made on it (to = the user). The portfolio holds
 * every post of the user (anywhere) until the user removes it from there; the post itself stays.
 */
final class Timelines {
    private final State state;
    private final Posts posts;

    Timelines(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
        map.put("timelinepostsyou_new", r -> timeline(r, true));
        map.put("timelinepostsothers_new", r -> timeline(r, false));
        map.put("timelinepostsyoucount", r -> count(r, true));
        map.put("timelinepostsotherscount", r -> count(r, false));
        map.put("timelinepostsyou", this::timelinepostsyou);
        map.put("uniqueposts", this::uniqueposts);
        map.put("portfolio_post", this::portfolio);
        map.put("portfoliodelete", this::portfoliodelete);
    }

    /** The posts of u's timeline the viewer may see, newest first: by u (own) or by others on it. */
    private List<Post> of(User viewer, User u, boolean own) {
        return posts.visible(viewer, p -> own ? p.owner == u && (p.to == 0 || p.to == u.id) : p.to == u.id && p.owner != u);
    }

    /** Profilepostsyou / Profilepostsothers: token, userid, next (page from 0). */
    private Reply timeline(Request r, boolean own) {
        User me = Posts.me(state, r), u = state.user(r.get("userid", ""));
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        if (u == null) return Reply.json(404, Json.obj("response", "No such user"));
        Json rows = Json.arr(posts.rows(Posts.page(of(me, u, own), Posts.id(r.get("next"))), me));
        return Reply.json(200, own ? Json.obj("status", Json.obj("my_account", u == me ? "TRUE" : "FALSE", "name", u.name), "post", rows)
                : Json.obj("post", rows));
    }

    /** The number of posts the timeline holds for the viewer: token, userid. */
    private Reply count(Request r, boolean own) {
        User me = Posts.me(state, r), u = state.user(r.get("userid", ""));
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        return Reply.json(200, Json.obj("count", u == null ? 0 : of(me, u, own).size()));
    }

    /** Profileposts: token, userid; a plain array of the user's posts, oldest first (the screen reverses it). */
    private Reply timelinepostsyou(Request r) {
        User me = Posts.me(state, r), u = state.user(r.get("userid", ""));
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        List<Object> rows = u == null ? new ArrayList<>() : posts.rows(of(me, u, true), me);
        Collections.reverse(rows);
        return Reply.json(200, Json.arr(rows));
    }

    /** Uniquepost_new: token, userid = a post id; one object, absent media "NULL". */
    private Reply uniqueposts(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Post p = state.posts.get(Posts.id(r.get("userid")));
        if (p == null || !Posts.canSee(me, p)) return Reply.json(404, Json.obj("response", "No such post"));
        Map<String, Object> row = posts.row(p, me);
        for (String k : new String[]{"image", "video", "music"}) if ("".equals(row.get(k))) row.put(k, "NULL");
        return Reply.json(200, Json.obj(row));
    }

    /** PortFolio: token, user_id, next (page from 0). */
    private Reply portfolio(Request r) {
        User me = Posts.me(state, r), u = state.user(r.get("user_id", ""));
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        List<Post> all = u == null ? new ArrayList<>() : posts.visible(me, p -> p.owner == u && p.portfolio);
        List<Object> rows = new ArrayList<>();
        for (Post p : Posts.page(all, Posts.id(r.get("next")))) {
            Map<String, Object> row = posts.row(p, me);
            row.put("myreaction", Json.obj("reaction", row.get("reaction")));
            rows.add(row);
        }
        return Reply.json(200, Json.obj("status", Json.obj("response", all.isEmpty() ? "portfolio not found" : "portfolio found"),
                "post_count", Json.obj("count", String.valueOf(all.size())), "post", Json.arr(rows)));
    }

    /** PortFolio's remove: id = a post of the signed-in user; it leaves the portfolio and stays a post. */
    private Reply portfoliodelete(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Post p = state.posts.get(Posts.id(r.get("id")));
        boolean mine = p != null && p.owner == me && p.portfolio;
        if (mine) p.portfolio = false;
        return Reply.json(200, Json.arr(Json.obj("status", mine ? "200" : "208",
                "response", mine ? "Removed from your portfolio" : "This post is not in your portfolio")));
    }
}
