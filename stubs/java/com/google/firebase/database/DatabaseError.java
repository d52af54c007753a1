// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database client).
package com.google.firebase.database;

/** An error reported to onCancelled; this stand-in reports none. */
public class DatabaseError {
}
