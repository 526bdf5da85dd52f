/*
 * Stand-in for the Facebook SDK's LoginResult (the SDK is not served here).
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    /**
     * Token only; the SDK's LoginResult also holds granted and denied permissions.
     */
    public final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
