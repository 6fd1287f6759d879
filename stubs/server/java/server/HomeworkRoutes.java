package server;

/**
 * The school server's routes for homework results by lesson and homework info by media id.
 */
final class HomeworkRoutes {
    private HomeworkRoutes() {
    }

    static void register(SchoolServer server) {
    }
}
