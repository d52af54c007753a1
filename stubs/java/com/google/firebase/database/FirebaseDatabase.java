// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database client), backed by a REST tree.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/** Entry point; the database URL (e.g. http://radio-api.example:8080/firebase) comes from the app's Firebase options. */
public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(FirebaseApp.getInstance().getOptions().getDatabaseUrl());
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        if (url == null || url.isEmpty()) {
            throw new IllegalStateException("Failed to get FirebaseDatabase instance: specify a database URL in the Firebase options");
        }
        String u = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        return INSTANCES.computeIfAbsent(u, FirebaseDatabase::new);
    }

    public DatabaseReference getReference(String path) {
        // Path characters go unchecked here; Firebase's getReference throws a DatabaseException
        // for a path containing . # $ [ or ].
        return new DatabaseReference(url, Query.normalize(path));
    }
}
