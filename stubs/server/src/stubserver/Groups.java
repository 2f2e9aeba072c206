package stubserver;

import java.util.Map;

/** Issue L: groups. */
final class Groups {
    private final State state;
    private final Posts posts;

    Groups(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
    }
}
