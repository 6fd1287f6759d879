/*
 * Both routes read server.data directly; the records route keeps only entries whose userId is the
 * caller's.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * The school server's routes for the mine tab: the school's H5 links and the user's project plan records.
 */
final class MineRoutes {
    private MineRoutes() {
    }

    static void register(SchoolServer server) {
        server.get("/api/h5_links", call -> server.data.get("h5Links"));
        server.get("/api/me/project_plan_records", call -> projectPlanRecords(server, call));
    }

    /**
     * The caller's project plan records; a guest has none.
     */
    private static JsonArray projectPlanRecords(SchoolServer server, SchoolServer.Call call) {
        JsonArray records = new JsonArray();
        for (JsonElement record : server.data.getAsJsonArray("projectPlanRecords")) {
            if (call.user != null && record.getAsJsonObject().get("userId").getAsInt() == SchoolServer.userId(call.user)) {
                records.add(record);
            }
        }
        return records;
    }
}
