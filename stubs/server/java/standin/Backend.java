package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's HTTP backend, which can't be had here: a small in-process HTTP server on
 * 127.0.0.1 that answers the routes the app posts in its test environment's form (plain form
 * parameters in, {"code","msg","data","time"} out). It keeps what the app writes in memory, seeded
 * from stubs/server/data.json, and decides each answer from the request and that state. The routes
 * of each area of the app are registered by the *Routes classes beside this one.
 */
public class Backend {

    /** A failed request: DataInterceptor shows or handles the code and message. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Route {
        Object answer(Call call);
    }

    private static final Gson GSON = new Gson();

    /**
     * The backend's clock, which every route reads (and the "time" of each answer): this machine's,
     * unless the start moves it on with the phone's time (host.AppTime).
     */
    public static volatile Clock clock = Clock.systemDefaultZone();

    public final JsonObject state;
    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastAnswered;

    private Backend(JsonObject state) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        RoomRoutes.register(this);
        GameRoutes.register(this);
        GiftRoutes.register(this);
        WalletRoutes.register(this);
        PostRoutes.register(this);
        MessageRoutes.register(this);
        MeRoutes.register(this);
        FamilyRoutes.register(this);
    }

    public static Backend start() throws IOException {
        String seed = new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
        Backend backend = new Backend(JsonParser.parseString(seed).getAsJsonObject());
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The SMS code last sent to this number (what the user's phone received), or null. */
    public String sentCode(String mobile) {
        return sentCodes.get(mobile);
    }

    /** Keeps an uploaded or generated file and returns the stand-in's own URL for it. */
    String keepFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return url() + "files/" + name;
    }

    /** True while a request is being answered or was answered in the last few milliseconds. */
    public boolean busy() {
        return inFlight.get() > 0 || System.nanoTime() - lastAnswered < 40_000_000L;
    }

    private void handle(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            lastAnswered = System.nanoTime();
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (path.startsWith("files/")) {
                String name = path.substring("files/".length());
                byte[] bytes = files.containsKey(name) || !name.endsWith(".png") ? files.get(name) : Images.placeholder(name);
                send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes, "application/octet-stream");
                return;
            }
            if (path.startsWith("pages/")) {
                String page = "<html><body><h3>" + path.substring("pages/".length()) + "</h3></body></html>";
                send(exchange, 200, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            Call call = new Call(this, path, exchange.getRequestHeaders().getFirst("Content-Type"), readAll(exchange.getRequestBody()));
            Route route = routes.get(path);
            JsonObject reply = new JsonObject();
            reply.addProperty("time", clock.millis() / 1000);
            try {
                if (route == null) {
                    throw new Refusal(404, "接口不存在: " + path);
                }
                Object data = route.answer(call);
                reply.addProperty("code", 200);
                reply.addProperty("msg", "");
                reply.add("data", data == null ? new JsonObject() : toJson(data));
            } catch (Refusal refusal) {
                reply.addProperty("code", refusal.code);
                reply.addProperty("msg", refusal.getMessage());
                reply.add("data", new JsonObject());
            }
            System.out.println("[backend] " + path + " " + call.params + " -> " + reply.get("code"));
            String text = reply.toString().replace("{base}", url());
            send(exchange, 200, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0], "text/plain");
        }
    }

    static JsonElement toJson(Object value) {
        if (value instanceof JsonElement) return (JsonElement) value;
        return GSON.toJsonTree(value);
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** One request: its form parameters (multipart parts too) and the user its token names. */
    public static class Call {
        final Backend backend;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> fileParts = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Call(Backend backend, String path, String contentType, byte[] body) throws IOException {
            this.backend = backend;
            this.path = path;
            if (contentType != null && contentType.startsWith("multipart/")) {
                Multipart.parse(contentType, body, params, fileParts, fileNames);
            } else {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    params.put(key, value);
                }
            }
        }

        public String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }

        /** A parameter that must be there: a missing one is refused with the given message. */
        public String required(String key, String msg) {
            String value = param(key);
            if (value.isEmpty()) throw new Refusal(305, msg);
            return value;
        }

        public int intParam(String key, int fallback) {
            try {
                return Integer.parseInt(param(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The logged-in user this request's token belongs to; 401 when there is none. */
        public JsonObject user() {
            JsonObject user = State.userByToken(backend.state, param("token"));
            if (user == null) throw new Refusal(401, "token无效");
            return user;
        }
    }

    /** Builds a JSON object from key/value pairs. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            object.add((String) pairs[i], toJson(pairs[i + 1]));
        }
        return object;
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray array = new JsonArray();
        for (Object item : items) array.add(toJson(item));
        return array;
    }
}
