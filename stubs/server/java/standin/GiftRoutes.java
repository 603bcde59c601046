package standin;

/** Part of the stand-in backend: the routes of gifts and red envelopes (G1-G9). */
final class GiftRoutes {

    private GiftRoutes() {
    }

    static void register(Backend b) {
    }
}
