// Stand-in for the app's backend (the hosts INetUtil.RootUrl and Urls.HOST name), which can't be had here:
// a small HTTP server on a loopback port, state in memory, seeded from stubs/server/data/seed.json.
// It answers in the envelope the app reads: {"code":0,"success":true,"msg":"…","data":…}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: reads the request, returns the envelope's data or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** A failure the app shows: the envelope carries this code and message. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Request {
        public final String path;
        public final Map<String, String> params;
        /** The raw body and its type, for uploads (multipart). */
        public final byte[] body;
        public final String contentType;

        public Request(String path, Map<String, String> params, byte[] body, String contentType) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.contentType = contentType;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** Data with the message the app shows, rather than the default one. */
    public static class Reply {
        final String msg;
        final Object data;

        public Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A raw page (HTML) rather than an envelope. */
    public static class Page {
        final String contentType;
        final String body;
        final int status;

        public Page(String contentType, String body) {
            this(contentType, body, 200);
        }

        public Page(String contentType, String body, int status) {
            this.contentType = contentType;
            this.body = body;
            this.status = status;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> defaults = new HashMap<>();
    private final Map<String, java.util.List<Map.Entry<java.util.function.Predicate<Request>, Handler>>> partial = new HashMap<>();
    final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    final JsonObject seed;
    public final Im im;
    public final Account account;
    final Social social;
    public final Market market;
    public final Profile profile;
    public final Messages messages;
    public final Wallet wallet;
    public final Rooms rooms;
    private HttpServer http;

    public StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        Home.register(this);
        im = new Im(this);
        account = new Account(this);
        Decorate.register(this);
        social = new Social(this);
        new Dynamics(this, social);
        market = new Market(this);
        profile = new Profile(this);
        messages = new Messages(this);
        wallet = new Wallet(this);
        rooms = new Rooms(this);
    }

    public void route(String path, Handler handler) {
        routes.put(normalise(path), handler);
    }

    /** The handler registered so far for the path, or null. */
    public Handler handler(String path) {
        return routes.get(normalise(path));
    }

    /** A handler for the requests it takes on a path that another area may route too; it is asked first. */
    public void routeWhen(String path, java.util.function.Predicate<Request> takes, Handler handler) {
        partial.computeIfAbsent(normalise(path), k -> new java.util.ArrayList<>()).add(new java.util.AbstractMap.SimpleEntry<>(takes, handler));
    }

    /** A handler for a path that no area routes (another area's route replaces it). */
    public void routeDefault(String path, Handler handler) {
        defaults.put(normalise(path), handler);
    }

    private Handler handler(Request request) {
        for (Map.Entry<java.util.function.Predicate<Request>, Handler> entry : partial.getOrDefault(request.path, java.util.Collections.emptyList())) {
            if (entry.getKey().test(request)) {
                return entry.getValue();
            }
        }
        return routes.getOrDefault(request.path, defaults.get(request.path));
    }

    /** Starts on a loopback port; 0 picks a free one. */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Repeated slashes count as one and a trailing slash is ignored, as the app's URLs need. */
    static String normalise(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (p.endsWith("/") && p.length() > 1) {
            p = p.substring(0, p.length() - 1);
        }
        return p.startsWith("/") ? p : "/" + p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        // The raw target: a path that starts with "//" would otherwise parse as a host.
        String target = exchange.getRequestURI().toString();
        int query = target.indexOf('?');
        String path = normalise(URLDecoder.decode(query < 0 ? target : target.substring(0, query), "UTF-8"));
        if (path.startsWith("/files/")) {
            sendFile(exchange, path);
            return;
        }
        Request request = new Request(path, params, body, type);
        Handler handler;
        synchronized (this) {
            handler = handler(request);
        }
        String contentType = "application/json; charset=utf-8";
        String out;
        int status = 200;
        if (handler == null) {
            status = 404;
            out = envelope(404, false, "没有这个接口: " + path, null);
        } else {
            try {
                Object data;
                synchronized (this) {
                    data = handler.handle(request);
                }
                if (data instanceof Page) {
                    contentType = ((Page) data).contentType;
                    out = ((Page) data).body;
                    status = ((Page) data).status;
                } else if (data instanceof Reply) {
                    out = envelope(0, true, ((Reply) data).msg, ((Reply) data).data).replace("${host}", url());
                } else {
                    out = envelope(0, true, "操作成功", data).replace("${host}", url());
                }
            } catch (ApiError e) {
                out = envelope(e.code, false, e.getMessage(), null);
            }
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** Uploaded or seeded pictures: a stored upload, else a small solid placeholder image. */
    private void sendFile(HttpExchange exchange, String path) throws IOException {
        byte[] bytes = files.get(path);
        if (bytes == null) {
            bytes = placeholderPng();
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] placeholderPng() throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x00A0E9));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Page {@code _current} (1-based; 0 or none counts as 1) of ten records, as {records, total}. */
    static JsonObject page(List<? extends JsonElement> all, Request request) {
        int current = 1;
        try {
            current = Math.max(1, Integer.parseInt(String.valueOf(request.param("_current"))));
        } catch (NumberFormatException ignored) {
            // the first page
        }
        com.google.gson.JsonArray records = new com.google.gson.JsonArray();
        for (int i = (current - 1) * 10; i < Math.min(all.size(), current * 10); i++) {
            records.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", all.size());
        return page;
    }

    static String envelope(int code, boolean success, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("success", success);
        m.put("msg", msg);
        m.put("data", data);
        return GSON.toJson(m);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException ignored) {
                into.put(key, value);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server on its own: {@code StubServer [port]}; prints its URL. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }
}
