package stubserver;

import java.util.Map;

/** Issue H: profile, privacy, mail and password settings, deactivation, profile picture and cover. */
final class Settings {
    private final State state;
    private final Posts posts;

    Settings(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
    }
}
