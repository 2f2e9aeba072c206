package stubserver;

import stubserver.Http.Reply;
import stubserver.Http.Request;
import stubserver.State.Comment;
import stubserver.State.Post;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The home's feeds, the menu's own profile (mypro) and what a post row does (reactions, shares, edits, comments). */
final class Feeds {
    private final State state;
    private final Posts posts;

    Feeds(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
        map.put("image", this::image);
        map.put("video", this::video);
        map.put("mypro", this::mypro);
        map.put("react", r -> react(r, "like", true));
        map.put("liking", r -> react(r, r.get("reaction", ""), false));
        map.put("shares", this::shares);
        map.put("editpost", this::editpost);
        map.put("postdelete", this::postdelete);
        map.put("postreport", this::postreport);
        map.put("comment", this::comment);
        map.put("oprcomment/edit", this::commentEdit);
        map.put("oprcomment_edit", this::commentEdit);
        map.put("oprcomment/delete", this::commentDelete);
        map.put("oprcomment_delete", this::commentDelete);
        map.put("likedpersons", this::likedpersons);
    }

    private static Reply stale() {
        return Reply.text(200, State.OTHER_DEVICE);
    }

    /** The post of the id parameter if the viewer may see it, else null. */
    private Post post(User me, String id) {
        Post p = state.posts.get(Posts.id(id));
        return p != null && Posts.canSee(me, p) ? p : null;
    }

    /** The page ("next", from 0) of the posts the viewer may see that pass the test, newest first, and their total. */
    private List<Post> feed(User me, Request r, Predicate<Post> test, int[] total) {
        List<Post> all = posts.visible(me, test);
        total[0] = all.size();
        return Posts.page(all, Posts.id(r.get("next")));
    }

    /** tab2: picture posts; pagecount = posts on this page, fullpostcount = all of them. */
    private Reply image(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return stale();
        int[] total = new int[1];
        List<Post> page = feed(me, r, p -> !p.image.isEmpty(), total);
        return Reply.json(200, Json.obj("pagecount", page.size(), "fullpostcount", Json.obj("count", total[0]),
                "post", Json.arr(posts.rows(page, me))));
    }

    /** tab3: posts with an uploaded video or a YouTube id; tab3 takes video "false" as none. */
    private Reply video(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return stale();
        int[] total = new int[1];
        List<Post> page = feed(me, r, p -> !p.video.isEmpty() || !p.youtube.isEmpty(), total);
        List<Object> rows = new ArrayList<>();
        for (Post p : page) {
            Map<String, Object> row = posts.row(p, me);
            if (p.video.isEmpty()) row.put("video", "false");
            rows.add(row);
        }
        return Reply.json(200, Json.obj("page_post_count", Json.obj("count", String.valueOf(page.size())),
                "total_post_count", Json.obj("count", String.valueOf(total[0])), "post", Json.arr(rows)));
    }

    /** Post (the menu): own name, pictures, badge and the count of notices not yet seen. */
    private Reply mypro(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return stale();
        long unseen = state.notices.stream().filter(n -> n.to == me && !n.seen).count();
        return Reply.json(200, Json.obj("profile", Json.arr(Json.obj("id", String.valueOf(me.id), "username", me.username,
                "fullname", me.name, "avatar", me.avatar, "cover", me.cover, "verified", me.verified,
                "not_count", String.valueOf(unseen)))));
    }

    /**
     * react (one tap: "like", or takes back any reaction) and liking (a chosen reaction: sets it, or
     * takes it back when it is the one already set): code "200" set, "208" taken back.
     * react_count = the post's reactions.
     */
    private Reply react(Request r, String reaction, boolean tap) {
        User me = Posts.me(state, r);
        if (me == null) return stale();
        Post p = post(me, r.get("postid"));
        String code;
        if (p == null || !Arrays.asList(Posts.REACTIONS).contains(reaction)) {
            code = "404";
        } else if (reaction.equals(p.reactions.get(me.id)) || tap && p.reactions.containsKey(me.id)) {
            p.reactions.remove(me.id);
            code = "208";
        } else {
            p.reactions.put(me.id, reaction);
            state.notify(p.owner, me, "reaction", "reacted to your post", p.id);
            code = "200";
        }
        return Reply.json(200, Json.obj("status", Json.obj("code", code),
                "react_count", Json.obj("count", String.valueOf(p == null ? 0 : p.reactions.size()))));
    }

    private Reply shares(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return stale();
        Post p = post(me, r.get("postid"));
        String response = "No such post";
        if (p != null && p.sharedBy.add(me.id)) {
            state.notify(p.owner, me, "share", "shared your post", p.id);
            response = "Shared";
        } else if (p != null) {
            response = "You already shared this post";
        }
        return Reply.json(200, Json.obj("status", Json.obj("response", response,
                "share_count", String.valueOf(p == null ? 0 : p.sharedBy.size()))));
    }

    /** The owner's post of the parameter, or null. */
    private Post own(User me, String id) {
        Post p = state.posts.get(Posts.id(id));
        return p != null && p.owner == me ? p : null;
    }

    /** The owner edits the text and sends the privacy again, "1" = people i follow as the composers send it. */
    private Reply editpost(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return stale();
        Post p = own(me, r.get("postid"));
        if (p != null) {
            p.text = r.get("text", "").trim();
            p.privacy = "1".equals(r.get("privacy")) ? "1" : "";
        }
        return Reply.json(200, Json.obj("status", p == null ? "403" : "200", "response", p == null ? "Not your post" : "Post updated"));
    }

    private Reply postdelete(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return stale();
        Post p = own(me, r.get("id"));
        if (p != null) state.posts.remove(p.id);
        return Reply.json(200, Json.arr(Json.obj("status", p == null ? "403" : "200", "response", p == null ? "Not your post" : "Post deleted")));
    }

    private Reply postreport(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return stale();
        Post p = post(me, r.get("postid"));
        if (p != null) p.reportedBy.add(me.id);
        return Reply.json(200, Json.arr(Json.obj("status", p == null ? "404" : "200", "response", p == null ? "No such post" : "Post reported")));
    }

    /** Whether the viewer may comment on the post: the owner's comment_privacy "everyone", or "following" for own posts and those who follow the owner. */
    static boolean mayComment(User me, Post p) {
        String privacy = p.owner.privacy.get("comment_privacy");
        return "everyone".equals(privacy) || "following".equals(privacy) && (p.owner == me || me.follows(p.owner));
    }

    /** CommentActivityText / commentActivityvideo: a non-empty "comment" adds one (when allowed); the reply lists them all. */
    private Reply comment(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return stale();
        Post p = post(me, r.get("postid"));
        String text = r.get("comment", "").trim(), response = "";
        if (p == null) {
            response = "No such post";
        } else if (!text.isEmpty() && !mayComment(me, p)) {
            response = "You don't have permission to comment";
        } else if (!text.isEmpty()) {
            p.comments.add(new Comment(state.nextId(), me, text));
            state.notify(p.owner, me, "comment", "commented on your post", p.id);
            response = "Commented";
        }
        List<Object> list = new ArrayList<>();
        if (p != null) {
            for (Comment c : p.comments) {
                Json by = Json.obj("name", c.by.name, "avatar_id", c.by.avatar, "username", c.by.username,
                        "id", String.valueOf(c.by.id), "verified", c.by.verified);
                list.add(Json.obj("comments", c.text, "time", c.time, "comment_id", String.valueOf(c.id),
                        "ismycomment", c.by == me ? "TRUE" : "FALSE", "post_id", String.valueOf(p.id),
                        "ismypost", p.owner == me ? "TRUE" : "FALSE", "commented_by", by, "commented", by));
            }
        }
        return Reply.json(200, Json.obj("response", response, "comment", Json.arr(list)));
    }

    /** The post holding the comment of the "commentid" parameter, when the user wrote the comment or owns the post; else null. */
    private Post commentPost(User me, Request r, Comment[] found) {
        int id = Posts.id(r.get("commentid"));
        for (Post p : state.posts.values()) {
            for (Comment c : p.comments) {
                if (c.id == id && (c.by == me || p.owner == me)) {
                    found[0] = c;
                    return p;
                }
            }
        }
        return null;
    }

    private Reply commentEdit(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return stale();
        Comment[] c = new Comment[1];
        Post p = commentPost(me, r, c);
        if (p != null) c[0].text = r.get("text", "").trim();
        return Reply.json(200, Json.obj("status", p == null ? "403" : "200", "response", p == null ? "Not allowed" : "Comment updated"));
    }

    private Reply commentDelete(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return stale();
        Comment[] c = new Comment[1];
        Post p = commentPost(me, r, c);
        if (p != null) p.comments.remove(c[0]);
        return Reply.json(200, Json.obj("status", p == null ? "403" : "200", "response", p == null ? "Not allowed" : "Comment deleted"));
    }

    /** Likedpersons: who reacted to the post. */
    private Reply likedpersons(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return stale();
        Post p = post(me, r.get("postid"));
        List<Object> list = new ArrayList<>();
        if (p != null) {
            for (Map.Entry<Integer, String> e : p.reactions.entrySet()) {
                User u = state.users.get(e.getKey());
                if (u.active) list.add(Json.obj("name", u.name, "avatar", u.avatar, "username", u.username,
                        "verified", u.verified, "id", String.valueOf(u.id), "reaction", e.getValue()));
            }
        }
        return Reply.json(200, Json.arr(list));
    }
}
