// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database client), writing over REST.
package com.google.firebase.database;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Random;

/** A location in the tree. Writes go out on a background thread as PATCH requests (POST + X-HTTP-Method-Override). */
public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new SecureRandom();
    private static final int[] tail = new int[12];
    private static long lastPush;

    DatabaseReference(String root, String path) {
        super(root, path, null, null, false);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference child(String path) {
        String p = normalize(path);
        return new DatabaseReference(root, this.path.isEmpty() ? p : p.isEmpty() ? this.path : this.path + "/" + p);
    }

    /** A child with a new time-ordered unique key: 8 chars of epoch millis, then 12 random chars (incremented within one millisecond). */
    public DatabaseReference push() {
        char[] c = new char[20];
        synchronized (DatabaseReference.class) {
            long now = System.currentTimeMillis();
            boolean same = now == lastPush;
            lastPush = now;
            for (int i = 7; i >= 0; i--, now /= 64) c[i] = PUSH_CHARS.charAt((int) (now % 64));
            if (!same) {
                for (int i = 0; i < 12; i++) tail[i] = RANDOM.nextInt(64);
            } else {
                int i = 11;
                while (i >= 0 && tail[i] == 63) tail[i--] = 0;
                if (i >= 0) tail[i]++;
            }
            for (int i = 0; i < 12; i++) c[8 + i] = PUSH_CHARS.charAt(tail[i]);
        }
        return child(new String(c));
    }

    /** Merges the given children; a key may be a deeper path such as "key/create_time". */
    public void updateChildren(Map<String, Object> update) {
        String body = GSON.toJson(update);
        // Returns nothing here, whereas Firebase returns a Task<Void>; a failed write is only
        // printed to stderr, never retried and never reported to the caller.
        EXECUTOR.execute(() -> {
            try {
                http("POST", body);
            } catch (Exception e) {
                System.err.println("updateChildren " + path + " failed: " + e);
            }
        });
    }
}
