package server;

/**
 * The school server's routes for the course and classroom channels: category trees, training tags, course and classroom searches.
 */
final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register(SchoolServer server) {
    }
}
