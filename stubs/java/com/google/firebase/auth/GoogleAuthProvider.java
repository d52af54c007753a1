// Stand-in for firebase-auth's GoogleAuthProvider (firebase-auth is not served).
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The access token is ignored here.
        return new AuthCredential(idToken);
    }
}
