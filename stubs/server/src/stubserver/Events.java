package stubserver;

import java.util.Map;

/** Issue J: castings (events). */
final class Events {
    private final State state;
    private final Posts posts;

    Events(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
    }
}
