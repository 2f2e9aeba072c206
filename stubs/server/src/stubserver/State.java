package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Everything the server knows, in memory. Endpoints run one at a time under this object's lock. */
final class State {
    /** The body screens take for "signed in on another device": they test its length == 60. */
    static final String OTHER_DEVICE = "{\"response\":\"Signed in on another device, log in once more\"}";
    static final int UPLOAD_LIMIT_MB = 20;

    static {
        if (OTHER_DEVICE.length() != 60) throw new AssertionError("OTHER_DEVICE must be 60 characters");
    }

    static final class User {
        final int id;
        String username, email, password;
        String name, usertype, gender, dob, skills, weight, height, bodybuild, skin, phone;
        boolean confirmed;
        String confirmCode, otp, token;
        int uploadLimitMb = UPLOAD_LIMIT_MB;
        /** Usernames that asked this user for contact and wait for an answer. */
        final List<String> contactRequests = new ArrayList<>();

        User(int id) {
            this.id = id;
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Path mailFile;

    State(Path workdir) {
        this.mailFile = workdir.resolve("mail.txt");
    }

    User newUser() {
        User u = new User(users.size() + 1);
        users.put(u.id, u);
        return u;
    }

    User byUsername(String username) {
        for (User u : users.values()) if (u.username != null && u.username.equalsIgnoreCase(username)) return u;
        return null;
    }

    User byEmail(String email) {
        for (User u : users.values()) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** Username or e-mail. */
    User byIdentifier(String identifier) {
        if (identifier == null || identifier.isEmpty()) return null;
        User u = byUsername(identifier);
        return u != null ? u : byEmail(identifier);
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

    /** "Sends" a mail: appends a block to <workdir>/mail.txt. */
    void mail(String to, String subject, String body) throws IOException {
        String block = "To: " + to + "\nSubject: " + subject + "\n\n" + body + "\n----\n";
        Files.write(mailFile, block.getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
