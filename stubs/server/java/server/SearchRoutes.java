package server;

/**
 * The school server's routes for search: keyword matching and the search detail per result type.
 */
final class SearchRoutes {
    private SearchRoutes() {
    }

    static void register(SchoolServer server) {
    }
}
