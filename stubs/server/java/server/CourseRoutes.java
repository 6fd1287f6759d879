package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The school server's routes for the course and classroom channels: category trees, training tags,
 * course and classroom searches. The category trees serve every training type (course, classroom
 * and the offline types) from "trainingCategories", an object keyed by type.
 */
final class CourseRoutes {
    private CourseRoutes() {
    }

    static void register(SchoolServer server) {
        server.get("/api/training_categories", call -> {
            JsonArray tree = server.data.getAsJsonObject("trainingCategories").getAsJsonArray(call.param("type"));
            JsonObject result = SchoolServer.object("data", tree == null ? new JsonArray() : tree);
            result.addProperty("total", result.getAsJsonArray("data").size());
            return result;
        });
    }
}
