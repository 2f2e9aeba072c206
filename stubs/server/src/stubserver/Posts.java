package stubserver;

import stubserver.Http.Reply;
import stubserver.Http.Request;
import stubserver.Http.Upload;
import stubserver.State.Post;
import stubserver.State.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Posts: making them from the composers' multipart bodies, who may see them, and the row every post list reads. */
final class Posts {
    /** Posts a page of a list holds. */
    static final int PAGE = 10;
    static final String[] REACTIONS = {"like", "love", "haha", "wow", "angry", "sad"};
    private static final Pattern YOUTUBE = Pattern.compile("(?:youtu\\.be/|[?&]v=|/embed/|/shorts/)([\\w-]{6,})");

    private final State state;

    Posts(State state, Map<String, Http.Handler> map) {
        this.state = state;
        map.put("postdata", this::postdata);
        map.put("postdata_new", this::postdata);
    }

    /** The signed-in user of the request; null when the token is stale or unknown. */
    static User me(State state, Request r) {
        return state.userForToken(r.get("token"));
    }

    /**
     * The composers: text, youtube (a link), map, privacy ("1" = people i follow), to (0 or the id of a
     * user, event, page or group) and the files image, video, audio / music, video_thumb, or one file
     * "media" of any of these kinds.
     */
    private Reply postdata(Request r) {
        User me = me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        int to = id(r.get("to"));
        String timeline = to != me.id && state.kind(to).equals("user") ? state.users.get(to).privacy.get("timeline_post_privacy") : "everyone";
        if (timeline.equals("none") || timeline.equals("following") && !state.users.get(to).follows(me)) {
            return Reply.json(200, Json.obj("response", "You cannot post on this timeline"));
        }
        Post p = create(me, r, to);
        if (p != null && state.kind(to).equals("user")) state.notify(state.users.get(to), me, "timelinepost", "posted on your timeline", p.id);
        return Reply.json(200, Json.obj("response", p == null ? "Nothing to post" : "Posted successfully"));
    }

    static int id(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Stores the post of a composer's request, or returns null when it holds nothing. */
    Post create(User owner, Request r, int to) {
        Post p = new Post(state.nextId(), owner, to);
        p.text = r.get("text", "").trim();
        Matcher yt = YOUTUBE.matcher(r.get("youtube", ""));
        if (yt.find()) p.youtube = yt.group(1);
        p.map = r.get("map", "").trim();
        p.privacy = "1".equals(r.get("privacy")) ? "1" : "";
        for (Upload f : r.files.values()) {
            String field = f.field.equals("media") ? kind(f.path) : f.field;
            switch (field) {
                case "image": p.image = f.path; break;
                case "video": p.video = f.path; break;
                case "audio": case "music": p.music = f.path; break;
                case "video_thumb": p.videoThumb = f.path; break;
                default:
            }
        }
        if (p.video.isEmpty()) p.videoThumb = "";
        if (p.text.isEmpty() && p.youtube.isEmpty() && p.map.isEmpty() && p.image.isEmpty() && p.video.isEmpty() && p.music.isEmpty()) {
            return null;
        }
        state.posts.put(p.id, p);
        return p;
    }

    private static String kind(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        if (ext.matches("jpe?g|png|gif|webp|bmp")) return "image";
        if (ext.matches("mp4|3gp|mkv|webm|mov|avi")) return "video";
        if (ext.matches("mp3|m4a|aac|wav|ogg|amr|flac")) return "audio";
        return "image";
    }

    /** Whether the viewer may see the post: the owner always; a "people i follow" post only the people its owner follows. */
    static boolean canSee(User viewer, Post p) {
        if (!p.owner.active) return false;
        if (viewer == p.owner) return true;
        // Post privacy "following": only the people the owner follows see the posts on its timeline.
        if ((p.to == 0 || p.to == p.owner.id) && "following".equals(p.owner.privacy.get("post_privacy"))) return p.owner.follows(viewer);
        return !p.privacy.equals("1") || p.owner.follows(viewer);
    }

    /** The posts the viewer may see that pass the test, newest first. */
    List<Post> visible(User viewer, Predicate<Post> test) {
        List<Post> out = new ArrayList<>();
        for (Post p : state.posts.values()) if (canSee(viewer, p) && test.test(p)) out.add(0, p);
        return out;
    }

    /** Page `index` (from 0) of a list, PAGE items a page. */
    static <T> List<T> page(List<T> all, int index) {
        int from = Math.max(0, index) * PAGE;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    /**
     * One post as the lists read it, under every name a screen uses for it. Absent media are "";
     * absent thumbnails "NULL". Callers change what one screen reads otherwise.
     */
    Map<String, Object> row(Post p, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        User o = p.owner;
        String id = String.valueOf(p.id), mine = viewer == null ? "" : p.reactions.getOrDefault(viewer.id, "");
        String comments = String.valueOf(p.comments.size()), shares = String.valueOf(p.sharedBy.size());
        for (String k : new String[]{"postid", "post_id"}) m.put(k, id);
        for (String k : new String[]{"postedby", "postedby_name", "by_name", "posted_by_name"}) m.put(k, o.name);
        for (String k : new String[]{"avatar", "by_avatar", "postedby_avatar", "posted_by_avatar"}) m.put(k, o.avatar);
        for (String k : new String[]{"verified", "postedby_verified"}) m.put(k, o.verified);
        m.put("by_id", id); // Profileposts takes its post id from "by_id"
        m.put("postedby_id", String.valueOf(o.id));
        m.put("postedby_url", o.username);
        m.put("postedby_type", "user");
        for (String k : new String[]{"posted", "time", "timestamp", "postedby_time"}) m.put(k, p.time);
        for (String k : new String[]{"text", "postitle", "title"}) m.put(k, p.text);
        m.put("activity_text", "");
        m.put("image", p.image);
        m.put("media", p.image);
        m.put("video", p.video);
        m.put("music", p.music);
        m.put("video_thumb", p.videoThumb.isEmpty() ? "NULL" : p.videoThumb);
        m.put("video_thubmnail", p.videoThumb.isEmpty() ? "NULL" : p.videoThumb);
        for (String k : new String[]{"youtube_id", "youtube_video_id"}) m.put(k, p.youtube);
        for (String k : new String[]{"googlemap", "google_map_name"}) m.put(k, p.map);
        for (String k : new String[]{"youtube_title", "link_title", "link_url", "soundcloud", "soundcloud_uri",
                "sharedby_name", "sharedby_avatar", "sharedby_url", "sharedby_time"}) m.put(k, "");
        m.put("privacy", p.privacy);
        for (String k : new String[]{"comments", "comments_count"}) m.put(k, comments);
        for (String k : new String[]{"shares", "shares_count"}) m.put(k, shares);
        String shared = viewer != null && p.sharedBy.contains(viewer.id) ? "1" : "0";
        m.put("shared", shared);
        m.put("share_count", shared);
        m.put("ismypost", viewer == o ? "TRUE" : "FALSE");
        m.put("ifollow", viewer != null && viewer.follows(o) ? "true" : "false");
        m.put("comment_privacy", o.privacy.get("comment_privacy"));
        for (String k : new String[]{"reaction", "myreaction", "ismyreaction"}) m.put(k, mine);
        m.put("islike", Json.obj("reaction", mine));
        Map<String, Object> counts = new LinkedHashMap<>(), named = new LinkedHashMap<>();
        counts.put("all", String.valueOf(p.reactions.size()));
        named.put("all_count", String.valueOf(p.reactions.size()));
        for (String r : REACTIONS) {
            counts.put(r, String.valueOf(p.count(r)));
            named.put(r + "_count", String.valueOf(p.count(r)));
        }
        counts.put("happy", counts.get("love"));
        counts.put("anger", counts.get("angry"));
        m.put("reactions", counts);
        m.put("reactions_count", named);
        String kind = state.kind(p.to);
        m.put("r_id", String.valueOf(p.to));
        m.put("r_type", kind);
        m.put("r_name", kind.equals("user") ? state.users.get(p.to).name : kind.equals("event") ? state.events.get(p.to).name
                : kind.equals("page") ? state.pages.get(p.to).name : kind.equals("group") ? state.groups.get(p.to).name : "");
        m.put("r_username", kind.equals("user") ? state.users.get(p.to).username : "");
        return m;
    }

    /** Rows of the posts. */
    List<Object> rows(List<Post> list, User viewer) {
        List<Object> out = new ArrayList<>();
        for (Post p : list) out.add(row(p, viewer));
        return out;
    }
}
