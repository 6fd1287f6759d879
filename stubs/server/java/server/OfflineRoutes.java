/*
 * The three lists share list, which reads the filters once and keeps the items that pass all of
 * them before paging. inCategory finds the asked node anywhere in the tree and then searches its
 * whole subtree. The offline course route is handed to ServiceRoutes. An item past its endDate
 * gets the status ended, so it matches neither notStarted nor inProgress.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;

/**
 * The school server's routes for offline activities, offline classes, offline courses and project plans.
 * The three lists ("offlineActivities", "offlineClasses", "projectPlans") filter by title, category
 * (with its sub-categories in the type's tree of "trainingCategories"), status (notStarted or
 * inProgress, from the item's dates against now) and enrollment status (registered or notRegistered,
 * whether the caller is among the item's memberIds), then page.
 */
final class OfflineRoutes {
    private OfflineRoutes() {
    }

    static void register(SchoolServer server) {
        server.get("/api/offline_activities", call -> list(server, call, "offlineActivities", "offlineActivity", "offlineActivityStatus"));
        server.get("/api/offline_classes", call -> list(server, call, "offlineClasses", "course", "offlineClassStatus"));
        server.get("/api/project_plans", call -> list(server, call, "projectPlans", "projectPlan", "projectStatus"));
        server.get("/api/offline_courses/{id}", call -> ServiceRoutes.withSubscription(
                ServiceRoutes.offlineCourse(server.data, call.pathInt("id")), call.user));
    }

    private static JsonObject list(SchoolServer server, SchoolServer.Call call, String key, String categoryType, String statusParam) {
        JsonArray tree = server.data.getAsJsonObject("trainingCategories").getAsJsonArray(categoryType);
        int categoryId = call.paramInt("categoryId", 0);
        String status = call.param(statusParam);
        String enrollment = call.param("enrollmentStatus");
        JsonArray items = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray(key)) {
            JsonObject item = element.getAsJsonObject();
            if (SchoolServer.titleHas(item, call.param("title"))
                    && (categoryId == 0 || inCategory(item.get("categoryId").getAsInt(), categoryId, tree))
                    && (status == null || status.equals(status(item)))
                    && (enrollment == null || enrollment.equals(enrollment(item, call.user)))) {
                items.add(item);
            }
        }
        return SchoolServer.page(items, call);
    }

    /**
     * Whether the item's category is the asked one or lies below it in the tree.
     */
    static boolean inCategory(int itemCategoryId, int categoryId, JsonArray tree) {
        if (itemCategoryId == categoryId) {
            return true;
        }
        JsonObject node = tree == null ? null : find(tree, categoryId);
        return node != null && node.has("children") && node.get("children").isJsonArray()
                && find(node.getAsJsonArray("children"), itemCategoryId) != null;
    }

    private static JsonObject find(JsonArray nodes, int id) {
        for (JsonElement element : nodes) {
            JsonObject node = element.getAsJsonObject();
            if (node.get("id").getAsInt() == id) {
                return node;
            }
            if (node.has("children") && node.get("children").isJsonArray()) {
                JsonObject below = find(node.getAsJsonArray("children"), id);
                if (below != null) {
                    return below;
                }
            }
        }
        return null;
    }

    /**
     * notStarted before the start date, inProgress until the end date, ended after it.
     */
    private static String status(JsonObject item) {
        OffsetDateTime now = OffsetDateTime.now();
        if (now.isBefore(OffsetDateTime.parse(item.get("startDate").getAsString()))) {
            return "notStarted";
        }
        return now.isAfter(OffsetDateTime.parse(item.get("endDate").getAsString())) ? "ended" : "inProgress";
    }

    private static String enrollment(JsonObject item, JsonObject user) {
        if (user != null) {
            for (JsonElement memberId : item.getAsJsonArray("memberIds")) {
                if (memberId.getAsInt() == SchoolServer.userId(user)) {
                    return "registered";
                }
            }
        }
        return "notRegistered";
    }
}
