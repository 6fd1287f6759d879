package server;

/**
 * The school server's routes for the service calls that no screen makes.
 */
final class ServiceRoutes {
    private ServiceRoutes() {
    }

    static void register(SchoolServer server) {
    }
}
