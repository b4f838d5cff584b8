// Stand-in for the app's backend server, which can't be had here: a small HTTP server on
// 127.0.0.1 answering the POST /app/v1/... endpoints of the app's ApiService from in-memory
// state, plus an upload target (POST /upload, GET /files/<id>), generated PNG images
// (GET /images/<name>.png) and the privacy pages (GET /pages/<name>.html).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class BackendServer {
    private static final String API = "/app/v1/";
    private static final int MAX_UPLOAD = 50 * 1024 * 1024;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Route> routes = new HashMap<>();
    private final List<Runnable> sweepers = new ArrayList<>();
    final State state;

    private record Route(boolean auth, Api.Handler handler) {
    }

    private BackendServer(int port) throws IOException {
        state = new State(Catalogue.load());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        new UserRoutes(this).register();
        MarketRoutes market = new MarketRoutes(this);
        market.register();
        new OrderRoutes(this, market).register();
        new CdkeyRoutes(this).register();
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            s.log("listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        log("stopped");
    }

    /** A copy of the server's log lines. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    void route(String path, boolean auth, Api.Handler handler) {
        routes.put(API + path, new Route(auth, handler));
    }

    void sweeper(Runnable r) {
        sweepers.add(r);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith(API)) {
                api(ex, path, method);
            } else if (path.equals("/upload") && method.equals("POST")) {
                upload(ex);
            } else if (path.startsWith("/files/") && method.equals("GET")) {
                file(ex, path.substring("/files/".length()));
            } else if (path.startsWith("/images/") && method.equals("GET")) {
                send(ex, 200, "image/png", png(path.substring("/images/".length())));
            } else if (path.startsWith("/pages/") && method.equals("GET")) {
                page(ex, path);
            } else {
                envelope(ex, new Api.Failure(404, "NOT_FOUND", "没有这个接口：" + method + " " + path));
            }
        } catch (RuntimeException e) {
            log("error " + e);
            e.printStackTrace(System.out);
        }
    }

    private void api(HttpExchange ex, String path, String method) throws IOException {
        Route route = routes.get(path);
        if (route == null) {
            envelope(ex, new Api.Failure(404, "NOT_FOUND", "没有这个接口：" + path));
            return;
        }
        if (!method.equals("POST")) {
            envelope(ex, new Api.Failure(405, "METHOD_NOT_ALLOWED", "只支持 POST"));
            return;
        }
        byte[] raw = ex.getRequestBody().readAllBytes();
        Object result;
        String who = "-";
        try {
            JsonObject body = parse(raw);
            synchronized (state) {
                for (Runnable r : sweepers) {
                    r.run();
                }
                State.Session session = session(ex);
                if (route.auth && session == null) {
                    throw new Api.Failure(401, "UNAUTHORIZED", "登录已失效，请重新登录");
                }
                State.User user = session == null ? null : state.user(session.userId);
                who = user == null ? "-" : user.id;
                result = route.handler.handle(new Api.Req(body, user, session == null ? null : session.token));
            }
        } catch (Api.Failure f) {
            log("POST " + path + " user=" + who + " -> " + f.status + " " + f.code + " " + f.getMessage());
            envelope(ex, f);
            return;
        }
        log("POST " + path + " user=" + who + " -> 200");
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("isSuccess", true);
        env.put("message", "ok");
        env.put("data", result);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject parse(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Api.Failure(400, "BAD_REQUEST", "请求体不是合法的 JSON");
        }
    }

    /** The session of the Bearer token, or null; an X-User-ID naming another user voids it. */
    private State.Session session(HttpExchange ex) {
        List<String> auth = ex.getRequestHeaders().get("Authorization");
        if (auth == null) {
            return null;
        }
        for (String h : auth) {
            if (!h.regionMatches(true, 0, "Bearer ", 0, 7)) {
                continue;
            }
            State.Session s = state.sessions.get(h.substring(7).trim());
            if (s == null) {
                continue;
            }
            if (s.expiresAt < System.currentTimeMillis() || !state.users.containsKey(s.userId)) {
                state.sessions.remove(s.token);
                continue;
            }
            String xUser = ex.getRequestHeaders().getFirst("X-User-ID");
            if (xUser != null && !xUser.isBlank() && !xUser.trim().equals(s.userId)) {
                return null;
            }
            return s;
        }
        return null;
    }

    private void envelope(HttpExchange ex, Api.Failure f) throws IOException {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("isSuccess", false);
        env.put("message", f.getMessage());
        env.put("error", Api.map("code", f.code, "message", f.getMessage()));
        send(ex, f.status, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---------------------------------------------------------------- files, images, pages

    private void upload(HttpExchange ex) throws IOException {
        byte[] raw = ex.getRequestBody().readNBytes(MAX_UPLOAD + 1);
        if (raw.length > MAX_UPLOAD) {
            envelope(ex, new Api.Failure(413, "FILE_TOO_LARGE", "文件不能超过 50MB"));
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String name = ex.getRequestHeaders().getFirst("X-File-Name");
        byte[] bytes = raw;
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            Multipart part = Multipart.first(raw, type);
            if (part == null) {
                envelope(ex, new Api.Failure(400, "BAD_REQUEST", "multipart 中没有文件"));
                return;
            }
            bytes = part.bytes;
            name = part.fileName != null ? part.fileName : name;
            type = part.contentType;
        }
        if (bytes.length == 0) {
            envelope(ex, new Api.Failure(400, "BAD_REQUEST", "文件为空"));
            return;
        }
        State.StoredFile f = new State.StoredFile();
        f.name = name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        f.bytes = bytes;
        int dot = f.name.lastIndexOf('.');
        String ext = dot > 0 ? f.name.substring(dot).toLowerCase() : "";
        String guessed = URLConnection.guessContentTypeFromName(f.name);
        boolean vague = type == null || type.startsWith("application/octet-stream") || type.startsWith("multipart/")
            || type.startsWith("application/x-www-form-urlencoded");
        f.contentType = !vague ? type : guessed != null ? guessed : "application/octet-stream";
        String id;
        String url;
        synchronized (state) {
            id = state.randomHex(8) + ext;
            state.files.put(id, f);
        }
        url = baseUrl() + "files/" + id;
        log("upload " + f.name + " (" + bytes.length + " bytes) -> " + url);
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("isSuccess", true);
        env.put("message", "ok");
        env.put("data", url);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String id) throws IOException {
        State.StoredFile f;
        synchronized (state) {
            f = state.files.get(id);
        }
        if (f == null) {
            envelope(ex, new Api.Failure(404, "NOT_FOUND", "文件不存在"));
            return;
        }
        send(ex, 200, f.contentType, f.bytes);
    }

    /** Whether a URL is a file this server holds (false for other hosts). */
    boolean hasFile(String url) {
        String prefix = baseUrl() + "files/";
        return url.startsWith(prefix) && state.files.containsKey(url.substring(prefix.length()));
    }

    /** A small solid PNG whose colour and stripe follow the name, so each picture looks distinct. */
    private byte[] png(String name) throws IOException {
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(64 + (h & 0x7f), 64 + ((h >> 8) & 0x7f), 64 + ((h >> 16) & 0x7f)));
        g.fillRect(0, 0, 96, 64);
        g.setColor(Color.WHITE);
        g.fillRect(0, 24 + Math.floorMod(h, 16), 96, 6);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private void page(HttpExchange ex, String path) throws IOException {
        for (JsonObject p : state.cat.list("policies")) {
            if (path.equals(Catalogue.s(p, "path"))) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Catalogue.s(p, "title")
                    + "</title></head><body><h1>" + Catalogue.s(p, "title") + "</h1><p>" + Catalogue.s(p, "body")
                    + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        envelope(ex, new Api.Failure(404, "NOT_FOUND", "页面不存在"));
    }

    /** The first part of a multipart/form-data body. */
    private static final class Multipart {
        String fileName, contentType;
        byte[] bytes;

        static Multipart first(byte[] body, String contentType) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) {
                return null;
            }
            String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delim, 0);
            while (start >= 0) {
                int headStart = start + delim.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = headEnd < 0 ? -1 : indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd);
                if (headEnd < 0 || next < 0) {
                    return null;
                }
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                Multipart p = new Multipart();
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    int fn = lower.indexOf("filename=\"");
                    if (fn >= 0) {
                        p.fileName = line.substring(fn + 10, line.indexOf('"', fn + 10));
                    }
                    if (lower.startsWith("content-type:")) {
                        p.contentType = line.substring(13).trim();
                    }
                }
                p.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
                if (p.fileName != null) {
                    return p;
                }
                start = next + 2;
            }
            return null;
        }

        private static int indexOf(byte[] a, byte[] pat, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - pat.length; i++) {
                for (int j = 0; j < pat.length; j++) {
                    if (a[i + j] != pat[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
