package stubserver;

import java.util.Map;

/** Issue G: profiles, follows and follow requests, following / followers lists, suggestions, liked pages. */
final class People {
    private final State state;
    private final Posts posts;

    People(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
    }
}
