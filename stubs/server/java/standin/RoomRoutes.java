package standin;

/** Part of the stand-in backend: the routes of inside a room (R0-R28). */
final class RoomRoutes {

    private RoomRoutes() {
    }

    static void register(Backend b) {
    }
}
