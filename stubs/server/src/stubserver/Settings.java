package stubserver;

import stubserver.Http.Reply;
import stubserver.Http.Request;
import stubserver.Http.Upload;
import stubserver.State.User;

import java.util.LinkedHashMap;
import java.util.Map;

/** Profile, privacy, mail and password settings, deactivation, profile picture and cover. */
final class Settings {
    /** Privacysettings' form keys and the privacy names they set. */
    private static final String[][] PRIVACY = {{"conf_foll", "confirm_followers"}, {"foll_priv", "follow_privacy"},
            {"msg_priv", "message_privacy"}, {"com_priv", "comment_privacy"}, {"tm_ps_priv", "timeline_post_privacy"},
            {"post_priv", "post_privacy"}, {"contact_privacy", "contact_privacy"}};

    private final State state;

    Settings(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        map.put("profileupdate", this::profileupdate);
        map.put("privacy", this::privacy);
        map.put("notifications", this::notifications);
        map.put("resetpass", this::resetpass);
        map.put("deactivate", this::deactivate);
        map.put("profilepic", r -> picture(r, false));
        map.put("coverpic", r -> picture(r, true));
    }

    /** SettingsActivity: every field of the form; an absent one (bodybuild, ethnicity, skin unpicked) stays. */
    private Reply profileupdate(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        String username = r.get("username", me.username), email = r.get("email", me.email), status;
        User other = state.byUsername(username), sameMail = state.byEmail(email);
        if (other != null && other != me) {
            status = "This username is already taken";
        } else if (sameMail != null && sameMail != me) {
            status = "This email is already registered";
        } else {
            me.username = username;
            me.email = email;
            me.name = r.get("fullname", me.name);
            me.about = r.get("about", me.about);
            me.gender = r.get("gender", me.gender);
            me.skills = r.get("skills", me.skills);
            me.weight = r.get("weight", me.weight);
            me.height = r.get("height", me.height);
            me.bodybuild = r.get("bodybuild", me.bodybuild);
            me.currentcity = r.get("ccity", me.currentcity);
            me.ethnicity = r.get("ethnicity", me.ethnicity);
            me.hometown = r.get("hometown", me.hometown);
            me.timezone = r.get("timezone", me.timezone);
            me.dob = r.get("birthday", me.dob);
            me.skin = r.get("skin", me.skin);
            me.phone = r.get("phone", me.phone);
            status = "Profile updated";
        }
        return Reply.json(200, Json.arr(Json.obj("profile status", status)));
    }

    /** Privacysettings: the token alone loads; with setting keys it saves those. Both answer the state. */
    private Reply privacy(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        for (String[] k : PRIVACY) if (r.has(k[0])) me.privacy.put(k[1], r.get(k[0]));
        return Reply.json(200, Json.arr(Json.obj(me.privacy)));
    }

    /** EmailNotifications: the switches sent ("1"/"0") change; absent ones stay; the reply is them all. */
    private Reply notifications(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Map<String, Object> all = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : me.mail.entrySet()) {
            if (r.has(e.getKey())) e.setValue(r.get(e.getKey()));
            all.put("mailnotif_" + e.getKey(), e.getValue());
        }
        return Reply.json(200, Json.arr(all));
    }

    /** PasswordSettings: token, current_pass, new_pass. */
    private Reply resetpass(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        String current = r.get("current_pass", ""), next = r.get("new_pass", "");
        if (!me.password.equals(current)) return Reply.json(200, Json.obj("response", "Current password is wrong"));
        if (next.isEmpty()) return Reply.json(200, Json.obj("response", "Enter a new password"));
        me.password = next;
        return Reply.json(200, Json.obj("response", "Password changed"));
    }

    /** DeactivateAccount: the account can no longer sign in and is found nowhere. */
    private Reply deactivate(Request r) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        me.active = false;
        state.dropToken(me);
        return Reply.json(200, Json.arr(Json.obj("response", "Your account is deactivated")));
    }

    /** TimelinePropic / TimelineCover: multipart file "profilepic" and token; {status, response, path}. */
    private Reply picture(Request r, boolean cover) {
        User me = Posts.me(state, r);
        if (me == null) return Reply.text(200, State.OTHER_DEVICE);
        Upload f = r.files.get("profilepic");
        if (f == null) return Reply.json(200, Json.obj("status", "400", "response", "No picture was sent", "path", ""));
        if (cover) me.cover = f.path;
        else me.avatar = f.path;
        return Reply.json(200, Json.obj("status", "200", "response", (cover ? "Cover" : "Profile picture") + " updated", "path", f.path));
    }
}
