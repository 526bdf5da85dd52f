/*
 * Stand-in for the Facebook SDK's AccessToken (the SDK is not served here): the token that the
 * sign-in handed back, kept for this run of the app; none until a login succeeds.
 */
package com.facebook;

public class AccessToken {
    private static AccessToken current;
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        // The SDK also saves and broadcasts the token; here only the field changes.
        current = accessToken;
    }
}
