// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database client).
package com.google.firebase.database;

import java.util.Map;

/** Immutable view of one node: value is a String, Long, Double, Boolean, Map<String, Object> or null. */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public boolean exists() {
        return value != null;
    }

    /** path may name a deeper child, e.g. "a/b". */
    public DataSnapshot child(String path) {
        Object v = value;
        String k = key;
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            // Only Maps are walked, so a path into a List value gives null, whereas Firebase
            // reaches the indexed element.
            v = v instanceof Map ? ((Map<?, ?>) v).get(s) : null;
            k = s;
        }
        return new DataSnapshot(k, v);
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
