// Stand-in for firebase-auth's FirebaseUser (firebase-auth is not served): the signed-in account, as
// the claims of its Google id token (a JWT whose payload carries sub, name, email and picture).
package com.google.firebase.auth;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseUser {
    private final JSONObject claims;

    FirebaseUser(String idToken) throws JSONException {
        claims = new JSONObject(new String(Base64.decode(idToken.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
    }

    public String getUid() {
        return claims.optString("sub", null);
    }

    public String getDisplayName() {
        return claims.optString("name", null);
    }

    public String getEmail() {
        return claims.optString("email", null);
    }

    /**
     * Gives a String here, where Firebase's FirebaseUser gives an android.net.Uri; null when the
     * token carries no picture claim.
     */
    public String getPhotoUrl() {
        return claims.optString("picture", null);
    }
}
