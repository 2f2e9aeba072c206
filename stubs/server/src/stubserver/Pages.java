package stubserver;

import stubserver.Http.Reply;
import stubserver.Http.Request;
import stubserver.Http.Upload;
import stubserver.State.Page;
import stubserver.State.Post;
import stubserver.State.User;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Pages. Its admins (the creator first) run a page; the page's own posts are those its
 * admins posted on it, the others' posts those anyone else posted on it. Categories come from
 * stubs/server/page-categories.txt, one a line; a category's id is its line number.
 */
final class Pages {
    private final State state;
    private final Posts posts;
    private final List<String> categories = new ArrayList<>();

    Pages(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/server/page-categories.txt"), StandardCharsets.UTF_8)) {
                if (!line.trim().isEmpty()) categories.add(line.trim());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        map.put("pagec", this::pagec);
        map.put("newpage", this::newpage);
        map.put("mypages", r -> list(r, true));
        map.put("mylikes", r -> list(r, false));
        map.put("getmypage", this::getmypage);
        map.put("likepage", this::likepage);
        map.put("coverphoto", r -> picture(r, true));
        map.put("dppage", r -> picture(r, false));
        map.put("postdatapage", this::postdatapage);
        map.put("getrolepageposts", r -> pageposts(r, true));
        map.put("getuserpageposts", r -> pageposts(r, false));
        map.put("pagesettings", this::pagesettings);
        map.put("pageprivacysettings", this::pageprivacysettings);
        map.put("pageroles", r -> people(r, true));
        map.put("pagelikers", r -> people(r, false));
    }

    private Page page(Request r, String key) {
        return state.pages.get(Posts.id(r.get(key)));
    }

    private static Reply status(String status, String response) {
        return Reply.json(200, Json.obj("status", status, "response", response));
    }

    /** CreatPageActivity's spinner: the categories in id order. */
    private Reply pagec(Request r) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) out.add(Json.obj("id", String.valueOf(i + 1), "category", categories.get(i)));
        return Reply.json(200, Json.arr(out));
    }

    /** CreatPageActivity: category (id), name, username, about; the creator becomes its admin. */
    private Reply newpage(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        String name = r.get("name", "").trim();
        if (name.isEmpty()) return status("400", "Enter the page's name");
        Page p = new Page(state.nextId());
        p.name = name;
        p.username = r.get("username", "").trim();
        p.about = r.get("about", "").trim();
        p.category = r.get("category", "");
        p.admins.add(me.id);
        state.pages.put(p.id, p);
        return Reply.json(200, Json.obj("status", "200", "response", "Page created", "id", String.valueOf(p.id)));
    }

    /** MyPages (the pages the user runs) and Likes (the pages the user likes): [{id, name, avatar}]. */
    private Reply list(Request r, boolean mine) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        List<Object> out = new ArrayList<>();
        for (Page p : state.pages.values()) {
            if ((mine ? p.admins : p.likers).contains(me.id)) {
                out.add(Json.obj("id", String.valueOf(p.id), "name", p.name, "avatar", p.avatar));
            }
        }
        return Reply.json(200, Json.arr(out));
    }

    private List<Post> posts(User viewer, Page p, boolean own) {
        return posts.visible(viewer, x -> x.to == p.id && p.admins.contains(x.owner.id) == own);
    }

    /** PageActivity and PageGenaralSettings: every key they read. */
    private Reply getmypage(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Page p = page(r, "pageid");
        if (p == null) return Reply.json(404, Json.obj("response", "No such page"));
        int c = Posts.id(p.category);
        String category = c >= 1 && c <= categories.size() ? categories.get(c - 1) : "";
        Json info = Json.obj("about", p.about, "avatar", p.avatar, "cover", p.cover, "email", "", "name", p.name,
                "time", p.time, "timestamp", p.time, "type", "page", "timezone", "", "username", p.username, "verified", "0");
        Json privacy = Json.obj("id", String.valueOf(p.id), "address", p.address, "awards", p.awards, "website", p.website,
                "products", p.products, "phone", p.phone, "message_privacy", p.messagePrivacy,
                "timeline_post_privacy", p.timelinePostPrivacy,
                "category_id", Json.obj("id", p.category, "name", category, "category_id", p.category));
        int postCount = posts(me, p, true).size() + posts(me, p, false).size();
        return Reply.json(200, Json.obj("page_info", info, "privacy", privacy,
                "is_my_like", p.likers.contains(me.id) ? "TRUE" : "FALSE", "is_my_role", p.admins.contains(me.id) ? "admin" : "none",
                "count", Json.obj("status", "200", "response", "Page found", "like_count", String.valueOf(p.likers.size()),
                        "post_count", String.valueOf(postCount))));
    }

    /** PageActivity's like button: toggles; the reply is the button's new label. */
    private Reply likepage(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Page p = page(r, "pageid");
        if (p == null) return Reply.json(404, Json.obj("response", "No such page"));
        boolean liked = !p.likers.remove(me.id) && p.likers.add(me.id);
        return Reply.json(200, Json.obj("status", Json.obj("response", liked ? "Liked" : "Like")));
    }

    /** PageActivity (admins): file "profilepic", id = the page; the cover or the page's picture. */
    private Reply picture(Request r, boolean cover) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Page p = page(r, "id");
        if (p == null || !p.admins.contains(me.id)) return status("403", "Only the page's admins can change it");
        Upload f = r.files.get("profilepic");
        if (f == null) return status("400", "Choose a picture first");
        if (cover) p.cover = f.path;
        else p.avatar = f.path;
        return status("200", cover ? "Cover changed" : "Page picture changed");
    }

    /** PageActivity's composer: the parts of postdata, with pageid for to. */
    private Reply postdatapage(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Page p = page(r, "pageid");
        if (p == null) return Reply.json(404, Json.obj("response", "No such page"));
        if (!p.admins.contains(me.id) && !p.timelinePostPrivacy.equals("everyone")) {
            return Reply.json(200, Json.obj("response", "This page does not take posts from others"));
        }
        Post post = posts.create(me, r, p.id);
        return Reply.json(200, Json.obj("response", post == null ? "Nothing to post" : "Posted successfully"));
    }

    /**
     * Pagepostsofyou (own = the admins' posts) and pagepostsofothers: next = the page of the list
     * from 0. Absent media as each screen takes them: image "NULL" in the first, "" in the other.
     */
    private Reply pageposts(Request r, boolean own) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Page p = page(r, "pageid");
        if (p == null) return Reply.json(404, Json.obj("response", "No such page"));
        List<Post> all = posts(me, p, own), page = Posts.page(all, Posts.id(r.get("next")));
        List<Object> rows = new ArrayList<>();
        for (Post x : page) {
            Map<String, Object> row = posts.row(x, me);
            for (String k : own ? new String[]{"image", "video", "music"} : new String[]{"video", "music"}) {
                if ("".equals(row.get(k))) row.put(k, "NULL");
            }
            rows.add(row);
        }
        return Reply.json(200, Json.obj("total_post_count", Json.obj("count", all.size()),
                "page_post_count", Json.obj("count", page.size()), "posts", Json.arr(rows)));
    }

    /** PageGenaralSettings (admins): name, username, about, products, phone, address, awards, website. */
    private Reply pagesettings(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Page p = page(r, "pageid");
        if (p == null || !p.admins.contains(me.id)) return status("403", "Only the page's admins can change it");
        if (r.get("name", "").trim().isEmpty()) return status("400", "Enter the page's name");
        p.name = r.get("name").trim();
        p.username = r.get("username", p.username).trim();
        p.about = r.get("about", p.about);
        p.products = r.get("products", p.products);
        p.phone = r.get("phone", p.phone);
        p.address = r.get("address", p.address);
        p.awards = r.get("awards", p.awards);
        p.website = r.get("website", p.website);
        return status("200", "Settings saved");
    }

    /** PagePrivacySettings: with mprivacy / tpprivacy ("everyone" or "none") an admin saves them; the reply is the stored values. */
    private Reply pageprivacysettings(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Page p = page(r, "pageid");
        if (p == null) return Reply.json(404, Json.obj("response", "No such page"));
        boolean change = r.has("mprivacy") || r.has("tpprivacy"), admin = p.admins.contains(me.id);
        if (change && admin) {
            p.messagePrivacy = "everyone".equals(r.get("mprivacy", p.messagePrivacy)) ? "everyone" : "none";
            p.timelinePostPrivacy = "everyone".equals(r.get("tpprivacy", p.timelinePostPrivacy)) ? "everyone" : "none";
        }
        return Reply.json(200, Json.obj("id", String.valueOf(p.id), "message_privacy", p.messagePrivacy,
                "timeline_post_privacy", p.timelinePostPrivacy,
                "privacy status", !change ? "Privacy settings" : admin ? "Privacy saved" : "Only the page's admins can change it"));
    }

    /** PageAdminRoles (the admins) and PageLikers: [{name, avatar, username, verified, id}]. */
    private Reply people(Request r, boolean admins) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Page p = page(r, "pageid");
        if (p == null) return Reply.json(404, Json.obj("response", "No such page"));
        Set<Integer> ids = admins ? p.admins : p.likers;
        List<Object> out = new ArrayList<>();
        for (int id : ids) {
            User u = state.users.get(id);
            if (u != null && u.active) {
                out.add(Json.obj("name", u.name, "avatar", u.avatar, "username", u.username, "verified", u.verified, "id", String.valueOf(u.id)));
            }
        }
        return Reply.json(200, Json.arr(out));
    }
}
