package server;

/**
 * The school server's routes for the learning center: the signed-in user's to-do items and their lessons.
 */
final class TodoRoutes {
    private TodoRoutes() {
    }

    static void register(SchoolServer server) {
    }
}
