// Stand-in for com.google.firebase.database.ChildEventListener (Firebase Realtime Database client).
package com.google.firebase.database;

/** Callbacks for a location's (or query's) children; all are delivered on the Android main looper. */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
