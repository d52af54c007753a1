// Stand-in for the radio backend (radio_api/index.php/<Controller>/<Action>), its media host and the Firebase Realtime Database REST tree.
package backend;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Usage: java -cp gson.jar:classes backend.StubServer [port] [seed.json]
 * System properties: stub.port (8080), stub.seed (stubs/data/seed.json), stub.media (stubs/media),
 * stub.base (http://radio-api.example:PORT, the host written into every URL handed out),
 * stub.tls.port (8443: the API answers only there, over HTTPS; the media and the tree on both; certificate for radio-api.example
 * in stub.keystore, stubs/tls/radio-api.p12, password radio-api, which the test JVM trusts).
 * Answers carry "code": 500 on success, 495 with a user-facing "msg" on refusal.
 * Seed strings may hold "@base" (replaced by stub.base) or be "@now", "@now-2h", "@now+7d" (a time).
 */
public class StubServer implements HttpHandler {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern NOW = Pattern.compile("@now(?:([+-]\\d+)([dhms]))?");
    static final Pattern SIZE = Pattern.compile("_(\\d{1,4})x(\\d{1,4})");

    final JsonObject seed;
    final String base;
    final ZoneId zone;
    final Path media;
    final JsonObject tree = new JsonObject();                       // realtime-database root
    final Map<String, JsonObject> users = new HashMap<>();          // uidx -> user
    final Map<String, Set<String>> likes = new HashMap<>();         // "program:"/"item:"/"rank:" + id -> uidx set
    final Map<String, List<JsonObject>> msgs = new HashMap<>();     // piidx -> chat messages, newest first
    final Map<String, List<JsonObject>> comments = new HashMap<>(); // nidx -> news comments, newest first
    final Map<String, Map<String, String>> ballots = new HashMap<>(); // nidx -> uidx -> _vote
    final Map<String, JsonObject> attempts = new LinkedHashMap<>(); // daidx -> draw attempt
    final Map<String, String> nowPlaying = new HashMap<>();         // station -> last announced song
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, Integer> logs = new HashMap<>();              // station -> listening logs
    final List<String[]> segments = new ArrayList<>();              // {file, duration} from hls/vod.m3u8
    int nextId = 1000, uploads;

    public static void main(String[] a) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = Integer.parseInt(a.length > 0 ? a[0] : System.getProperty("stub.port", "8080"));
        Path seedPath = Paths.get(a.length > 1 ? a[1] : System.getProperty("stub.seed", "stubs/data/seed.json"));
        StubServer s = new StubServer(seedPath, port);
        HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        h.createContext("/", s);
        h.setExecutor(Executors.newCachedThreadPool());
        h.start();
        HttpsServer hs = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.parseInt(System.getProperty("stub.tls.port", "8443"))), 0);
        hs.setHttpsConfigurator(new HttpsConfigurator(tls()));
        hs.createContext("/", s);
        hs.setExecutor(Executors.newCachedThreadPool());
        hs.start();
        Executors.newSingleThreadScheduledExecutor().scheduleWithFixedDelay(s::announceNowPlaying, 1, 1, TimeUnit.SECONDS);
        System.out.println("StubServer listening on " + port + ", base " + s.base + ", seed " + seedPath.toAbsolutePath());
    }

    static SSLContext tls() throws Exception {
        char[] password = "radio-api".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("stub.keystore", "stubs/tls/radio-api.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    StubServer(Path seedPath, int port) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedPath)).getAsJsonObject();
        base = System.getProperty("stub.base", "http://radio-api.example:" + port);
        zone = ZoneId.of(str(seed, "timezone").isEmpty() ? "GMT+08:00" : str(seed, "timezone"));
        media = Paths.get(System.getProperty("stub.media", "stubs/media"));
        for (JsonElement e : arr(seed, "users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(str(u, "idx"), u);
            nextId = Math.max(nextId, parseInt(str(u, "idx"), 0) + 1);
        }
        for (JsonElement e : arr(seed, "news_msgs")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("_parent_msg", "-1");
            for (JsonElement r : arr(c, "reply")) r.getAsJsonObject().addProperty("_parent_msg", str(c, "idx"));
            comments.computeIfAbsent(str(c, "nidx"), k -> new ArrayList<>()).add(c);
        }
        Path vod = media.resolve("hls/vod.m3u8");
        if (Files.exists(vod)) {
            String dur = null;
            for (String l : Files.readAllLines(vod)) {
                if (l.startsWith("#EXTINF:")) dur = l.substring(8, l.indexOf(','));
                else if (!l.isEmpty() && !l.startsWith("#")) segments.add(new String[]{l, dur});
            }
        }
        for (String st : stations()) nowPlaying.put(st, nowPlay(st));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/radio_api/index.php/") && ex instanceof HttpsExchange) {
                Map<String, String> p = params(ex);
                String ep = path.substring("/radio_api/index.php/".length());
                JsonObject r;
                synchronized (this) { r = api(ep, p); }
                System.out.println(ep + " " + p + " -> " + (r == null ? "404" : r.get("code")));
                if (r == null) json(ex, 404, o("code", 404, "msg", "unknown endpoint " + ep));
                else json(ex, 200, r);
            } else if (path.startsWith("/radio_api/")) {
                json(ex, 403, o("code", 403, "msg", "the API answers over HTTPS only"));
            } else if (path.startsWith("/firebase/")) {
                firebase(ex, path.substring("/firebase".length()));
            } else if (path.startsWith("/media/")) {
                media(ex, path.substring("/media/".length()));
            } else {
                String[] s = path.split("/");
                String body = path.startsWith("/nowplay/") && s.length > 2 ? "Now playing: " + nowPlay(s[2]) : "Stub page " + path;
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>" + body + "</h3></body></html>").getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            json(ex, 500, o("code", 0, "msg", String.valueOf(e)));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
        ex.close();
    }

    static void json(HttpExchange ex, int code, JsonElement e) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(e == null ? JsonNull.INSTANCE : e).getBytes(UTF_8));
    }

    /** Query string plus urlencoded or multipart body; a file part becomes name -> file name and name.size -> bytes. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), m);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = ct.indexOf("boundary=");
        if (ct.startsWith("multipart/form-data") && b > 0) {
            String boundary = "--" + ct.substring(b + 9).split(";")[0].replace("\"", "").trim();
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep), val = part.substring(sep + 4);
                if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                if (file.find()) {
                    m.put(name.group(1), file.group(1));
                    m.put(name.group(1) + ".size", String.valueOf(val.length()));
                } else m.put(name.group(1), new String(val.getBytes(ISO_8859_1), UTF_8));
            }
        } else form(new String(body, UTF_8), m);
        return m;
    }

    static void form(String s, Map<String, String> m) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            else if (!kv.isEmpty()) m.put(URLDecoder.decode(kv, UTF_8), "");
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) r.add((String) kv[i], el(kv[i + 1]));
        return r;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) { JsonArray a = new JsonArray(); for (Object x : (List<?>) v) a.add(el(x)); return a; }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static int parseInt(String s, int def) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return def; }
    }

    static JsonObject ok(Object... kv) {
        JsonObject r = o("code", 500);
        o(kv).entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
        return r;
    }

    static JsonObject fail(String msg) {
        return o("code", 495, "msg", msg);
    }

    String fmt(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), zone).format(FMT);
    }

    /** Replaces "@base" and whole-string "@now[+-N(d|h|m|s)]" in seed values. */
    String fill(String s) {
        Matcher m = NOW.matcher(s);
        if (!m.matches()) return s.replace("@base", base);
        long sec = m.group(1) == null ? 0 : Long.parseLong(m.group(1)) * switch (m.group(2)) {
            case "d" -> 86400; case "h" -> 3600; case "m" -> 60; default -> 1; };
        return fmt(System.currentTimeMillis() + sec * 1000);
    }

    JsonElement fill(JsonElement e) {
        if (e == null || e.isJsonNull()) return JsonNull.INSTANCE;
        if (e.isJsonObject()) {
            JsonObject r = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> r.add(en.getKey(), fill(en.getValue())));
            return r;
        }
        if (e.isJsonArray()) {
            JsonArray r = new JsonArray();
            e.getAsJsonArray().forEach(x -> r.add(fill(x)));
            return r;
        }
        return e.getAsJsonPrimitive().isString() ? new JsonPrimitive(fill(e.getAsString())) : e;
    }

    JsonObject find(String listKey, String key, String value) {
        for (JsonElement e : arr(seed, listKey)) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    String id() {
        return String.valueOf(nextId++);
    }

    JsonObject user(String idx) {
        String k = idx == null || idx.isEmpty() ? "0" : idx;
        return users.computeIfAbsent(k, x -> o("idx", x, "name", "訪客"));
    }

    String avatar(JsonObject u) {
        String img = str(u, "image_url");
        return img.isEmpty() || img.equals("null") ? base + "/media/img/avatar" + str(u, "idx") + "_120x120.png" : fill(img);
    }

    Set<String> likes(String key) {
        return likes.computeIfAbsent(key, k -> new HashSet<>());
    }

    // ---------------------------------------------------------------- schedule, now playing, notify

    List<String> stations() {
        List<String> r = new ArrayList<>();
        for (JsonElement e : arr(seed, "stations")) r.add(str(e.getAsJsonObject(), "station"));
        return r;
    }

    /** This week's program items (week = Monday 05:00 to next Monday 05:00), for every station, ids stable within the week. */
    List<JsonObject> week() {
        LocalDate monday = LocalDateTime.now(zone).minusHours(5).toLocalDate().with(DayOfWeek.MONDAY);
        JsonObject sched = seed.getAsJsonObject("schedule");
        List<JsonObject> out = new ArrayList<>();
        for (String st : stations()) {
            for (int d = 0; d < 7; d++) {
                LocalDate day = monday.plusDays(d);
                JsonArray slots = arr(sched, sched.has(st + (d < 5 ? "_weekday" : "_weekend")) ? st + (d < 5 ? "_weekday" : "_weekend") : d < 5 ? "weekday" : "weekend");
                for (int i = 0; i < slots.size(); i++) {
                    JsonObject sl = slots.get(i).getAsJsonObject();
                    LocalDateTime b = at(day, str(sl, "start"));
                    LocalDateTime e = i + 1 < slots.size() ? at(day, str(slots.get(i + 1).getAsJsonObject(), "start")) : day.plusDays(1).atTime(5, 0);
                    String pidx = str(sl, "pidx"), djs = sl.has("DJidxs") ? str(sl, "DJidxs") : str(find("programs", "idx", pidx), "DJidxs");
                    long idx = ((monday.toEpochDay() * 10 + parseInt(st, 0)) * 10 + d) * 100 + i;
                    out.add(o("idx", String.valueOf(idx), "pidx", pidx, "station", st, "DJidxs", djs, "begin_time", b.format(FMT), "end_time", e.format(FMT)));
                }
            }
        }
        return out;
    }

    static LocalDateTime at(LocalDate day, String hhmm) {
        LocalTime t = LocalTime.parse(hhmm);
        return (t.getHour() < 5 ? day.plusDays(1) : day).atTime(t);
    }

    JsonObject item(String piidx) {
        for (JsonObject it : week()) if (str(it, "idx").equals(piidx)) return it;
        return null;
    }

    JsonObject current(String station) {
        String now = fmt(System.currentTimeMillis());
        for (JsonObject it : week())
            if (str(it, "station").equals(station) && str(it, "begin_time").compareTo(now) <= 0 && str(it, "end_time").compareTo(now) > 0) return it;
        return null;
    }

    String nowPlay(String station) {
        JsonObject np = seed.getAsJsonObject("now_play");
        JsonArray songs = arr(np, "songs");
        if (songs.size() == 0) return "";
        long period = Math.max(1, parseInt(str(np, "seconds"), 180));
        return songs.get(Math.floorMod(System.currentTimeMillis() / 1000 / period + parseInt(station, 0), songs.size())).getAsString();
    }

    synchronized void announceNowPlaying() {
        for (String st : stations()) {
            String song = nowPlay(st);
            if (!song.equals(nowPlaying.put(st, song))) notify(st, o("code", 70, "data", o("station", st, "now_play", song)));
        }
    }

    /** Writes best/<station>/notify/<push key> = {create_time: epoch millis (same unit as server_time), msg: URL-encoded JSON}. */
    void notify(String station, JsonObject payload) {
        JsonObject entry = o("create_time", System.currentTimeMillis(), "msg", URLEncoder.encode(GSON.toJson(payload), UTF_8));
        String key = FirebaseDatabase.getInstance(base + "/firebase").getReference("best").push().getKey(); // time-ordered
        put(segs("best/" + station + "/notify/" + key), entry);
    }

    // ---------------------------------------------------------------- realtime-database tree

    static List<String> segs(String p) {
        List<String> r = new ArrayList<>();
        for (String s : p.split("/")) if (!s.isEmpty()) r.add(URLDecoder.decode(s, UTF_8));
        return r;
    }

    JsonElement get(List<String> path) {
        JsonElement n = tree;
        for (String k : path) n = n != null && n.isJsonObject() ? n.getAsJsonObject().get(k) : null;
        return n == null || (n.isJsonObject() && n.getAsJsonObject().size() == 0) ? JsonNull.INSTANCE : n;
    }

    /** Sets the node at path. */
    void put(List<String> path, JsonElement v) {
        List<JsonObject> chain = new ArrayList<>(List.of(tree));
        for (String k : path.subList(0, path.size() - 1)) {
            JsonElement c = chain.get(chain.size() - 1).get(k);
            if (c == null || !c.isJsonObject()) chain.get(chain.size() - 1).add(k, c = new JsonObject());
            chain.add(c.getAsJsonObject());
        }
        chain.get(chain.size() - 1).add(path.get(path.size() - 1), v);
    }

    /**
     * Unlike the Firebase REST API, no security rules or auth token are checked here, and query
     * parameters such as shallow, orderBy or print are ignored, so every request reads or writes
     * the node as it stands; a request that asks for text/event-stream also gets one JSON reply,
     * not a stream of events.
     */
    void firebase(HttpExchange ex, String rest) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT), override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (override != null) method = override.toUpperCase(Locale.ROOT);
        List<String> path = segs(rest.endsWith(".json") ? rest.substring(0, rest.length() - 5) : rest);
        String text = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
        // Malformed JSON throws here and ends as a 500 from handle, where Firebase answers 400.
        JsonElement body = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        JsonElement reply;
        synchronized (this) {
            // Only GET and PATCH are served; PUT, POST and DELETE, which the Firebase REST API
            // accepts, get 405 here, even when named in X-HTTP-Method-Override.
            switch (method) {
                case "GET" -> reply = get(path);
                case "PATCH" -> {
                    // A PATCH body that is empty or not an object throws here and becomes a 500,
                    // where Firebase answers 400.
                    for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                        List<String> p = new ArrayList<>(path);
                        p.addAll(segs(e.getKey()));
                        // Values are stored verbatim, unlike Firebase: a null child stays as a
                        // JSON null member instead of being deleted, and a {".sv": "timestamp"}
                        // placeholder is kept as it is instead of being replaced by the server
                        // time.
                        put(p, e.getValue());
                    }
                    reply = body;
                }
                default -> { json(ex, 405, o("error", "method " + method)); return; }
            }
            reply = reply.deepCopy();
        }
        json(ex, 200, reply);
    }

    // ---------------------------------------------------------------- media

    void media(HttpExchange ex, String rest) throws IOException {
        String file = rest.substring(rest.lastIndexOf('/') + 1);
        if (file.contains("..") || file.isEmpty()) { send(ex, 404, "text/plain", "not found".getBytes(UTF_8)); return; }
        if (rest.startsWith("hls/") && file.equals("live.m3u8")) send(ex, 200, "application/vnd.apple.mpegurl", live().getBytes(UTF_8));
        else if (rest.startsWith("hls/")) sendFile(ex, media.resolve("hls").resolve(file), "video/mp2t");
        else if (rest.startsWith("audio/")) sendFile(ex, media.resolve("audio/clip.mp3"), "audio/mpeg");
        else if (rest.startsWith("img/")) send(ex, 200, "image/png", png(file));
        else send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
    }

    /** Live-style sliding window over the looped VOD segments; each loop restart is marked as a discontinuity. */
    String live() {
        int n = segments.size(), window = Math.min(3, n);
        long seq = System.currentTimeMillis() / 2000;
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:" + seq
                + "\n#EXT-X-DISCONTINUITY-SEQUENCE:" + (n == 0 ? 0 : seq / n) + "\n");
        for (long k = seq; k < seq + window; k++) {
            String[] s = segments.get((int) (k % n));
            if (k > seq && k % n == 0) sb.append("#EXT-X-DISCONTINUITY\n");
            sb.append("#EXTINF:").append(s[1]).append(",\n").append(s[0]).append("?n=").append(k).append('\n');
        }
        return sb.toString();
    }

    static void sendFile(HttpExchange ex, Path p, String type) throws IOException {
        if (!Files.isRegularFile(p)) { send(ex, 404, "text/plain", "not found".getBytes(UTF_8)); return; }
        byte[] d = Files.readAllBytes(p);
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null || !range.startsWith("bytes=") || d.length == 0) { send(ex, 200, type, d); return; }
        String[] ft = range.substring(6).split(",")[0].split("-", 2);
        int from = ft[0].isEmpty() ? Math.max(0, d.length - parseInt(ft[1], 0)) : parseInt(ft[0], 0);
        int to = ft[0].isEmpty() || ft.length < 2 || ft[1].isEmpty() ? d.length - 1 : Math.min(d.length - 1, parseInt(ft[1], d.length - 1));
        if (from > to) { ex.getResponseHeaders().set("Content-Range", "bytes */" + d.length); send(ex, 416, type, new byte[0]); return; }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + d.length);
        send(ex, 206, type, Arrays.copyOfRange(d, from, to + 1));
    }

    /** Solid-colour PNG; a "_WxH" in the name sets the size (default 300x300), the name picks the colour. */
    synchronized byte[] png(String name) throws IOException {
        byte[] cached = images.get(name);
        if (cached != null) return cached;
        Matcher m = SIZE.matcher(name);
        int w = 300, h = 300;
        if (m.find()) { w = Math.max(1, Math.min(2000, Integer.parseInt(m.group(1)))); h = Math.max(1, Math.min(2000, Integer.parseInt(m.group(2)))); }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        images.put(name, out.toByteArray());
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- API

    JsonObject api(String ep, Map<String, String> p) {
        long now = System.currentTimeMillis();
        String uidx = p.get("uidx");
        switch (ep) {
            case "Basic/GetBasicData": {
                JsonObject u = user(uidx);
                JsonArray items = new JsonArray();
                week().forEach(items::add);
                JsonObject d = o("weather", str(nearest(p), "weather"), "block_chat", seed.get("block_chat"), "dj", fill(seed.get("djs")),
                        "program", fill(seed.get("programs")), "program_item", items, "info", fill(seed.get("info")),
                        "starclock", fill(seed.get("starclock")), "share_url", fill(str(seed, "share_url")), "service_mail", str(seed, "service_mail"),
                        "advertisement", fill(seed.get("advertisement")), "popup", fill(seed.get("popup")), "server_time", now);
                String birth = fill(str(u, "birth"));
                if (seed.has("surprise") && birth.length() >= 10 && birth.substring(5, 10).equals(fmt(now).substring(5, 10)))
                    d.add("surprise", fill(seed.get("surprise")));
                return ok("data", d, "server_time", now);
            }
            case "Basic/LocateStation": {
                JsonObject best = nearest(p);
                return ok("data", o("station", best.get("station"), "name", str(best, "name")));
            }
            case "Basic/CreateLog":
                return ok("data", o("logs", logs.merge(p.get("station"), 1, Integer::sum)));
            case "Basic/GetHLS": {
                String st = p.getOrDefault("station", "1");
                return ok("data", o("station", st, "hlsurl", base + "/media/hls/" + st + "/live.m3u8"));
            }
            case "Basic/GetWeather":
                return ok("data", str(nearest(p), "weather"));

            case "User/CreateUser": {
                String idx = id();
                users.put(idx, o("idx", idx, "name", "訪客", "phone_type", p.getOrDefault("phone_type", "")));
                return ok("idx", idx, "data", users.get(idx));
            }
            case "User/UpdateUser": {
                JsonObject u = user(p.get("idx"));
                for (String k : List.of("name", "token", "isFirebase", "fb_id", "google_id", "image_url", "sex", "birth", "email"))
                    if (p.containsKey(k)) u.addProperty(k, p.get(k));
                return ok("data", u);
            }

            case "Like/DoLike":
            case "Like/DisLike": {
                Set<String> s = likes(p.getOrDefault("type", "program") + ":" + p.get("target_idx"));
                if (ep.endsWith("DoLike")) s.add(str(user(uidx), "idx")); else s.remove(str(user(uidx), "idx"));
                return ok("like_c", s.size());
            }
            case "Like/LikeProgramItem": {
                JsonObject it = item(p.get("piidx")), u = user(uidx);
                if (it == null) return fail("找不到這個節目");
                Set<String> s = likes("item:" + str(it, "idx"));
                if (!s.add(str(u, "idx"))) return fail("你已經按過讚了");
                JsonObject notice = o("code", 75, "data", o("pidx", str(it, "pidx"), "piidx", str(it, "idx"), "station", str(it, "station"),
                        "like_c", s.size(), "uidx", str(u, "idx"), "name", str(u, "name"), "image", avatar(u)));
                // The app itself pushes {create_time, msg: data} to best/<ch>/notify, so this server writes no entry here.
                return ok("like_c", s.size(), "create_time", now, "data", URLEncoder.encode(GSON.toJson(notice), UTF_8));
            }

            case "Msg/SendMsg": {
                String st = p.getOrDefault("station", "1"), text = p.getOrDefault("msg", "").trim();
                JsonObject it = current(st), u = user(uidx);
                if (text.isEmpty()) return fail("請輸入留言內容");
                if (it == null) return fail("目前沒有節目");
                JsonObject m = o("idx", id(), "uidx", str(u, "idx"), "pidx", str(it, "pidx"), "piidx", str(it, "idx"), "station", st,
                        "name", str(u, "name"), "head_img", avatar(u), "post_time", fmt(now), "content", text, "type", "0");
                msgs.computeIfAbsent(str(it, "idx"), k -> new ArrayList<>()).add(0, m);
                notify(st, o("code", 65, "data", m));
                return ok("data", m);
            }
            case "Msg/GetCurrentProgramMsg": {
                JsonObject it = item(p.get("piidx"));
                if (it == null) it = current(p.getOrDefault("station", "1"));
                if (it == null) return fail("目前沒有節目");
                String piidx = str(it, "idx"), pidx = str(it, "pidx");
                JsonArray data = new JsonArray();
                msgs.getOrDefault(piidx, List.of()).forEach(data::add);
                int n = 0;
                for (JsonElement e : arr(seed, "chat")) {
                    JsonObject c = fill(e).getAsJsonObject();
                    if (!str(c, "pidx").equals(pidx) && !str(c, "pidx").equals("*")) continue;
                    c.addProperty("idx", "c" + (n++) + "-" + piidx);
                    c.addProperty("pidx", pidx);
                    if (!c.has("uidx")) c.addProperty("uidx", "0");
                    if (!c.has("post_time")) c.addProperty("post_time", str(it, "begin_time"));
                    data.add(c);
                }
                JsonArray news = new JsonArray();
                JsonObject prog = find("programs", "idx", pidx), dj = find("djs", "idx", str(it, "DJidxs").split(",")[0]);
                if (!str(prog, "head").isEmpty())
                    news.add(o("idx", "h" + piidx, "uidx", "0", "pidx", pidx, "name", str(dj, "name"), "head_img", fill(str(dj, "image_url")),
                            "post_time", str(it, "begin_time"), "content", str(prog, "head"), "type", "1"));
                return ok("data", data, "news", news, "now_play", nowPlay(str(it, "station")), "like_c", likes("item:" + piidx).size(),
                        "piidx", piidx, "server_time", now);
            }

            case "News/GetNews": {
                List<JsonObject> all = news();
                int start = Math.max(0, parseInt(p.getOrDefault("start", "0"), 0));
                return ok("data", all.subList(Math.min(start, all.size()), Math.min(start + 15, all.size())));
            }
            case "News/GetSingleNews": {
                for (JsonObject n : news()) if (str(n, "idx").equals(p.get("idx"))) return ok("data", n);
                return fail("找不到這則消息");
            }
            case "News/GetNewsMsg":
                return ok("data", fill(el(comments.getOrDefault(p.get("nidx"), List.of()))));
            case "News/LeaveNewsMsg": {
                String text = p.getOrDefault("content", "").trim();
                if (text.isEmpty()) return fail("請輸入留言內容");
                JsonObject m = o("idx", id(), "nidx", p.get("nidx"), "uidx", str(user(uidx), "idx"), "name", str(user(uidx), "name"),
                        "content", text, "create_time", fmt(now), "_parent_msg", "-1", "reply", new JsonArray());
                comments.computeIfAbsent(p.get("nidx"), k -> new ArrayList<>()).add(0, m);
                return ok("data", m);
            }
            case "News/GetNewsVote": {
                JsonObject v = seed.has("votes") ? seed.getAsJsonObject("votes").getAsJsonObject(String.valueOf(p.get("nidx"))) : null;
                if (v == null) return fail("這則消息沒有投票");
                JsonArray opts = new JsonArray();
                for (JsonElement e : arr(v, "options")) opts.add(o("_vote", str(e.getAsJsonObject(), "_vote"), "options", str(e.getAsJsonObject(), "options")));
                return ok("vote_detail", o("question", str(v, "question"), "options", opts));
            }
            case "News/Vote": {
                String nidx = p.get("nidx");
                JsonObject v = seed.has("votes") ? seed.getAsJsonObject("votes").getAsJsonObject(String.valueOf(nidx)) : null, n = null;
                for (JsonObject x : news()) if (str(x, "idx").equals(nidx)) n = x;
                if (v == null || n == null) return fail("這則消息沒有投票");
                if (!str(n, "activity_endtime").isEmpty() && str(n, "activity_endtime").compareTo(fmt(now)) < 0) return fail("投票已經結束囉");
                boolean known = false;
                for (JsonElement e : arr(v, "options")) known |= str(e.getAsJsonObject(), "_vote").equals(p.get("_vote"));
                if (!known) return fail("沒有這個選項");
                Map<String, String> b = ballots.computeIfAbsent(nidx, k -> new LinkedHashMap<>());
                String voter = str(user(uidx), "idx");
                if (b.containsKey(voter)) return fail("你已經投過票了");
                b.put(voter, p.get("_vote"));
                return ok("vote_result", voteResult(nidx, v));
            }
            case "News/GetNewsVoteResult": {
                JsonObject v = seed.has("votes") ? seed.getAsJsonObject("votes").getAsJsonObject(String.valueOf(p.get("nidx"))) : null;
                return v == null ? fail("這則消息沒有投票") : ok("vote_result", voteResult(p.get("nidx"), v));
            }
            case "News/UploadFile": {
                if (parseInt(p.get("record.size"), 0) == 0) return fail("沒有收到錄音檔");
                uploads++;
                JsonObject m = o("idx", id(), "nidx", p.get("nidx"), "uidx", str(user(uidx), "idx"), "name", p.getOrDefault("name", str(user(uidx), "name")),
                        "content", "[錄音 " + p.get("record.size") + " bytes] " + p.getOrDefault("cell", ""), "create_time", fmt(now), "_parent_msg", "-1", "reply", new JsonArray());
                comments.computeIfAbsent(p.get("nidx"), k -> new ArrayList<>()).add(0, m);
                return ok("data", o("idx", str(m, "idx"), "size", parseInt(p.get("record.size"), 0), "uploads", uploads));
            }

            case "Draw/GetDraw": {
                JsonArray data = new JsonArray();
                for (JsonElement e : arr(seed, "draws")) {
                    JsonObject d = fill(e).getAsJsonObject(), g = new JsonObject();
                    for (String k : List.of("idx", "title", "content", "image_url", "begin_time", "silver_url", "cd", "info", "exchangeable")) g.add(k, d.has(k) ? d.get(k) : el(""));
                    data.add(g);
                }
                return ok("data", data);
            }
            case "Draw/TakeADraw": {
                JsonObject dr = find("draws", "idx", String.valueOf(p.get("didx"))), last = null;
                if (dr == null) return fail("找不到這個活動");
                String voter = str(user(uidx), "idx");
                for (JsonObject a : attempts.values()) if (str(a, "didx").equals(str(dr, "idx")) && str(a, "uidx").equals(voter)) last = a;
                if (last != null && str(last, "hit").equals("1")) return ok("data", drawData(dr, last));
                if (last != null && now < last.get("time").getAsLong() + 1000L * parseInt(str(dr, "cd"), 0)) return fail("還在冷卻時間內，請稍後再抽！");
                boolean win = dr.has("win") && dr.get("win").getAsBoolean();
                JsonObject a = o("daidx", id(), "didx", str(dr, "idx"), "uidx", voter, "hit", win ? "1" : "0", "dwidx", win ? id() : "", "time", now, "exchanged", false);
                attempts.put(str(a, "daidx"), a);
                return ok("data", drawData(dr, a));
            }
            case "Draw/SubmitInfo": {
                JsonObject a = attempts.get(String.valueOf(p.get("da_idx")));
                if (a == null || !str(a, "hit").equals("1") || !str(a, "dwidx").equals(p.get("dw_idx"))) return fail("找不到中獎紀錄");
                for (String k : List.of("name", "contact", "addr", "birth")) a.addProperty(k, p.getOrDefault(k, ""));
                return ok("data", o("daidx", str(a, "daidx"), "dw_idx", str(a, "dwidx")));
            }
            case "Draw/exchange": {
                JsonObject a = attempts.get(String.valueOf(p.get("daidx")));
                if (a == null || !str(a, "hit").equals("1") || !str(a, "dwidx").equals(p.get("dw_idx"))) return fail("找不到中獎紀錄");
                if (!str(find("draws", "idx", str(a, "didx")), "exchangeable").equals("1")) return fail("這個獎項不能兌換");
                if (a.get("exchanged").getAsBoolean()) return fail("已經兌換過囉");
                a.addProperty("exchanged", true);
                return ok("data", o("daidx", str(a, "daidx"), "exchanged", true));
            }

            case "Rank/GetRank": {
                JsonObject rank = seed.getAsJsonObject("rank");
                JsonArray songs = new JsonArray();
                for (JsonElement e : arr(rank, "songs")) {
                    JsonObject s = fill(e).getAsJsonObject();
                    s.addProperty("ridx", str(rank, "ridx"));
                    s.addProperty("likes", parseInt(str(s, "likes"), 0) + likes("rank:" + str(s, "rank_song")).size());
                    songs.add(s);
                }
                JsonObject r = ok("data", List.of(o("ridx", str(rank, "ridx"), "title", str(rank, "title"), "songs", songs)));
                if (rank.has("sponsor")) r.add("sponsor", fill(rank.get("sponsor")));
                return r;
            }
            case "Rank/LikeRankSong": {
                JsonObject rank = seed.getAsJsonObject("rank"), song = null;
                for (JsonElement e : arr(rank, "songs")) if (str(e.getAsJsonObject(), "rank_song").equals(p.get("rank_song"))) song = e.getAsJsonObject();
                if (song == null) return fail("找不到這首歌");
                Set<String> s = likes("rank:" + p.get("rank_song"));
                if (!s.add(str(user(uidx), "idx"))) return fail("你已經按過讚了");
                return ok("likes", parseInt(str(song, "likes"), 0) + s.size(), "rank_song", p.get("rank_song"));
            }
            default:
                return null;
        }
    }

    /** The station nearest the request's lat/lng; the first when there is none (the app sends "1", "1"). */
    JsonObject nearest(Map<String, String> p) {
        double lat, lng;
        try { lat = Double.parseDouble(p.get("lat")); lng = Double.parseDouble(p.get("lng")); } catch (Exception e) { lat = lng = 1; }
        JsonObject best = arr(seed, "stations").get(0).getAsJsonObject();
        if (lat != 1 || lng != 1) for (JsonElement e : arr(seed, "stations")) {
            JsonObject s = e.getAsJsonObject();
            if (dist(s, lat, lng) < dist(best, lat, lng)) best = s;
        }
        return best;
    }

    static double dist(JsonObject s, double lat, double lng) {
        double a = s.get("lat").getAsDouble() - lat, b = s.get("lng").getAsDouble() - lng;
        return a * a + b * b;
    }

    /** Seed news plus "extra_news" generated fillers, newest first, with live msg_count. */
    List<JsonObject> news() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : arr(seed, "news")) all.add(fill(e).getAsJsonObject());
        long day = 86400000L, now = System.currentTimeMillis();
        for (int i = 1; i <= parseInt(str(seed, "extra_news"), 0); i++)
            all.add(o("idx", String.valueOf(100 + i), "title", "好事快訊 #" + i, "summary", "第 " + i + " 則快訊", "content", "這是第 " + i + " 則快訊的內容。",
                    "publish_time", fmt(now - (10 + i) * day), "image_url", base + "/media/img/news" + i + "_640x360.png", "share_url", "",
                    "type", "1", "video", "", "limit_time", "", "activity_endtime", ""));
        for (JsonObject n : all) {
            int c = 0;
            for (JsonObject m : comments.getOrDefault(str(n, "idx"), List.of())) c += 1 + arr(m, "reply").size();
            n.addProperty("msg_count", c);
        }
        all.sort(Comparator.comparing((JsonObject n) -> str(n, "publish_time")).reversed());
        return all;
    }

    /** Options ranked by votes (seed counts plus ballots), vote_percent like "42.5%". */
    JsonObject voteResult(String nidx, JsonObject v) {
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonElement e : arr(v, "options")) count.put(str(e.getAsJsonObject(), "_vote"), parseInt(str(e.getAsJsonObject(), "count"), 0));
        ballots.getOrDefault(nidx, Map.of()).values().forEach(x -> count.merge(x, 1, Integer::sum));
        int total = count.values().stream().mapToInt(Integer::intValue).sum();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : arr(v, "options")) {
            String k = str(e.getAsJsonObject(), "_vote");
            rows.add(o("_vote", k, "options", str(e.getAsJsonObject(), "options"), "count", count.get(k),
                    "vote_percent", String.format(Locale.US, "%.1f%%", total == 0 ? 0.0 : 100.0 * count.get(k) / total)));
        }
        rows.sort(Comparator.comparingInt((JsonObject r) -> r.get("count").getAsInt()).reversed());
        return o("question", str(v, "question"), "total", total, "vote_result", rows);
    }

    /** TakeADraw's data: DrawORM fields (link_url -> nohiturl) plus dw_idx and contact_needed read separately by the app. */
    JsonObject drawData(JsonObject dr, JsonObject a) {
        JsonObject d = fill(dr).getAsJsonObject();
        boolean hit = str(a, "hit").equals("1");
        return o("didx", str(d, "idx"), "daidx", str(a, "daidx"), "dw_idx", str(a, "dwidx"), "dwidx", str(a, "dwidx"), "hit", str(a, "hit"),
                "msg", str(d, hit ? "win_msg" : "miss_msg"), "image", str(d, hit ? "prize_image" : "miss_image"), "link_url", str(d, "link_url"),
                "contact_needed", str(d, "contact_needed").isEmpty() ? "0" : str(d, "contact_needed"), "name", hit ? str(d, "prize") : "",
                "hint", str(d, "hint"), "content", str(d, "content"), "cd", parseInt(str(d, "cd"), 0));
    }
}
