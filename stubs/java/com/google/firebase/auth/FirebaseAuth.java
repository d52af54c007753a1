// Stand-in for firebase-auth's FirebaseAuth (firebase-auth is not served): a plain sign-in stand-in
// that signs in whoever brings a Google id token, reading its claims with no Google server behind it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * Yields the user itself, where Firebase yields an AuthResult, and checks no token signature.
     */
    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        try {
            currentUser = new FirebaseUser(credential.idToken);
        } catch (Exception notAGoogleIdToken) {
            return Tasks.forException(new IllegalArgumentException("Not a Google id token", notAGoogleIdToken));
        }
        return Tasks.forResult(currentUser);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
