package stubserver;

import java.util.Map;

/** Issue I: the searches (people, pages, groups, filters). */
final class Searches {
    private final State state;
    private final Posts posts;

    Searches(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
    }
}
