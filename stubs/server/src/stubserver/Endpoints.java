package stubserver;

import stubserver.Http.Reply;
import stubserver.Http.Request;
import stubserver.State.User;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/** The endpoints, by name, of "/api/v1.0/rest/<name>": the account ones here, the others in one class an area. */
final class Endpoints {
    final Map<String, Http.Handler> map = new HashMap<>();
    private final State state;
    private final SecureRandom random = new SecureRandom();

    Endpoints(State state) {
        this.state = state;
        on("login", this::login);
        on("forget", this::forget);
        on("email_confirmed_new", this::emailConfirmedNew);
        on("signup", r -> register(r, false));
        on("googlesignup", r -> register(r, true));
        on("confirm", this::confirm);
        Posts posts = new Posts(state, map);
        new Feeds(state, posts, map);
        new Timelines(state, posts, map);
        new People(state, posts, map);
        new Settings(state, posts, map);
        new Searches(state, posts, map);
        new Events(state, posts, map);
        new Pages(state, posts, map);
        new Groups(state, posts, map);
        new Notices(state, posts, map);
    }

    private void on(String name, Http.Handler handler) {
        map.put(name, handler);
    }

    private static Reply ok(Object... keysAndValues) {
        return Reply.json(200, Json.obj(keysAndValues));
    }

    /** SignIn (loopj): identifier (username or e-mail), password. */
    private Reply login(Request r) {
        User u = state.byIdentifier(r.get("identifier"));
        if (u == null || !u.password.equals(r.get("password"))) {
            return Reply.json(401, Json.obj("response", "Invalid username or password"));
        }
        if (!u.confirmed) {
            return Reply.json(403, Json.obj("response", "Please confirm your email address first"));
        }
        return ok("response", "Login successful", "token", state.newToken(u), "username", u.username,
                "reqcount", String.valueOf(u.contactRequests.size()), "uploadlimit", String.valueOf(u.uploadLimitMb));
    }

    /** ForgotActivity (identifier) mails an OTP; OtpConfirm (user, otp, pass) sets the password. */
    private Reply forget(Request r) throws IOException {
        if (r.has("otp") || r.has("pass")) {
            User u = state.byUsername(r.get("user", ""));
            if (u == null || u.otp == null || !u.otp.equals(r.get("otp"))) return ok("response", "Invalid OTP");
            u.password = r.get("pass", "");
            u.otp = null;
            return ok("response", "Password changed, please sign in with the new password");
        }
        User u = state.byIdentifier(r.get("identifier"));
        if (u == null) return Reply.json(404, Json.obj("response", "No account with this username or email"));
        u.otp = String.format("%06d", random.nextInt(1000000));
        state.mail(u.email, "Password reset code",
                "Hello " + u.username + ",\nyour one-time password is: " + u.otp + "\nEnter it in the app to set a new password.");
        return ok("user", u.username, "response", "OTP Sent to mail");
    }

    /** GoogleRegisterAccountActivity: "208" = taken, "200" = free. */
    private Reply emailConfirmedNew(Request r) {
        String email = r.get("email", ""), username = r.get("username", "");
        return ok("email", Json.obj("status", !email.isEmpty() && state.byEmail(email) != null ? "208" : "200"),
                "username", Json.obj("status", !username.isEmpty() && state.byUsername(username) != null ? "208" : "200"));
    }

    /** Signupeditpro: signup (confirmed by the mailed link) and googlesignup (usable at once). */
    private Reply register(Request r, boolean google) throws IOException {
        String email = r.get("email", ""), username = r.get("username", ""), password = r.get("password", "");
        if (state.byEmail(email) != null) return ok("response", "This email is already registered", "status", "208");
        if (state.byUsername(username) != null) return ok("response", "This username is already taken", "status", "208");
        User u = state.newUser();
        u.email = email;
        u.username = username;
        u.password = password;
        u.name = r.get("name", "");
        u.usertype = r.get("usertype", "user");
        u.gender = r.get("gender", "");
        u.dob = r.get("dob", "");
        u.skills = r.get("skills", "");
        u.weight = r.get("weight", "");
        u.height = r.get("height", "");
        u.bodybuild = r.get("bodybuild", "");
        u.skin = r.get("skin", "");
        u.phone = r.get("phone", "");
        if (google) {
            u.confirmed = true;
            return ok("response", "Your account is ready, please sign in", "status", "200");
        }
        u.confirmCode = Http.randomHex(16);
        state.mail(email, "Confirm your account", "Hello " + username + ",\nopen this link to confirm your account:\n"
                + "https://" + r.host + Http.API + "confirm?code=" + u.confirmCode);
        return ok("response", "A confirmation link was sent to " + email, "status", "200");
    }

    /** GET of the mailed link. */
    private Reply confirm(Request r) {
        String code = r.get("code", "");
        for (User u : state.users.values()) {
            if (code.equals(u.confirmCode)) {
                u.confirmed = true;
                u.confirmCode = null;
                return Reply.html(200, "<html><body><p>Your account " + u.username
                        + " is confirmed. You can sign in now.</p></body></html>");
            }
        }
        return Reply.html(404, "<html><body><p>This link is not valid or was already used.</p></body></html>");
    }
}
