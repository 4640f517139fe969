// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers the app's API
// paths in the {"code","msg","data"} envelope from the sample data in stubs/server/data, keeps
// writes in memory, serves placeholder images, and (with startBroker) runs the MQTT broker that
// carries score pushes. It is not the real service and holds no real data.
package com.zalvatix.stubserver;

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
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StubServer {
    /** A handler for one path; returns the "data" of the envelope. */
    interface Route {
        JsonElement handle(Req r) throws Fail;
    }

    /** An answer with code != 200. */
    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store;
    final Map<String, Route> routes = new HashMap<>();
    final Set<String> needsLogin = new HashSet<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private Push push;

    private StubServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        Routes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
        store.base = baseUrl();
    }

    /** Starts the HTTP stand-in on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            return new StubServer(port, dataDir());
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e.getMessage(), e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Starts (or joins) the MQTT broker on 127.0.0.1:1883 that the app's config names. */
    public StubServer startBroker() {
        if (push == null) push = Push.start(this);
        return this;
    }

    /** A goal for the home side of a match, published like the live service does. Returns the payload. */
    public String publishScoreChange(String gameId) {
        return publishChange(gameId, "home_goal");
    }

    /**
     * Changes a football or basketball match and publishes it on the list topics: home_goal,
     * away_goal, home_yellow, away_yellow, home_red, away_red, home_corner, away_corner or
     * state=N (null publishes it unchanged). Returns the score payload.
     */
    public String publishChange(String gameId, String change) {
        return startBroker().push.scoreChange(gameId, change);
    }

    /** Moves the odds of a football match and publishes them on the odds topic. */
    public String publishOddsChange(String gameId) {
        return startBroker().push.oddsChange(gameId);
    }

    /** Publishes any payload on any topic. */
    public void publish(String topic, String payload) {
        startBroker().push.send(topic, payload);
    }

    /** The last SMS code made for a phone (also printed when made). */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** How many images the upload endpoints have received. */
    public int uploadCount() {
        return uploads.size();
    }

    /** The version the config endpoint reports; a different one than the app's makes it offer an update. */
    public void setAppVersion(String version) {
        synchronized (store) {
            store.misc.addProperty("appVersion", version);
        }
    }

    public void stop() {
        if (push != null) push.stop();
        http.stop(0);
        pool.shutdownNow();
    }

    /** Usage: StubServer [port] [--push seconds]. Starts the HTTP stand-in and the MQTT broker. */
    public static void main(String[] args) {
        int port = 8080;
        int every = 0;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--push")) every = Integer.parseInt(args[++i]);
            else port = Integer.parseInt(args[i]);
        }
        StubServer s = start(port).startBroker();
        if (every > 0) s.push.every(every);
        System.out.println("[stub-server] listening on " + s.baseUrl() + ", MQTT on tcp://127.0.0.1:" + Push.PORT);
    }

    private static File dataDir() {
        String p = System.getProperty("stubserver.data");
        if (p != null) return new File(p);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (f.isDirectory()) return f;
        }
        throw new IllegalStateException("stub server: stubs/server/data not found (set -Dstubserver.data)");
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange x) throws IOException {
        try {
            String path = rawPath(x);
            if (path.startsWith("/img/")) {
                byte[] png = path.startsWith("/img/up/") ? uploads.get(path) : picture(path);
                send(x, png == null ? 404 : 200, "image/png", png == null ? new byte[0] : png);
                return;
            }
            if (path.startsWith("/page/")) {
                JsonObject pages = store.misc.getAsJsonObject("pages");
                String name = path.substring(6);
                String body = pages.has(name) ? pages.get(name).getAsString() : "";
                send(x, pages.has(name) ? 200 : 404, "text/html; charset=utf-8",
                        ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(this, x, path);
            JsonObject env = new JsonObject();
            if (path.endsWith("/") && path.length() > 1) path = path.substring(0, path.length() - 1);
            Route route = routes.get(path);
            try {
                if (route == null) throw new Fail(404, "没有这个接口: " + path);
                if (needsLogin.contains(path) && r.uid() == null) throw new Fail(401, "请先登录");
                JsonElement data;
                synchronized (store) {   // one request at a time: the records are plain JSON objects
                    data = route.handle(r);
                }
                env.addProperty("code", 200);
                env.addProperty("msg", r.msg);
                if (data != null) env.add("data", data);
            } catch (Fail f) {
                env.addProperty("code", f.code);
                env.addProperty("msg", f.getMessage());
            }
            if (Boolean.getBoolean("stubserver.verbose"))
                System.out.println("[stub-server] " + path + " " + r.params + " -> " + env.get("code"));
            send(x, route == null ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "application/json; charset=utf-8",
                    ("{\"code\":500,\"msg\":\"" + String.valueOf(e).replace("\"", "'") + "\"}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The request path as sent: "//api/..." stays a path (java.net.URI would read "api" as a host). */
    private static String rawPath(HttpExchange x) {
        String raw = x.getRequestURI().toString();
        int q = raw.indexOf('?');
        if (q >= 0) raw = raw.substring(0, q);
        if (raw.startsWith("http://") || raw.startsWith("https://")) {
            int slash = raw.indexOf('/', raw.indexOf("//") + 2);
            raw = slash < 0 ? "/" : raw.substring(slash);
        }
        return raw.replaceAll("/{2,}", "/");
    }

    static String rawQuery(HttpExchange x) {
        String raw = x.getRequestURI().toString();
        int q = raw.indexOf('?');
        return q < 0 ? null : raw.substring(q + 1);
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
    }

    /** A plain coloured square, the same for the same name. */
    private byte[] picture(String path) {
        return pictures.computeIfAbsent(path, p -> {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((p.hashCode() & 0xffff) / 65535f, 0.35f, 0.85f));
            g.fillRect(0, 0, 96, 96);
            g.setColor(Color.WHITE);
            g.fillOval(28, 28, 40, 40);
            g.dispose();
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", b);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return b.toByteArray();
        });
    }

    /** One request: its parameters from the query, a form, multipart parts or a JSON body. */
    static final class Req {
        final StubServer s;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        JsonObject body;
        String fileUrl;
        String msg = "成功";
        private final String host;

        Req(StubServer s, HttpExchange x, String path) throws IOException {
            this.s = s;
            this.path = path;
            x.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            String h = headers.get("host");
            host = h == null ? "127.0.0.1:" + s.port() : h;
            form(rawQuery(x));
            byte[] raw = readAll(x.getRequestBody());
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/")) multipart(raw, type);
            else if (raw.length > 0) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    body = JsonParser.parseString(text).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : body.entrySet())
                        if (!e.getValue().isJsonNull()) params.put(e.getKey(), Store.text(e.getValue()));
                } else form(text);
            }
        }

        private void form(String q) throws IOException {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                params.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] raw, String type) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!m.find()) return;
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(m.group(1)))) {
                int cut = part.indexOf("\r\n\r\n");
                if (cut < 0) continue;
                String head = part.substring(0, cut);
                String data = part.substring(cut + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                String name = n.find() ? n.group(1) : "file";
                if (head.contains("filename=")) {
                    String key = "/img/up/" + s.store.nextId() + ".png";
                    s.uploads.put(key, data.getBytes(StandardCharsets.ISO_8859_1));
                    fileUrl = key;
                    params.put(name, key);
                } else {
                    params.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toByteArray();
        }

        String base() {
            return "http://" + host + "/";
        }

        String param(String k) {
            String v = params.get(k);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        String need(String k) throws Fail {
            String v = param(k);
            if (v == null) throw new Fail(400, "缺少参数 " + k);
            return v;
        }

        int page() {
            try {
                return Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /** The user of the token the request carries (header "token"/"Authorization" or a token field), or null. */
        String uid() {
            for (String t : new String[]{headers.get("token"), headers.get("authorization"), params.get("token"), params.get("access_token")}) {
                if (t == null) continue;
                t = t.startsWith("Bearer ") ? t.substring(7) : t;
                String u = s.tokens.get(t.trim());
                if (u != null) return u;
            }
            return null;
        }

        JsonObject me() {
            return s.store.get(uid());
        }
    }
}
