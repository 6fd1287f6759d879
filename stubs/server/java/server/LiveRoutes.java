package server;

/**
 * The school server's routes for the live channel: lives, live tickets, open-course tickets and live replays.
 */
final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(SchoolServer server) {
    }
}
