package standin;

/** Part of the stand-in backend: the routes of the room games (GM1-GM7). */
final class GameRoutes {

    private GameRoutes() {
    }

    static void register(Backend b) {
    }
}
