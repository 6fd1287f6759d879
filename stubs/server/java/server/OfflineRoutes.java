package server;

/**
 * The school server's routes for offline activities, offline classes, offline courses and project plans.
 */
final class OfflineRoutes {
    private OfflineRoutes() {
    }

    static void register(SchoolServer server) {
    }
}
