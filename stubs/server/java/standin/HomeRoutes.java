package standin;

/** Part of the stand-in backend: the routes of the home page and room lists (H1-H10). */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Backend b) {
    }
}
