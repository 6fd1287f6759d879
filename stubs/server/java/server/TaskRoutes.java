package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The school server's routes for finishing a task for the signed-in user.
 */
final class TaskRoutes {
    private TaskRoutes() {
    }

    static void register(SchoolServer server) {
        server.post("/api/courses/{courseId}/tasks/{taskId}/finish", call -> finish(server, call));
    }

    /**
     * Records the task of the course as finished for the caller, a member of the course, and
     * answers with the task's result ({"result": "finish"}).
     */
    private static JsonElement finish(SchoolServer server, SchoolServer.Call call) {
        if (call.user == null) {
            throw new SchoolServer.HttpError(401, "请先登录");
        }
        int courseId = call.pathInt("courseId");
        SchoolServer.found(server.findCourse(courseId), "课程不存在");
        JsonObject task = SchoolServer.findById(server.data.getAsJsonArray("courseTasks"), call.pathInt("taskId"));
        if (task == null || task.get("courseId").getAsInt() != courseId) {
            throw new SchoolServer.HttpError(404, "任务不存在");
        }
        if (!server.isMember(call.user, courseId)) {
            throw new SchoolServer.HttpError(403, "您不是课程学员");
        }
        JsonObject result = taskResult(server.data.getAsJsonArray("taskResults"), SchoolServer.userId(call.user), task.get("id").getAsInt());
        result.addProperty("status", "finish");
        return SchoolServer.object("result", result.get("status"));
    }

    /**
     * The caller's result of the task, added when there is none yet.
     */
    private static JsonObject taskResult(JsonArray results, int userId, int taskId) {
        for (JsonElement element : results) {
            JsonObject result = element.getAsJsonObject();
            if (result.get("userId").getAsInt() == userId && result.get("taskId").getAsInt() == taskId) {
                return result;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("userId", userId);
        result.addProperty("taskId", taskId);
        results.add(result);
        return result;
    }
}
