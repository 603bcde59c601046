package standin;

/** Part of the stand-in backend: the routes of posts and dating (P1-P13). */
final class PostRoutes {

    private PostRoutes() {
    }

    static void register(Backend b) {
    }
}
