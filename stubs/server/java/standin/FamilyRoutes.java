package standin;

/** Part of the stand-in backend: the routes of families (F1-F8). */
final class FamilyRoutes {

    private FamilyRoutes() {
    }

    static void register(Backend b) {
    }
}
