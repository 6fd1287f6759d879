/*
 * register keeps one tickets array that every route of this server shares. Posting a ticket
 * numbers it from that array's size, and each later GET on the ticket counts one poll until
 * readyAfterPolls is reached. Every lesson route first passes memberTask, which answers 404 for an
 * unknown task and 403 for a guest or a non-member. The lives list filters by the status computed
 * from the clock and by title, then pages.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.OffsetDateTime;

/**
 * The school server's routes for the live channel: lives, live tickets, open-course tickets and live replays.
 * A live's status comes from its times and the clock: "notStart", "inProgress", "playback" (ended
 * with a replay) or "finished". A live task ("liveTasks") either has a room ("roomUrl", or "extra"
 * for a provider the app may not support; "liveCloudSdk" when the cloud room is on), whose ticket
 * info is ready after "readyAfterPolls" polls, or has ended and has a "replay" answer (url and
 * liveCloudSdk, nonsupport, or an error); a ticket asked for an ended task gets that answer.
 */
final class LiveRoutes {
    private LiveRoutes() {
    }

    static void register(SchoolServer server) {
        JsonArray tickets = new JsonArray();
        server.get("/api/lives", call -> {
            String status = call.param("status");
            JsonArray lives = new JsonArray();
            for (JsonElement live : server.data.getAsJsonArray("lives")) {
                if ((status == null || status.isEmpty() || status.equals(status(live.getAsJsonObject())))
                        && SchoolServer.titleHas(live.getAsJsonObject(), call.param("title"))) {
                    lives.add(live);
                }
            }
            return SchoolServer.page(lives, call);
        });
        server.post("/api/lessons/{taskId}/live_tickets", call -> {
            JsonObject task = memberTask(server, call);
            if (task.has("replay")) {
                return task.get("replay");
            }
            JsonObject ticket = new JsonObject();
            ticket.addProperty("no", task.get("id").getAsInt() + "-" + (tickets.size() + 1));
            ticket.addProperty("taskId", task.get("id").getAsInt());
            ticket.addProperty("userId", SchoolServer.userId(call.user));
            ticket.addProperty("polls", 0);
            tickets.add(ticket);
            return SchoolServer.object("no", ticket.get("no"));
        });
        server.get("/api/lessons/{taskId}/live_tickets/{ticketNo}", call -> {
            JsonObject task = memberTask(server, call);
            JsonObject ticket = null;
            for (JsonElement element : tickets) {
                if (element.getAsJsonObject().get("no").getAsString().equals(call.pathString("ticketNo"))
                        && element.getAsJsonObject().get("taskId").getAsInt() == task.get("id").getAsInt()
                        && element.getAsJsonObject().get("userId").getAsInt() == SchoolServer.userId(call.user)) {
                    ticket = element.getAsJsonObject();
                }
            }
            SchoolServer.found(ticket, "直播票不存在");
            int polls = ticket.get("polls").getAsInt() + 1;
            ticket.addProperty("polls", polls);
            JsonObject info = SchoolServer.object("no", ticket.get("no"));
            if (polls < task.get("readyAfterPolls").getAsInt()) {
                info.addProperty("status", "pending");
                return info;
            }
            info.addProperty("status", "ready");
            info.add("user", SchoolServer.publicUser(call.user));
            for (String key : new String[]{"roomUrl", "extra", "nonsupport", "liveCloudSdk"}) {
                if (task.has(key)) {
                    info.add(key, task.get(key));
                }
            }
            return info;
        });
        server.get("/api/lessons/{taskId}/replay", call -> {
            JsonObject task = memberTask(server, call);
            return SchoolServer.found(task.get("replay"), "该直播暂无回放");
        });
        server.get("/api/open_course_lessons/{id}/live_ticket", call -> {
            JsonObject lesson = (JsonObject) SchoolServer.found(SchoolServer.findById(
                    server.data.getAsJsonArray("openCourseLessons"), call.pathInt("id")), "公开课不存在");
            return SchoolServer.object("roomUrl", lesson.get("roomUrl"));
        });
    }

    /**
     * The live task of the path, for a signed-in member of its course only.
     */
    private static JsonObject memberTask(SchoolServer server, SchoolServer.Call call) {
        JsonObject task = (JsonObject) SchoolServer.found(SchoolServer.findById(
                server.data.getAsJsonArray("liveTasks"), call.pathInt("taskId")), "任务不存在");
        if (call.user == null || !server.isMember(call.user, task.get("courseId").getAsInt())) {
            throw new SchoolServer.HttpError(403, "您还不是该课程的学员");
        }
        return task;
    }

    private static String status(JsonObject live) {
        OffsetDateTime now = OffsetDateTime.now();
        if (OffsetDateTime.parse(live.get("startDate").getAsString()).isAfter(now)) {
            return "notStart";
        }
        if (OffsetDateTime.parse(live.get("endDate").getAsString()).isAfter(now)) {
            return "inProgress";
        }
        return live.get("replayId").getAsInt() != 0 ? "playback" : "finished";
    }
}
