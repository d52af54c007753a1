// Stand-in for firebase-auth's AuthCredential (firebase-auth is not served): the Google id token.
package com.google.firebase.auth;

public class AuthCredential {
    /**
     * No getProvider here, unlike Firebase's.
     */
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
