package stubserver;

import stubserver.Http.Reply;
import stubserver.Http.Request;
import stubserver.State.Group;
import stubserver.State.Post;
import stubserver.State.User;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Groups (made from stubs/server/groups.txt), their members and admins, their posts (posts whose "to" is the group). */
final class Groups {
    private final State state;
    private final Posts posts;

    Groups(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
        try {
            for (String line : Files.readAllLines(Paths.get("stubs/server/groups.txt"))) {
                String[] f = line.split("\\s*\\|\\s*");
                if (line.startsWith("#") || f.length < 6) continue;
                User admin = state.newUser();
                admin.username = f[2];
                admin.email = f[3];
                admin.password = f[4];
                admin.name = f[5];
                admin.usertype = "user";
                admin.gender = admin.dob = admin.skills = admin.weight = admin.height = admin.bodybuild = admin.skin = admin.phone = "";
                admin.confirmed = true;
                Group g = new Group(state.nextId());
                g.name = f[0];
                g.about = f[1];
                g.members.add(admin.id);
                g.admins.add(admin.id);
                state.groups.put(g.id, g);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        map.put("mygroups", this::mygroups);
        map.put("getgroup", this::getgroup);
        map.put("getmygroupposts", this::getmygroupposts);
        map.put("grouppostscount", this::grouppostscount);
        map.put("groupmember/memlists", r -> people(r, "follower", false));
        map.put("groupmember/adminlists", r -> people(r, "admin", true));
        map.put("groupmember/addmemlists", this::addmemlists);
        map.put("groupmember/memadd", r -> change(r, "memadd"));
        map.put("groupmember/memremove", r -> change(r, "memremove"));
        map.put("groupmember/makeadmin", r -> change(r, "makeadmin"));
        map.put("groupmember/admremove", r -> change(r, "admremove"));
    }

    private Group group(Request r) {
        return state.groups.get(Posts.id(r.get("groupid")));
    }

    private static String flag(boolean b) {
        return b ? "TRUE" : "FALSE";
    }

    private List<Post> posts(User viewer, Group g) {
        return posts.visible(viewer, p -> p.to == g.id);
    }

    /** ListofGroups: the groups the user is a member of. */
    private Reply mygroups(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        List<Object> out = new ArrayList<>();
        for (Group g : state.groups.values()) {
            if (g.members.contains(me.id)) {
                out.add(Json.obj("id", String.valueOf(g.id), "name", g.name, "avatar", g.avatar == null ? "NULL" : g.avatar,
                        "is_admin", flag(g.admins.contains(me.id))));
            }
        }
        return Reply.json(200, Json.arr(out));
    }

    /** Group_Activity: groupid. */
    private Reply getgroup(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Group g = group(r);
        if (g == null) return Reply.json(404, Json.obj("response", "No such group"));
        return Reply.json(200, Json.obj("group_info", Json.obj("name", g.name, "about", g.about, "avatar", g.avatar == null ? "NULL" : g.avatar),
                "is_user_admin", flag(g.admins.contains(me.id)),
                "count", Json.obj("member_count", String.valueOf(g.members.size()), "post_count", String.valueOf(posts(me, g).size()))));
    }

    /** Group_posts_new: groupid, next (page from 0). */
    private Reply getmygroupposts(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Group g = group(r);
        List<Post> list = g == null ? new ArrayList<>() : Posts.page(posts(me, g), Posts.id(r.get("next")));
        return Reply.json(200, Json.obj("post", Json.arr(posts.rows(list, me))));
    }

    private Reply grouppostscount(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Group g = group(r);
        return Reply.json(200, Json.obj("count", g == null ? 0 : posts(me, g).size()));
    }

    /** A user as the member lists read one; an absent avatar is "NULL". */
    private static Map<String, Object> person(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_name", u.name);
        m.put("user_avatar", u.avatar == null ? "NULL" : u.avatar);
        m.put("user_username", u.username);
        m.put("id", String.valueOf(u.id));
        return m;
    }

    /** Group_Members ([{follower, isadmin}]) and Group_Admins ([{admin, ismyadmin}: the admin is the viewer]). */
    private Reply people(Request r, String key, boolean admins) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Group g = group(r);
        List<Object> out = new ArrayList<>();
        if (g != null) {
            for (int id : admins ? g.admins : g.members) {
                User u = state.users.get(id);
                if (!u.active) continue;
                out.add(Json.obj(key, person(u), admins ? "ismyadmin" : "isadmin", flag(admins ? u == me : g.admins.contains(id))));
            }
        }
        return Reply.json(200, Json.arr(out));
    }

    /** Group_addmemebers: the viewer's followers who are not members. */
    private Reply addmemlists(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Group g = group(r);
        List<Object> out = new ArrayList<>();
        for (User u : state.users.values()) {
            if (g != null && u.active && u.follows(me) && !g.members.contains(u.id)) {
                out.add(Json.obj("follower", person(u), "ismember", "FALSE"));
            }
        }
        return Reply.json(200, Json.arr(out));
    }

    /**
     * An admin's change of a member (groupid, userid): {status, response}. Group_addmemebers takes
     * status "200" as success (memadd); Group_Members and Group_Admins take "404" (memremove, makeadmin, admremove).
     */
    private Reply change(Request r, String what) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Group g = group(r);
        User u = state.user(r.get("userid", ""));
        String status = "404", response;
        if (g == null || !g.admins.contains(me.id)) {
            status = "403";
            response = "Only the group's admins can do this";
        } else if (u == null) {
            status = "208";
            response = "No such user";
        } else if (what.equals("memadd")) {
            status = g.members.add(u.id) ? "200" : "208";
            response = status.equals("200") ? u.name + " was added to the group" : u.name + " is already a member";
            if (status.equals("200")) state.notify(u, me, "group", "added you to the group " + g.name, 0);
        } else if (!g.members.contains(u.id)) {
            status = "208";
            response = u.name + " is not a member";
        } else if (what.equals("memremove")) {
            g.members.remove(u.id);
            g.admins.remove(u.id);
            response = u.name + " was removed from the group";
        } else if (what.equals("makeadmin")) {
            g.admins.add(u.id);
            response = u.name + " is now an admin";
        } else {
            g.admins.remove(u.id);
            response = u.name + " is no longer an admin";
        }
        return Reply.json(200, Json.obj("status", status, "response", response));
    }
}
