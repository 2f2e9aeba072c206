package stubserver;

import java.util.Map;

/** Issue F: timelines, one post by id and the portfolio. */
final class Timelines {
    private final State state;
    private final Posts posts;

    Timelines(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
    }
}
