package standin;

/** Part of the stand-in backend: the routes of the Me page, profile and settings (U1-U21). */
final class MeRoutes {

    private MeRoutes() {
    }

    static void register(Backend b) {
    }
}
