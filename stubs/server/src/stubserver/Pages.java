package stubserver;

import java.util.Map;

/** Issue K: pages. */
final class Pages {
    private final State state;
    private final Posts posts;

    Pages(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
    }
}
