package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the server knows, in memory. Endpoints run one at a time under this object's lock. */
final class State {
    /** The body screens take for "signed in on another device": they test its length == 60. */
    static final String OTHER_DEVICE = "{\"response\":\"Signed in on another device, log in once more\"}";
    static final int UPLOAD_LIMIT_MB = 20;

    static {
        if (OTHER_DEVICE.length() != 60) throw new AssertionError("OTHER_DEVICE must be 60 characters");
    }

    /** Users, posts, comments, events, pages and groups share one id space, so a post's "to" names one thing. */
    private int lastId;

    int nextId() {
        return ++lastId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static final class User {
        final int id;
        String username, email, password;
        String name, usertype, gender, dob, skills, weight, height, bodybuild, skin, phone;
        String ethnicity = "", about = "", timezone = "", currentcity = "", hometown = "";
        /** Relative paths of uploads, or null for none. */
        String avatar, cover;
        String verified = "0";
        boolean confirmed, active = true;
        String confirmCode, otp, token;
        int uploadLimitMb = UPLOAD_LIMIT_MB;
        /** Usernames that asked this user for contact and wait for an answer. */
        final List<String> contactRequests = new ArrayList<>();
        /** Usernames whose contact request this user accepted: they see the number and e-mail whatever contact_privacy says. */
        final Set<String> contactAllowed = new LinkedHashSet<>();
        /** Ids of the users this one follows; ids of those who asked to follow this (private) user. */
        final Set<Integer> following = new LinkedHashSet<>(), followRequests = new LinkedHashSet<>();
        /** confirm_followers "0"/"1"; follow, message, comment, post privacy "everyone"/"following";
         *  timeline_post_privacy "everyone"/"following"/"none"; contact_privacy "0" everyone, "1" none. */
        final Map<String, String> privacy = new LinkedHashMap<>();
        /** Mail notification switches "1"/"0" by name (follow, comment, postlike, ...). */
        final Map<String, String> mail = new LinkedHashMap<>();

        User(int id) {
            this.id = id;
            privacy.put("confirm_followers", "0");
            for (String k : new String[]{"follow_privacy", "message_privacy", "comment_privacy", "post_privacy", "timeline_post_privacy"}) {
                privacy.put(k, "everyone");
            }
            privacy.put("contact_privacy", "0");
            for (String k : new String[]{"follow", "comment", "postlike", "postshare", "groupjoined", "pagelike", "message", "timelinepost"}) {
                mail.put(k, "1");
            }
        }

        boolean follows(User other) {
            return other != null && following.contains(other.id);
        }
    }

    /** A post: media are relative upload paths ("" when absent); "to" is 0 or the id of a user, event, page or group. */
    static final class Post {
        final int id;
        final User owner;
        final int to;
        final String time = now();
        String text = "", image = "", video = "", videoThumb = "", music = "", youtube = "", map = "";
        /** "" public, "1" ("people i follow") only the people the owner follows. */
        String privacy = "";
        /** Whether the post is in its owner's portfolio (the owner can remove it from there). */
        boolean portfolio = true;
        /** Reaction (like, love, haha, wow, angry, sad) by user id. */
        final Map<Integer, String> reactions = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
        final Set<Integer> sharedBy = new LinkedHashSet<>(), reportedBy = new LinkedHashSet<>();

        Post(int id, User owner, int to) {
            this.id = id;
            this.owner = owner;
            this.to = to;
        }

        int count(String reaction) {
            int n = 0;
            for (String r : reactions.values()) if (r.equals(reaction)) n++;
            return n;
        }
    }

    static final class Comment {
        final int id;
        final User by;
        final String time = now();
        String text;

        Comment(int id, User by, String text) {
            this.id = id;
            this.by = by;
            this.text = text;
        }
    }

    /** Something that happened to a user: who did it, what ("follow", "comment", ...), and on what (a post or event id, or 0). */
    static final class Notice {
        final int id;
        final User to, from;
        final String type, text, time = now();
        final int about;
        boolean seen;
        /** Handed out by appnotifications once already. */
        boolean notified;

        Notice(int id, User to, User from, String type, String text, int about) {
            this.id = id;
            this.to = to;
            this.from = from;
            this.type = type;
            this.text = text;
            this.about = about;
        }
    }

    /** A casting call; start and end are "yyyy-MM-dd HH:mm". */
    static final class Event {
        final int id;
        final User host;
        String name = "", place = "", about = "", cover, start = "", end = "", showDateTime = "1";
        final Set<Integer> going = new LinkedHashSet<>(), interested = new LinkedHashSet<>(), invited = new LinkedHashSet<>(),
                reportedBy = new LinkedHashSet<>();

        Event(int id, User host) {
            this.id = id;
            this.host = host;
        }
    }

    static final class Page {
        final int id;
        String name = "", username = "", about = "", category = "", avatar, cover;
        final Set<Integer> admins = new LinkedHashSet<>(), likers = new LinkedHashSet<>();
        final String time = now();
        String products = "", phone = "", address = "", awards = "", website = "";
        /** "everyone" or "none": who may message the page, who may post on it besides its admins. */
        String messagePrivacy = "everyone", timelinePostPrivacy = "everyone";

        Page(int id) {
            this.id = id;
        }
    }

    static final class Group {
        final int id;
        String name = "", about = "", avatar;
        final Set<Integer> members = new LinkedHashSet<>(), admins = new LinkedHashSet<>();

        Group(int id) {
            this.id = id;
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Event> events = new LinkedHashMap<>();
    final Map<Integer, Page> pages = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    /** Posts by id, oldest first. */
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Path mailFile;

    State(Path workdir) {
        this.mailFile = workdir.resolve("mail.txt");
    }

    User newUser() {
        User u = new User(nextId());
        users.put(u.id, u);
        return u;
    }

    User byUsername(String username) {
        for (User u : users.values()) if (u.active && u.username != null && u.username.equalsIgnoreCase(username)) return u;
        return null;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.active && u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** Username or e-mail. */
    User byIdentifier(String identifier) {
        if (identifier == null || identifier.isEmpty()) return null;
        User u = byUsername(identifier);
        return u != null ? u : byEmail(identifier);
    }

    /** The active user of a numeric id parameter, or null. */
    User user(String id) {
        try {
            User u = users.get(Integer.parseInt(id.trim()));
            return u != null && u.active ? u : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** What a post's "to" names: "user", "event", "page", "group", or "" for 0 and unknown ids. */
    String kind(int id) {
        return users.containsKey(id) ? "user" : events.containsKey(id) ? "event" : pages.containsKey(id) ? "page"
                : groups.containsKey(id) ? "group" : "";
    }

    /** A fresh token for the user; the one it had before becomes stale. */
    String newToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = Http.randomHex(16);
        tokens.put(u.token, u);
        return u.token;
    }

    /** The user the token belongs to, or null when it is unknown or stale (reply OTHER_DEVICE then). */
    User userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Forgets the user's token (a deactivated account). */
    void dropToken(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = null;
    }

    /** Tells a user that another one did something (not when they are the same user). */
    void notify(User to, User from, String type, String text, int about) {
        if (to != null && to != from) notices.add(new Notice(nextId(), to, from, type, text, about));
    }

    /** "Sends" a mail: appends a block to <workdir>/mail.txt. */
    void mail(String to, String subject, String body) throws IOException {
        String block = "To: " + to + "\nSubject: " + subject + "\n\n" + body + "\n----\n";
        Files.write(mailFile, block.getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
