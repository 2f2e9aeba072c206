package stubserver;

import java.util.Map;

/** Issue M: notifications and contact requests. */
final class Notices {
    private final State state;
    private final Posts posts;

    Notices(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
    }
}
