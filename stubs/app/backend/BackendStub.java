// Stand-in for the app's backend and for the CDN of material files: a small HTTP server on
// 127.0.0.1 that answers every call of app.asmr.api.AsmrApi and EventTracker in the
// envelope the parsers read ({"meta":{code,server_time,message},"data":"<base64 of JSON>"}),
// from the plain data files next to this class (data/). The subscription list is empty
// unless a test adds one; events the app posts are kept for tests to read.
package app.backend;

import com.google.gson.Gson;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendStub {
    /** The port the app's api_base_url points at. */
    public static final int PORT = 18089;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";

    static final String PATH_SUBSCRIPTIONS = "/L1kPyV/qJyTK4/ZWkk3M/b8osLE";
    static final String PATH_EVENTS = "/ELKy8z/xkERW6";

    private static final Gson gson = new Gson();
    private static HttpServer server;
    private static ExecutorService executor;
    private static File dataDir;
    private static final Map<String, String> served = new HashMap<>();

    private static final AtomicInteger tokenCounter = new AtomicInteger();
    private static final Set<String> accessTokens = new HashSet<>();
    private static final Set<String> refreshTokens = new HashSet<>();
    private static final List<JsonObject> subscriptions = new ArrayList<>();
    private static final List<String> events = new ArrayList<>();
    private static final List<String> requests = new ArrayList<>();
    private static volatile boolean dropEvents;

    private BackendStub() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in listening on " + BASE_URL);
    }

    /** Starts the server (once); data files are read from {@code stubs/app/backend/data} or {@code -Dbackend.data=dir}. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        dataDir = findDataDir();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + PORT, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", BackendStub::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** Adds a subscription to the list the app reads; it lasts until {@code expireTimestamp} (ms). */
    public static synchronized void addSubscription(String productId, long expireTimestamp) {
        JsonObject sub = new JsonObject();
        sub.addProperty("sub_expire_timestamp", expireTimestamp);
        sub.addProperty("purchase_timestamp", System.currentTimeMillis());
        sub.addProperty("service_type", "subscription");
        sub.addProperty("offer_id", "vip_week");
        sub.addProperty("is_trial", false);
        sub.addProperty("auto_renew", true);
        sub.addProperty("product_id", productId);
        sub.addProperty("transaction_id", "GPA." + System.nanoTime());
        subscriptions.add(sub);
    }

    public static synchronized void clearSubscriptions() {
        subscriptions.clear();
    }

    /** Makes every access token issued so far invalid (the app then refreshes it). */
    public static synchronized void expireTokens() {
        accessTokens.clear();
    }

    /** While true, posted events are dropped without an answer (the app sees a failed call). */
    public static void dropEvents(boolean drop) {
        dropEvents = drop;
    }

    /** The event bodies (JSON) received so far. */
    public static synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    /** The {@code event_name} of every event received so far. */
    public static synchronized List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (String event : events) {
            JsonElement name = JsonParser.parseString(event).getAsJsonObject().get("event_name");
            names.add(name == null ? null : name.getAsString());
        }
        return names;
    }

    /** "METHOD /path" of every request received so far. */
    public static synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Serves {@code json} instead of the data file {@code name} until {@link #reset()}. */
    public static synchronized void serve(String name, String json) {
        served.put(name, json);
    }

    public static synchronized void reset() {
        served.clear();
        subscriptions.clear();
        events.clear();
        requests.clear();
        accessTokens.clear();
        refreshTokens.clear();
        dropEvents = false;
    }

    private static File findDataDir() {
        String configured = System.getProperty("backend.data");
        if (configured != null) {
            return new File(configured);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/app/backend/data");
            if (candidate.isDirectory()) {
                return candidate;
            }
        }
        throw new IllegalStateException("stubs/app/backend/data not found; set -Dbackend.data");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        synchronized (BackendStub.class) {
            requests.add(method + " " + path);
        }
        try {
            if (path.startsWith("/cdn/")) {
                serveFile(exchange, path.substring("/cdn/".length()));
                return;
            }
            switch (path) {
                case "/v1/login": {
                    String access = "at-" + tokenCounter.incrementAndGet();
                    String refresh = "rt-" + tokenCounter.get();
                    synchronized (BackendStub.class) {
                        accessTokens.add(access);
                        refreshTokens.add(refresh);
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("access_token", access);
                    data.addProperty("refresh_token", refresh);
                    envelope(exchange, 200, "ok", data.toString());
                    return;
                }
                case "/v1/refresh": {
                    JsonElement refresh = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject().get("refresh_token");
                    String access = "at-" + tokenCounter.incrementAndGet();
                    synchronized (BackendStub.class) {
                        if (refresh == null || !refreshTokens.contains(refresh.getAsString())) {
                            envelope(exchange, 401, "invalid refresh token", null);
                            return;
                        }
                        accessTokens.add(access);
                    }
                    JsonObject data = new JsonObject();
                    data.addProperty("access_token", access);
                    envelope(exchange, 200, "ok", data.toString());
                    return;
                }
                case "/v1/settings":
                    envelope(exchange, 200, "ok", readData("settings.json"));
                    return;
                case "/v1/confirm":
                    envelope(exchange, 200, "ok", readData("confirm.json"));
                    return;
                case "/v1/little_game":
                    envelope(exchange, 200, "ok", readData("little_game.json"));
                    return;
                case "/v1/resource":
                    envelope(exchange, 200, "ok", readData("resource.json").replace("${cdn}", BASE_URL + "cdn/"));
                    return;
                case PATH_SUBSCRIPTIONS: {
                    String token = exchange.getRequestHeaders().getFirst("authorization");
                    String list;
                    synchronized (BackendStub.class) {
                        if (token == null || !accessTokens.contains(token)) {
                            envelope(exchange, 401, "token expired", null);
                            return;
                        }
                        list = gson.toJson(subscriptions);
                    }
                    envelope(exchange, 200, "ok", "{\"list\":" + list + "}");
                    return;
                }
                case PATH_EVENTS:
                    if (dropEvents) {
                        exchange.close();
                        return;
                    }
                    synchronized (BackendStub.class) {
                        events.add(body);
                    }
                    envelope(exchange, 200, "ok", "{}");
                    return;
                default:
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void envelope(HttpExchange exchange, int code, String message, String dataJson) throws IOException {
        JsonObject meta = new JsonObject();
        meta.addProperty("code", code);
        meta.addProperty("server_time", System.currentTimeMillis());
        meta.addProperty("message", message);
        JsonObject root = new JsonObject();
        root.add("meta", meta);
        if (dataJson != null) {
            root.addProperty("data", Base64.getEncoder().encodeToString(dataJson.getBytes(StandardCharsets.UTF_8)));
        }
        send(exchange, 200, "application/json", root.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A CDN file: data/cdn/<path>, or the placeholder slime, picture or video for a material of the catalogue. */
    private static void serveFile(HttpExchange exchange, String relative) throws IOException {
        File cdn = new File(dataDir, "cdn");
        File file = new File(cdn, relative);
        if (!file.getCanonicalPath().startsWith(cdn.getCanonicalPath())) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        if (!file.isFile()) {
            String name = file.getName();
            String id = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            if (!name.contains(".") || !isCatalogueName(id)) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            file = new File(cdn, "placeholder" + name.substring(name.lastIndexOf('.')));
            if (!file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        String type = file.getName().endsWith(".png") ? "image/png" : file.getName().endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static boolean isCatalogueName(String id) throws IOException {
        String quoted = "\"" + id + "\"";
        return readFile(new File(dataDir, "cdn/json/material_list.json")).contains(quoted)
                || readData("little_game.json").contains(quoted);
    }

    private static synchronized String readData(String name) throws IOException {
        return served.containsKey(name) ? served.get(name) : readFile(new File(dataDir, name));
    }

    private static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
