package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The school server's routes for the service calls that no screen makes: the discovery columns,
 * the school's banners and site, categories, a course's catalogue, tasks and their media, and
 * testpapers (start, redo, finish, show and grade). A testpaper result keeps the answers that its
 * finish sent; grading reads them against "testpapers" each time it is asked. Offline courses (by
 * category in the "course" tree), their subscription (the course's subscriberIds), their classes
 * ("offlineClasses" whose templateId is the course) and joining a class (its memberIds).
 */
final class ServiceRoutes {
    private ServiceRoutes() {
    }

    static void register(SchoolServer server) {
        JsonObject data = server.data;
        server.get("/api/discovery_columns", call -> discoveryColumns(server.discovery(call.user)));
        server.get("/mapi_v2/school/banners", call -> data.getAsJsonObject("discovery").get("banner"));
        server.get("/mapi_v2/school/site", call -> {
            JsonObject site = data.getAsJsonObject("school").deepCopy();
            site.addProperty("url", server.host());
            return SchoolServer.object("site", site);
        });
        server.get("/api/categories/{type}", call -> categories(data, call.pathString("type"), call.param("orderBy")));
        server.get("/api/courses/{id}/items", call -> {
            int courseId = call.pathInt("id");
            SchoolServer.found(server.findCourse(courseId), "课程不存在");
            boolean withLessons = call.paramInt("fetchSubItems", 0) == 1;
            JsonArray items = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("courseItems")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("courseId").getAsInt() == courseId && (withLessons || !"lesson".equals(item.get("type").getAsString()))) {
                    items.add(item);
                }
            }
            return items;
        });
        server.get("/api/lessons/{taskId}", call -> task(data, call.pathInt("taskId")));
        server.get("/api/courses/{courseId}/tasks/{taskId}/media", call -> {
            JsonObject task = task(data, call.pathInt("taskId"));
            if (task.get("courseId").getAsInt() != call.pathInt("courseId") || !task.has("media")) {
                throw new SchoolServer.HttpError(404, "任务没有媒体");
            }
            return task.get("media");
        });
        server.get("/mapi_v2/lessons/{taskId}/testpaper", call -> {
            JsonObject task = task(data, call.pathInt("taskId"));
            JsonObject testpaper = testpaper(data, task.has("testpaperId") ? task.get("testpaperId").getAsInt() : 0);
            JsonObject info = SchoolServer.object("testpaper", summary(testpaper));
            JsonElement latest = JsonNull.INSTANCE;
            for (JsonElement result : data.getAsJsonArray("testpaperResults")) {
                if (isOwn(result.getAsJsonObject(), call, testpaper)) {
                    latest = result;
                }
            }
            info.add("result", latest);
            return info;
        });
        server.get("/mapi_v2/testpapers/{testId}/do", call -> {
            JsonObject testpaper = testpaper(data, call.pathInt("testId"));
            String resultId = call.param("resultId");
            if (resultId == null || resultId.isEmpty()) {
                return fullResult(testpaper, newResult(data, call, testpaper), false);
            }
            JsonObject result = result(data, call, testpaper, resultId);
            if (!"doing".equals(result.get("status").getAsString())) {
                throw new SchoolServer.HttpError(400, "试卷已交卷");
            }
            return fullResult(testpaper, result, false);
        });
        server.get("/mapi_v2/testpapers/{testId}/redo", call -> {
            JsonObject testpaper = testpaper(data, call.pathInt("testId"));
            if (!"finished".equals(result(data, call, testpaper, call.param("resultId")).get("status").getAsString())) {
                throw new SchoolServer.HttpError(400, "试卷还未交卷");
            }
            return fullResult(testpaper, newResult(data, call, testpaper), false);
        });
        server.get("/mapi_v2/testpapers/{testId}/show", call -> {
            JsonObject testpaper = testpaper(data, call.pathInt("testId"));
            JsonObject result = result(data, call, testpaper, call.param("resultId"));
            return fullResult(testpaper, result, "finished".equals(result.get("status").getAsString()));
        });
        server.post("/mapi_v2/testpapers/{testId}/results/{resultId}/finish", call -> {
            JsonObject testpaper = testpaper(data, call.pathInt("testId"));
            JsonObject result = result(data, call, testpaper, call.pathString("resultId"));
            if (!"doing".equals(result.get("status").getAsString())) {
                throw new SchoolServer.HttpError(400, "试卷已交卷");
            }
            JsonObject answers = new JsonObject();
            for (Map.Entry<String, List<String>> answer : call.params.entrySet()) {
                answers.addProperty(answer.getKey(), answer.getValue().get(0));
            }
            result.add("answers", answers);
            result.addProperty("status", "finished");
            return new JsonPrimitive(true);
        });
        server.get("/mapi_v2/testpaper_results/{id}", call -> {
            JsonObject result = (JsonObject) SchoolServer.found(
                    SchoolServer.findById(data.getAsJsonArray("testpaperResults"), call.pathInt("id")), "考试结果不存在");
            JsonObject testpaper = testpaper(data, result.get("testId").getAsInt());
            if (!isOwn(result, call, testpaper)) {
                throw new SchoolServer.HttpError(404, "考试结果不存在");
            }
            return grade(testpaper, result);
        });
        server.get("/api/offline_courses", call -> {
            int categoryId = call.paramInt("categoryId", 0);
            JsonArray tree = data.getAsJsonObject("trainingCategories").getAsJsonArray("course");
            JsonArray courses = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("offlineCourses")) {
                JsonObject course = element.getAsJsonObject();
                if (categoryId == 0 || OfflineRoutes.inCategory(course.get("categoryId").getAsInt(), categoryId, tree)) {
                    courses.add(withSubscription(course, call.user));
                }
            }
            return pageByOffset(courses, call);
        });
        server.post("/api/offline_courses/{id}/subscription", call -> {
            JsonArray subscribers = offlineCourse(data, call.pathInt("id")).getAsJsonArray("subscriberIds");
            JsonPrimitive userId = signedIn(call);
            if ("subscribe".equals(call.param("action"))) {
                if (!subscribers.contains(userId)) {
                    subscribers.add(userId);
                }
            } else if ("unSubscribe".equals(call.param("action"))) {
                subscribers.remove(userId);
            } else {
                throw new SchoolServer.HttpError(400, "参数错误：action");
            }
            return SchoolServer.object("success", new JsonPrimitive(true));
        });
        server.get("/api/offline_courses/{id}/classes", call -> {
            int courseId = offlineCourse(data, call.pathInt("id")).get("id").getAsInt();
            JsonArray classes = new JsonArray();
            for (JsonElement offlineClass : data.getAsJsonArray("offlineClasses")) {
                if (offlineClass.getAsJsonObject().get("templateId").getAsInt() == courseId) {
                    classes.add(offlineClass);
                }
            }
            return pageByOffset(classes, call);
        });
        server.get("/api/offline_course_classes/{id}", call -> offlineClass(data, call.pathInt("id")));
        server.post("/api/offline_course_classes/{id}/members", call -> {
            JsonObject offlineClass = offlineClass(data, call.pathInt("id"));
            JsonPrimitive userId = signedIn(call);
            JsonArray members = offlineClass.getAsJsonArray("memberIds");
            if (members.contains(userId)) {
                throw new SchoolServer.HttpError(400, "已加入该班级");
            }
            members.add(userId);
            offlineClass.addProperty("memberNum", offlineClass.get("memberNum").getAsInt() + 1);
            return SchoolServer.object("success", new JsonPrimitive(true));
        });
        server.get("/api/me/offline_course_classes", call -> {
            JsonPrimitive userId = signedIn(call);
            JsonArray classes = new JsonArray();
            for (JsonElement offlineClass : data.getAsJsonArray("offlineClasses")) {
                if (offlineClass.getAsJsonObject().getAsJsonArray("memberIds").contains(userId)) {
                    classes.add(offlineClass);
                }
            }
            return pageByOffset(classes, call);
        });
    }

    static JsonObject offlineCourse(JsonObject data, int id) {
        return (JsonObject) SchoolServer.found(SchoolServer.findById(data.getAsJsonArray("offlineCourses"), id), "线下课程不存在");
    }

    /**
     * A copy of the offline course saying whether the caller has subscribed to it.
     */
    static JsonObject withSubscription(JsonObject course, JsonObject user) {
        JsonObject copy = course.deepCopy();
        copy.addProperty("subscribed", user != null
                && course.getAsJsonArray("subscriberIds").contains(new JsonPrimitive(SchoolServer.userId(user))));
        return copy;
    }

    private static JsonObject offlineClass(JsonObject data, int id) {
        return (JsonObject) SchoolServer.found(SchoolServer.findById(data.getAsJsonArray("offlineClasses"), id), "线下课程班级不存在");
    }

    private static JsonPrimitive signedIn(SchoolServer.Call call) {
        if (call.user == null) {
            throw new SchoolServer.HttpError(403, "请先登录");
        }
        return new JsonPrimitive(SchoolServer.userId(call.user));
    }

    /**
     * One page of the items as DataPageResult has it: data and paging {total, offset, limit}, read
     * from the request's offset and limit (0 and 10 when not given).
     */
    private static JsonObject pageByOffset(JsonArray items, SchoolServer.Call call) {
        int offset = call.paramInt("offset", 0);
        int limit = call.paramInt("limit", 10);
        JsonArray data = new JsonArray();
        for (int i = Math.max(offset, 0); i < items.size() && i < offset + limit; i++) {
            data.add(items.get(i));
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("total", items.size());
        paging.addProperty("offset", offset);
        paging.addProperty("limit", limit);
        JsonObject page = SchoolServer.object("data", data);
        page.add("paging", paging);
        return page;
    }

    /**
     * The discovery as a list of modules {type, title, data}: banners, icons, then contents.
     */
    private static JsonArray discoveryColumns(JsonObject discovery) {
        JsonArray columns = new JsonArray();
        columns.add(column("slide_show", "轮播图", discovery.getAsJsonArray("banner")));
        columns.add(column("functionChannel", "图文导航", discovery.getAsJsonArray("icon")));
        for (JsonElement content : discovery.getAsJsonArray("contents")) {
            JsonObject block = content.getAsJsonObject();
            columns.add(column(block.get("type").getAsString(), block.get("title").getAsString(), block.getAsJsonArray("data")));
        }
        return columns;
    }

    private static JsonObject column(String type, String title, JsonArray items) {
        JsonObject column = new JsonObject();
        column.addProperty("type", type);
        column.addProperty("title", title);
        column.add("data", items);
        return column;
    }

    /**
     * The categories of a type, in data order or ordered by the named number field.
     */
    private static JsonArray categories(JsonObject data, String type, String orderBy) {
        JsonArray categories = data.getAsJsonObject("categories").getAsJsonArray(type);
        List<JsonElement> list = new ArrayList<>();
        (categories == null ? new JsonArray() : categories).forEach(list::add);
        if (orderBy != null && !orderBy.isEmpty()) {
            for (JsonElement category : list) {
                if (!category.getAsJsonObject().has(orderBy)) {
                    throw new SchoolServer.HttpError(400, "参数错误：orderBy");
                }
            }
            list.sort(Comparator.comparingDouble(c -> c.getAsJsonObject().get(orderBy).getAsDouble()));
        }
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    private static JsonObject task(JsonObject data, int taskId) {
        return (JsonObject) SchoolServer.found(SchoolServer.findById(data.getAsJsonArray("courseTasks"), taskId), "任务不存在");
    }

    private static JsonObject testpaper(JsonObject data, int testId) {
        return (JsonObject) SchoolServer.found(SchoolServer.findById(data.getAsJsonArray("testpapers"), testId), "试卷不存在");
    }

    private static boolean isOwn(JsonObject result, SchoolServer.Call call, JsonObject testpaper) {
        return call.user != null && result.get("userId").getAsInt() == SchoolServer.userId(call.user)
                && result.get("testId").getAsInt() == testpaper.get("id").getAsInt();
    }

    /**
     * The caller's result of the testpaper that the id names; 404 for another's.
     */
    private static JsonObject result(JsonObject data, SchoolServer.Call call, JsonObject testpaper, String resultId) {
        JsonObject result = null;
        try {
            result = SchoolServer.findById(data.getAsJsonArray("testpaperResults"), Integer.parseInt(resultId));
        } catch (NumberFormatException e) {
            // no such result
        }
        if (result == null || !isOwn(result, call, testpaper)) {
            throw new SchoolServer.HttpError(404, "考试结果不存在");
        }
        return result;
    }

    private static JsonObject newResult(JsonObject data, SchoolServer.Call call, JsonObject testpaper) {
        if (call.user == null) {
            throw new SchoolServer.HttpError(403, "请先登录");
        }
        JsonArray results = data.getAsJsonArray("testpaperResults");
        int id = 0;
        for (JsonElement result : results) {
            id = Math.max(id, result.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", id + 1);
        result.addProperty("testId", testpaper.get("id").getAsInt());
        result.addProperty("userId", SchoolServer.userId(call.user));
        result.addProperty("targetId", call.paramInt("targetId", 0));
        result.addProperty("status", "doing");
        result.add("answers", new JsonObject());
        results.add(result);
        return result;
    }

    private static JsonObject summary(JsonObject testpaper) {
        JsonObject summary = new JsonObject();
        summary.add("id", testpaper.get("id"));
        summary.add("name", testpaper.get("name"));
        summary.add("score", testpaper.get("score"));
        summary.addProperty("itemCount", testpaper.getAsJsonArray("items").size());
        return summary;
    }

    /**
     * The testpaper, its questions (with their right answers only when asked) and the result.
     */
    private static JsonObject fullResult(JsonObject testpaper, JsonObject result, boolean withAnswers) {
        JsonObject full = SchoolServer.object("testpaper", summary(testpaper));
        JsonArray items = new JsonArray();
        for (JsonElement item : testpaper.getAsJsonArray("items")) {
            JsonObject question = item.getAsJsonObject().deepCopy();
            if (!withAnswers) {
                question.remove("answer");
            }
            items.add(question);
        }
        full.add("items", items);
        full.add("result", result);
        return full;
    }

    /**
     * The result's score: each question whose answer matches earns its score, summed by type.
     */
    private static JsonObject grade(JsonObject testpaper, JsonObject result) {
        JsonObject answers = result.getAsJsonObject("answers");
        JsonObject types = new JsonObject();
        int score = 0;
        for (JsonElement item : testpaper.getAsJsonArray("items")) {
            JsonObject question = item.getAsJsonObject();
            JsonElement answer = answers.get(question.get("id").getAsString());
            boolean right = answer != null && answer.getAsString().equals(question.get("answer").getAsString());
            int earned = right ? question.get("score").getAsInt() : 0;
            String type = question.get("type").getAsString();
            if (!types.has(type)) {
                JsonObject zero = new JsonObject();
                zero.addProperty("count", 0);
                zero.addProperty("right", 0);
                zero.addProperty("score", 0);
                types.add(type, zero);
            }
            JsonObject sum = types.getAsJsonObject(type);
            sum.addProperty("count", sum.get("count").getAsInt() + 1);
            sum.addProperty("right", sum.get("right").getAsInt() + (right ? 1 : 0));
            sum.addProperty("score", sum.get("score").getAsInt() + earned);
            score += earned;
        }
        JsonObject graded = new JsonObject();
        graded.add("id", result.get("id"));
        graded.add("status", result.get("status"));
        graded.addProperty("score", score);
        graded.add("totalScore", testpaper.get("score"));
        graded.add("types", types);
        return graded;
    }
}
