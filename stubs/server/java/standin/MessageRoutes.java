package standin;

/** Part of the stand-in backend: the routes of messages and IM (M1-M10). */
final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(Backend b) {
    }
}
