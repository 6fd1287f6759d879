package server;

/**
 * The school server's routes for the mine tab: the school's H5 links and the user's project plan records.
 */
final class MineRoutes {
    private MineRoutes() {
    }

    static void register(SchoolServer server) {
    }
}
