package server;

/**
 * The school server's routes for finishing a task for the signed-in user.
 */
final class TaskRoutes {
    private TaskRoutes() {
    }

    static void register(SchoolServer server) {
    }
}
