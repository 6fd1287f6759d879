package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The school server's routes for search: keyword matching and the search detail per result type.
 * Both read the titles of "courses", "classrooms", "lives", "projectPlans", "offlineCourses",
 * "offlineClasses" and "offlineActivities" and keep the items whose title holds the keyword.
 */
final class SearchRoutes {
    private SearchRoutes() {
    }

    static void register(SchoolServer server) {
        server.get("/api/search/matches", call -> matches(server, call.param("keyword")));
        server.get("/api/search", call -> detail(server, call.param("keyword")));
    }

    /**
     * One suggestion per matching item, with its type and what opening it needs: a course's set id,
     * a live's target, course, replay and times, an offline course's or class's template id.
     */
    private static JsonArray matches(SchoolServer server, String keyword) {
        JsonArray results = new JsonArray();
        for (JsonObject course : found(server, "courses", keyword)) {
            JsonObject result = result(course, "course");
            result.add("courseSetId", course.get("id"));
            results.add(result);
        }
        for (JsonObject classroom : found(server, "classrooms", keyword)) {
            results.add(result(classroom, "classroom"));
        }
        for (JsonObject live : found(server, "lives", keyword)) {
            JsonObject result = result(live, "live");
            for (String key : new String[]{"targetType", "targetId", "courseId", "courseSetId", "replayId"}) {
                result.add(key, live.get(key));
            }
            result.add("startTime", live.get("startDate"));
            result.add("endTime", live.get("endDate"));
            results.add(result);
        }
        for (JsonObject projectPlan : found(server, "projectPlans", keyword)) {
            results.add(result(projectPlan, "projectPlan"));
        }
        for (JsonObject offlineCourse : found(server, "offlineCourses", keyword)) {
            JsonObject result = result(offlineCourse, "offlineCourse");
            result.add("templateId", offlineCourse.get("id"));
            results.add(result);
        }
        for (JsonObject offlineClass : found(server, "offlineClasses", keyword)) {
            JsonObject result = result(offlineClass, "offlineClass");
            result.add("templateId", offlineClass.get("templateId"));
            results.add(result);
        }
        for (JsonObject activity : found(server, "offlineActivities", keyword)) {
            results.add(result(activity, "offlineActivity"));
        }
        return results;
    }

    /**
     * The matching items grouped by type; a type with no match is left out. Offline courses are
     * their classes, as in the offline course channel; a live names its course as the default one.
     */
    private static JsonObject detail(SchoolServer server, String keyword) {
        JsonObject detail = new JsonObject();
        String[][] types = {{"course", "courses"}, {"classroom", "classrooms"}, {"live", "lives"},
                {"projectPlan", "projectPlans"}, {"offlineCourse", "offlineClasses"}, {"offlineActivity", "offlineActivities"}};
        for (String[] type : types) {
            JsonArray items = new JsonArray();
            for (JsonObject item : found(server, type[1], keyword)) {
                JsonObject copy = item.deepCopy();
                if (copy.has("courseId")) {
                    copy.add("defaultCourseId", copy.get("courseId"));
                }
                items.add(copy);
            }
            if (items.size() > 0) {
                detail.add(type[0], items);
            }
        }
        return detail;
    }

    private static List<JsonObject> found(SchoolServer server, String key, String keyword) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray(key)) {
            if (SchoolServer.titleHas(element.getAsJsonObject(), keyword)) {
                items.add(element.getAsJsonObject());
            }
        }
        return items;
    }

    private static JsonObject result(JsonObject item, String type) {
        JsonObject result = new JsonObject();
        result.add("id", item.get("id"));
        result.add("title", item.get("title"));
        result.addProperty("type", type);
        return result;
    }
}
