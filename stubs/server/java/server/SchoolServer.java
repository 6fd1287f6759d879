/*
 * Stand-in for the school's web server: the HTTP API under /api/ (and /mapi_v2/) that the
 * app's Retrofit interfaces call. It runs on a free 127.0.0.1 port for the tests and the start
 * command and serves from one JSON data file, stubs/server/data.json. The token header
 * (X-Auth-Token, or "token" for mapi_v2) names the caller: none or the school token is a guest, a
 * user's token is that user, any other token gets 401. Each server keeps its own copy of the data in
 * memory. "{host}" in the data file becomes this server's address.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The school server. Requests are handled one at a time on the server's own thread, so the data
 * needs no locking.
 */
public class SchoolServer {
    private static final Path DATA_FILE = Paths.get("stubs", "server", "data.json");
    /**
     * Content types whose cards are course sets.
     */
    private static final Set<String> COURSE_CARD_TYPES = new HashSet<>(Arrays.asList(
            "course", "publicCourse", "departmentCourse", "live"));
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer httpServer;
    private final List<Route> routes = new ArrayList<>();
    /**
     * The data that every route serves from; a test may change it to have other answers.
     */
    public final JsonObject data;

    private SchoolServer() throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpServer.createContext("/", this::handle);
        data = JsonParser.parseString(readData().replace("{host}", host())).getAsJsonObject();
        routes();
    }

    /**
     * Starts a server with a fresh copy of the data file.
     */
    public static SchoolServer start() {
        try {
            SchoolServer server = new SchoolServer();
            server.httpServer.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return httpServer.getAddress().getPort();
    }

    /**
     * The school host as the app keeps it, without a trailing slash.
     */
    public String host() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        httpServer.stop(0);
    }

    /**
     * A user of the data file (token, id, nickname, mediumAvatar), for signing in the app.
     */
    public JsonObject user(int id) {
        return findById(data.getAsJsonArray("users"), id);
    }

    /**
     * Every endpoint the server answers. A path part in braces is read with Call.pathInt/pathString.
     */
    private void routes() {
        get("/api/system_info", this::systemInfo);
        get("/api/tokens", call -> object("token", data.get("schoolToken")));
        get("/api/settings/{name}", call -> found(data.getAsJsonObject("settings").get(call.pathString("name")), "设置不存在"));
        get("/api/plugins", call -> data.get("plugins"));
        get("/api/discovery", call -> discovery(call.user));
        get("/api/course_sets/{id}/courses", call -> courseSet(call.pathInt("id")).get("courses"));
        get("/api/courses/{id}/member", this::courseMember);
        get("/api/me/recent_learn_task", this::recentLearnTask);
        CourseRoutes.register(this);
        LiveRoutes.register(this);
        OfflineRoutes.register(this);
        SearchRoutes.register(this);
        TodoRoutes.register(this);
        MineRoutes.register(this);
        HomeworkRoutes.register(this);
        TaskRoutes.register(this);
        ServiceRoutes.register(this);
    }

    private JsonElement systemInfo(Call call) {
        JsonObject info = data.getAsJsonObject("school").deepCopy();
        info.addProperty("url", host());
        return info;
    }

    /**
     * The discovery page; a user's course cards say whether the user has joined the course set.
     */
    JsonObject discovery(JsonObject user) {
        JsonObject discovery = data.getAsJsonObject("discovery").deepCopy();
        for (JsonElement content : discovery.getAsJsonArray("contents")) {
            if (!COURSE_CARD_TYPES.contains(content.getAsJsonObject().get("type").getAsString())) {
                continue;
            }
            for (JsonElement card : content.getAsJsonObject().getAsJsonArray("data")) {
                JsonObject courseSet = findById(data.getAsJsonArray("courseSets"), card.getAsJsonObject().get("id").getAsInt());
                boolean student = user != null && courseSet != null && isMemberOfAny(user, courseSet.getAsJsonArray("courses"));
                card.getAsJsonObject().addProperty("isStudent", student);
            }
        }
        return discovery;
    }

    private JsonObject courseSet(int id) {
        return (JsonObject) found(findById(data.getAsJsonArray("courseSets"), id), "课程不存在");
    }

    /**
     * {user} when the caller has joined the course, null for a guest or a non-member.
     */
    private JsonElement courseMember(Call call) {
        int courseId = call.pathInt("id");
        found(findCourse(courseId), "课程不存在");
        if (call.user == null || !isMember(call.user, courseId)) {
            return JsonNull.INSTANCE;
        }
        return object("user", publicUser(call.user));
    }

    /**
     * The caller's last learned task, null for a guest or a user who has learned nothing yet.
     */
    private JsonElement recentLearnTask(Call call) {
        if (call.user == null) {
            return JsonNull.INSTANCE;
        }
        for (JsonElement task : data.getAsJsonArray("recentLearnTasks")) {
            if (task.getAsJsonObject().get("userId").getAsInt() == userId(call.user)) {
                return task;
            }
        }
        return JsonNull.INSTANCE;
    }

    JsonObject findCourse(int courseId) {
        for (JsonElement courseSet : data.getAsJsonArray("courseSets")) {
            JsonObject course = findById(courseSet.getAsJsonObject().getAsJsonArray("courses"), courseId);
            if (course != null) {
                return course;
            }
        }
        return null;
    }

    private boolean isMemberOfAny(JsonObject user, JsonArray courses) {
        for (JsonElement course : courses) {
            if (isMember(user, course.getAsJsonObject().get("id").getAsInt())) {
                return true;
            }
        }
        return false;
    }

    boolean isMember(JsonObject user, int courseId) {
        for (JsonElement element : data.getAsJsonArray("courseMembers")) {
            JsonObject member = element.getAsJsonObject();
            if (member.get("courseId").getAsInt() == courseId && member.get("userId").getAsInt() == userId(user)) {
                return true;
            }
        }
        return false;
    }

    static int userId(JsonObject user) {
        return user.get("id").getAsInt();
    }

    /**
     * The user without the token.
     */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("token");
        return copy;
    }

    static JsonObject findById(JsonArray items, int id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsInt() == id) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonElement found(JsonElement element, String message) {
        if (element == null) {
            throw new HttpError(404, message);
        }
        return element;
    }

    static JsonObject object(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    // ---- request handling ----

    void get(String pattern, Handler handler) {
        routes.add(new Route("GET", pattern, handler));
    }

    void post(String pattern, Handler handler) {
        routes.add(new Route("POST", pattern, handler));
    }

    /**
     * One page of the items as DataResult has it: data, total, page (from 1) and size, read from
     * the request's page and size (1 and 10 when not given).
     */
    static JsonObject page(JsonArray items, Call call) {
        int page = call.paramInt("page", 1);
        int size = call.paramInt("size", 10);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < items.size() && i < page * size; i++) {
            data.add(items.get(i));
        }
        JsonObject result = object("data", data);
        result.addProperty("total", items.size());
        result.addProperty("page", page);
        result.addProperty("size", size);
        return result;
    }

    /**
     * Whether the item's title holds the keyword; an empty or missing keyword holds for all.
     */
    static boolean titleHas(JsonObject item, String keyword) {
        return keyword == null || keyword.isEmpty()
                || item.has("title") && item.get("title").getAsString().contains(keyword);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement body;
        try {
            body = dispatch(exchange);
        } catch (HttpError e) {
            status = e.code;
            body = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = error(500, String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (route.method.equals(exchange.getRequestMethod()) && matcher.matches()) {
                Call call = new Call(matcher, userOf(exchange), exchange);
                return route.handler.handle(call);
            }
        }
        throw new HttpError(404, "接口不存在：" + exchange.getRequestMethod() + " " + path);
    }

    /**
     * The signed-in user the token names, null for a guest.
     */
    private JsonObject userOf(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("X-Auth-Token");
        if (token == null) {
            token = exchange.getRequestHeaders().getFirst("token");
        }
        if (token == null || token.isEmpty() || token.equals(data.get("schoolToken").getAsString())) {
            return null;
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (token.equals(user.getAsJsonObject().get("token").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        throw new HttpError(401, "登录已失效，请重新登录");
    }

    private static JsonObject error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        return object("error", error);
    }

    private static String readData() throws IOException {
        return new String(Files.readAllBytes(DATA_FILE), StandardCharsets.UTF_8);
    }

    interface Handler {
        JsonElement handle(Call call);
    }

    /**
     * One request: its path parts, its query and form parameters and the caller
     * (null for a guest).
     */
    static class Call {
        final Matcher path;
        final JsonObject user;
        final Map<String, List<String>> params = new LinkedHashMap<>();

        Call(Matcher path, JsonObject user, HttpExchange exchange) throws IOException {
            this.path = path;
            this.user = user;
            parse(exchange.getRequestURI().getRawQuery());
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }

        private void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }

        /**
         * The first value of a query or form parameter, null when not sent.
         */
        String param(String name) {
            List<String> values = params.get(name);
            return values == null ? null : values.get(0);
        }

        int paramInt(String name, int orElse) {
            String value = param(name);
            try {
                return value == null || value.isEmpty() ? orElse : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new HttpError(400, "参数错误：" + name);
            }
        }

        String pathString(String name) {
            return path.group(name);
        }

        int pathInt(String name) {
            try {
                return Integer.parseInt(path.group(name));
            } catch (NumberFormatException e) {
                throw new HttpError(404, "不存在：" + path.group(name));
            }
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)"));
            this.handler = handler;
        }
    }

    static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
