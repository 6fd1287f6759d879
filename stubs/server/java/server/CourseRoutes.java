/*
 * register adds four GET routes to the server. The two searches share search, which first gathers
 * the asked category and all its descendants through collect. It then keeps the items that match
 * the title, fall in that category set and carry every asked tag. Next it sorts them numerically
 * by the named field, treating a missing field as 0. Finally it hands the list to
 * SchoolServer.page.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
        server.get("/api/training_tags", call -> {
            JsonArray tags = server.data.getAsJsonObject("trainingTags").getAsJsonArray(call.param("type"));
            return SchoolServer.page(tags == null ? new JsonArray() : tags, call);
        });
        server.get("/api/courses", call -> search(server, "courses", "course", call));
        server.get("/api/classrooms", call -> search(server, "classrooms", "classroom", call));
    }

    /**
     * The items of a data key whose title holds "title", whose category is "categoryId" or below it
     * in the type's tree, and that carry every id of "tagIds"; ordered by "sort" (a field name, with
     * a leading "-" for descending) and paged.
     */
    private static JsonObject search(SchoolServer server, String key, String type, SchoolServer.Call call) {
        int categoryId = call.paramInt("categoryId", 0);
        Set<Integer> categories = new HashSet<>();
        if (categoryId != 0) {
            collect(server.data.getAsJsonObject("trainingCategories").getAsJsonArray(type), categoryId, false, categories);
        }
        String tagIds = call.param("tagIds");
        List<String> tags = tagIds == null || tagIds.isEmpty() ? new ArrayList<>() : Arrays.asList(tagIds.split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray(key)) {
            JsonObject item = element.getAsJsonObject();
            if (SchoolServer.titleHas(item, call.param("title"))
                    && (categoryId == 0 || categories.contains(item.get("categoryId").getAsInt()))
                    && hasTags(item, tags)) {
                found.add(item);
            }
        }
        String sort = call.param("sort");
        if (sort != null && !sort.isEmpty()) {
            String field = sort.startsWith("-") ? sort.substring(1) : sort;
            Comparator<JsonObject> order = Comparator.comparingDouble(item -> item.has(field) ? item.get(field).getAsDouble() : 0);
            found.sort(sort.startsWith("-") ? order.reversed() : order);
        }
        JsonArray items = new JsonArray();
        found.forEach(items::add);
        return SchoolServer.page(items, call);
    }

    /**
     * Adds the id of the category and of every category below it to ids.
     */
    private static void collect(JsonArray tree, int categoryId, boolean below, Set<Integer> ids) {
        if (tree == null) {
            return;
        }
        for (JsonElement element : tree) {
            JsonObject category = element.getAsJsonObject();
            boolean match = below || category.get("id").getAsInt() == categoryId;
            if (match) {
                ids.add(category.get("id").getAsInt());
            }
            collect(category.getAsJsonArray("children"), categoryId, match, ids);
        }
    }

    private static boolean hasTags(JsonObject item, List<String> tags) {
        List<String> own = new ArrayList<>();
        for (JsonElement tag : item.getAsJsonArray("tagIds")) {
            own.add(tag.getAsString());
        }
        return own.containsAll(tags);
    }
}
