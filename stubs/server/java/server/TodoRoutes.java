package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The school server's routes for the learning center: the signed-in user's to-do items (their
 * lessons are the course tasks that ServiceRoutes serves).
 */
final class TodoRoutes {
    private TodoRoutes() {
    }

    static void register(SchoolServer server) {
        server.get("/api/me/todos", call -> todos(server, call));
    }

    /**
     * The caller's to-do items as TodoItemList has them, none for a guest. The app sends the order (join_time or
     * end_time) as status and the search keyword as deadline; type picks one target type, empty
     * for all. types lists the target types among the items the keyword matches, start and limit
     * cut the page.
     */
    private static JsonObject todos(SchoolServer server, SchoolServer.Call call) {
        String type = call.param("type");
        String keyword = call.param("deadline");
        List<JsonObject> items = new ArrayList<>();
        Set<String> types = new LinkedHashSet<>();
        for (JsonElement element : server.data.getAsJsonArray("todos")) {
            JsonObject item = element.getAsJsonObject();
            if (call.user == null || item.get("userId").getAsInt() != SchoolServer.userId(call.user)
                    || !matches(item, keyword)) {
                continue;
            }
            String targetType = item.get("target_type").getAsString();
            types.add(targetType);
            if (type == null || type.isEmpty() || type.equals(targetType)) {
                items.add(item);
            }
        }
        if ("end_time".equals(call.param("status"))) {
            // The nearest deadline first; an item without one ("0") comes last.
            items.sort(Comparator.comparingLong(item -> deadline(item)));
        } else {
            items.sort(Comparator.comparingLong((JsonObject item) -> item.get("join_time").getAsLong()).reversed());
        }
        int start = call.paramInt("start", 0);
        int limit = call.paramInt("limit", 10);
        JsonArray data = new JsonArray();
        for (int i = start; i >= 0 && i < items.size() && i < start + limit; i++) {
            data.add(items.get(i));
        }
        JsonObject result = SchoolServer.object("data", data);
        result.addProperty("total", items.size());
        result.addProperty("page", limit > 0 ? start / limit + 1 : 1);
        result.addProperty("size", limit);
        JsonArray typeList = new JsonArray();
        types.forEach(typeList::add);
        result.add("types", typeList);
        return result;
    }

    /**
     * Whether the item's title or one of its sub-items' titles holds the keyword.
     */
    private static boolean matches(JsonObject item, String keyword) {
        if (SchoolServer.titleHas(item, keyword)) {
            return true;
        }
        if (item.has("child")) {
            for (JsonElement child : item.getAsJsonArray("child")) {
                if (SchoolServer.titleHas(child.getAsJsonObject(), keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static long deadline(JsonObject item) {
        long end = item.get("end_time").getAsLong();
        return end == 0 ? Long.MAX_VALUE : end;
    }
}
