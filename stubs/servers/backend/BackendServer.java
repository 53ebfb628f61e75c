// Stand-in for the app's REST backend (TestApi): a small in-memory server that keeps what the app sends.
package backend;

import com.google.gson.Gson;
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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {
    /** Answers what it returns as JSON, or bytes as a PNG image. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** One request: its form, query and multipart text fields (files are kept as their file names). */
    public static class Call {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final BackendServer server;

        Call(String path, BackendServer server) {
            this.path = path;
            this.server = server;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public static Map<String, Object> ok(Object data) {
        return reply(1, "ok", data);
    }

    public static Map<String, Object> fail(String msg) {
        return reply(0, msg, null);
    }

    /** A map of the given keys and values, in order. */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The page-th (from 1) ten items of a list. */
    public static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), Math.max(0, page - 1) * 10);
        return all.subList(from, Math.min(all.size(), from + 10));
    }

    public static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Gson gson = new Gson();
    public final JsonObject seed;
    public final Users users = new Users();
    public final ChatRoutes chat;
    public final Map<String, String> uploads = new LinkedHashMap<>();

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        UserRoutes.register(this);
        IndexRoutes.register(this);
        DynamicRoutes.register(this);
        VideoRoutes.register(this);
        FansRoutes.register(this);
        chat = ChatRoutes.register(this);
        MallRoutes.register(this);
        ShoproRoutes.register(this);
        CertRoutes.register(this);
        VerifyRoutes.register(this);
        DiaryRoutes.register(this);
    }

    /** Paths are kept without a leading "/" and without "index.php/", as Retrofit may send either. */
    public void route(String path, Route route) {
        routes.put(normalize(path), route);
    }

    static String normalize(String path) {
        String p = path.replaceAll("^/+", "");
        return p.startsWith("index.php/") ? p.substring("index.php/".length()) : p;
    }

    /** Keeps an uploaded file (Base64 text, or a path already on the server) and returns its path. */
    public String upload(String data) {
        if (data.startsWith("/") && data.contains(".") || data.startsWith("http")) return data;
        String path = "/uploads/" + (uploads.size() + 1) + ".png";
        uploads.put(path, data);
        return path;
    }

    public JsonElement seed(String key) {
        return seed.get(key);
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void serve(HttpExchange ex) throws IOException {
        Call call = new Call(normalize(ex.getRequestURI().getPath()), this);
        parseForm(ex.getRequestURI().getRawQuery(), call.params);
        String token = ex.getRequestHeaders().getFirst("token");
        if (token != null) call.params.put("token", token);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call.params);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        Route route = routes.get(call.path);
        int status = 200;
        String out;
        byte[] image = null;
        if (route == null) {
            status = 404;
            out = gson.toJson(fail("no such path: " + call.path));
        } else {
            try {
                Object result;
                synchronized (this) {
                    result = route.handle(call);
                }
                if (result instanceof byte[]) image = (byte[]) result;
                out = gson.toJson(result);
            } catch (Exception e) {
                status = 500;
                out = gson.toJson(fail(String.valueOf(e)));
            }
        }
        byte[] bytes = image != null ? image : out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", image != null ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                into.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            int n = headers.indexOf("name=\"");
            if (n < 0) continue;
            String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
            int f = headers.indexOf("filename=\"");
            String value = f >= 0 ? "/uploads/" + headers.substring(f + 10, headers.indexOf('"', f + 10))
                    : new String(part.substring(head + 4).replaceAll("\r\n$", "").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            into.put(name, value);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("backend stand-in on " + s.url());
    }
}
