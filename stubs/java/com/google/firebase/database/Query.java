// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database client): child listeners poll a REST tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A location plus optional orderByChild/startAt. A child listener polls GET <url>/<path>.json every
 * 300 ms on a background thread, filters and orders children the way the real database does
 * (null < false < true < numbers < strings < objects, ties by key) and posts each new child once,
 * in that order, to the main looper as onChildAdded (changes and removals as onChildChanged/onChildRemoved).
 */
public class Query {
    static final Gson GSON = new Gson();
    static final long POLL_MS = 300;
    static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "firebase-stub");
        t.setDaemon(true);
        return t;
    });
    private static final List<Poller> POLLERS = new ArrayList<>();

    final String root;
    final String path;
    private final String orderBy;
    private final Object start;
    private final boolean hasStart;

    Query(String root, String path, String orderBy, Object start, boolean hasStart) {
        this.root = root;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.hasStart = hasStart;
    }

    public Query orderByChild(String child) {
        return new Query(root, path, normalize(child), start, hasStart);
    }

    /**
     * Only a numeric start is taken here, with no key argument; Firebase also offers String and
     * boolean forms, a key form, endAt and limits.
     */
    public Query startAt(double value) {
        return new Query(root, path, orderBy, value, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Poller p = new Poller(listener);
        synchronized (POLLERS) {
            POLLERS.add(p);
        }
        p.future = EXECUTOR.scheduleWithFixedDelay(p::poll, 0, POLL_MS, TimeUnit.MILLISECONDS);
        return listener;
    }

    /** Stops every registration of this listener at this location, whatever query it was added with. */
    public void removeEventListener(ChildEventListener listener) {
        synchronized (POLLERS) {
            for (Iterator<Poller> it = POLLERS.iterator(); it.hasNext(); ) {
                Poller p = it.next();
                if (p.listener == listener && p.query().root.equals(root) && p.query().path.equals(path)) {
                    p.active = false;
                    if (p.future != null) p.future.cancel(false);
                    it.remove();
                }
            }
        }
    }

    static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String s : (path == null ? "" : path).split("/")) {
            if (!s.isEmpty()) sb.append(sb.length() == 0 ? "" : "/").append(s);
        }
        return sb.toString();
    }

    /** One REST call on this location; returns the parsed reply. */
    Object http(String method, String body) throws IOException {
        StringBuilder u = new StringBuilder(root);
        for (String s : path.split("/")) {
            if (!s.isEmpty()) u.append('/').append(URLEncoder.encode(s, "UTF-8").replace("+", "%20"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(u + ".json").openConnection();
        try {
            c.setConnectTimeout(3000);
            c.setReadTimeout(5000);
            c.setRequestMethod(method);
            if (body != null) {
                c.setRequestProperty("X-HTTP-Method-Override", "PATCH");
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                c.setDoOutput(true);
                try (OutputStream o = c.getOutputStream()) {
                    o.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (c.getResponseCode() / 100 != 2) throw new IOException("HTTP " + c.getResponseCode() + " for " + u);
            try (InputStream in = c.getInputStream()) {
                return toJava(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
        } finally {
            c.disconnect();
        }
    }

    static Object toJava(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), toJava(x.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(toJava(x)));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            String s = p.getAsString();
            return s.contains(".") || s.contains("e") || s.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsLong();
        }
        return p.getAsString();
    }

    static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ra == 4) return ((String) a).compareTo((String) b);
        return 0;
    }

    /** Keys that are 32-bit integers come first, numerically; other keys follow as strings. */
    static int compareKeys(String a, String b) {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String s) {
        try {
            return s.matches("-?[0-9]{1,10}") ? Integer.valueOf(s) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Object orderValue(Object child) {
        return orderBy == null ? null : new DataSnapshot(null, child).child(orderBy).getValue();
    }

    private final class Poller {
        final ChildEventListener listener;
        final Handler handler = new Handler(Looper.getMainLooper());
        final Map<String, String> seen = new HashMap<>();
        volatile boolean active = true;
        ScheduledFuture<?> future;

        Poller(ChildEventListener listener) {
            this.listener = listener;
        }

        Query query() {
            return Query.this;
        }

        @SuppressWarnings("unchecked")
        void poll() {
            if (!active) return;
            Object tree;
            try {
                tree = http("GET", null);
            } catch (Exception e) {
                // Because the error is swallowed and retried, onCancelled is never called in this
                // stub, whereas Firebase calls it when a listen is refused, for example by
                // security rules.
                return; // server not reachable yet: try again on the next tick
            }
            List<Map.Entry<String, Object>> children = new ArrayList<>();
            // Only an object node yields children here: a JSON array at this location gives none,
            // whereas Firebase lists its elements as children keyed 0, 1, 2 and so on.
            if (tree instanceof Map) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) tree).entrySet()) {
                    if (!hasStart || orderBy == null || compareValues(orderValue(e.getValue()), start) >= 0) children.add(e);
                }
            }
            Comparator<Map.Entry<String, Object>> byKey = (a, b) -> compareKeys(a.getKey(), b.getKey());
            Comparator<Map.Entry<String, Object>> byChild = (a, b) -> compareValues(orderValue(a.getValue()), orderValue(b.getValue()));
            children.sort(orderBy == null ? byKey : byChild.thenComparing(byKey));
            Map<String, String> now = new HashMap<>();
            String prev = null;
            for (Map.Entry<String, Object> e : children) {
                String json = GSON.toJson(e.getValue()), old = seen.get(e.getKey());
                DataSnapshot snap = new DataSnapshot(e.getKey(), e.getValue());
                String previous = prev;
                // onChildMoved is never posted in this stub; when a change shifts a child's sort
                // position Firebase also calls onChildMoved, while here only onChildChanged
                // arrives.
                if (old == null) post(() -> listener.onChildAdded(snap, previous));
                else if (!old.equals(json)) post(() -> listener.onChildChanged(snap, previous));
                now.put(e.getKey(), json);
                prev = e.getKey();
            }
            for (Map.Entry<String, String> e : seen.entrySet()) {
                if (!now.containsKey(e.getKey())) {
                    DataSnapshot snap = new DataSnapshot(e.getKey(), toJava(JsonParser.parseString(e.getValue())));
                    post(() -> listener.onChildRemoved(snap));
                }
            }
            seen.clear();
            seen.putAll(now);
        }

        void post(Runnable r) {
            handler.post(() -> {
                if (active) r.run();
            });
        }
    }
}
