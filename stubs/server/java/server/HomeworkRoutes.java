/*
 * Both routes read server.data; homeworkResult scans homeworkResults for the caller's entry on the
 * lesson and answers 404 when there is none.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The school server's routes for homework results by lesson and homework info by media id.
 */
final class HomeworkRoutes {
    private HomeworkRoutes() {
    }

    static void register(SchoolServer server) {
        server.get("/api/homeworks/{mediaId}", call -> SchoolServer.found(
                SchoolServer.findById(server.data.getAsJsonArray("homeworks"), call.pathInt("mediaId")), "作业不存在"));
        server.get("/api/lessons/{lessonId}/homework_result", call -> homeworkResult(server, call));
    }

    /**
     * The caller's result of the lesson's homework; a guest or a user who has handed in nothing has
     * none.
     */
    private static JsonElement homeworkResult(SchoolServer server, SchoolServer.Call call) {
        int lessonId = call.pathInt("lessonId");
        for (JsonElement element : server.data.getAsJsonArray("homeworkResults")) {
            JsonObject result = element.getAsJsonObject();
            if (call.user != null && result.get("lessonId").getAsInt() == lessonId
                    && result.get("userId").getAsInt() == SchoolServer.userId(call.user)) {
                return result;
            }
        }
        throw new SchoolServer.HttpError(404, "作业结果不存在");
    }
}
