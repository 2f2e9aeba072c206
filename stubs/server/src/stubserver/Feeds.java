package stubserver;

import java.util.Map;

/** Issue E: the home's feeds, the menu's own profile (mypro) and what a post row does (reactions, shares, edits, comments). */
final class Feeds {
    private final State state;
    private final Posts posts;

    Feeds(State state, Posts posts, Map<String, Http.Handler> map) {
        this.state = state;
        this.posts = posts;
    }
}
