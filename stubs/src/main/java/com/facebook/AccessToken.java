/*
 * Stand-in for Facebook login (facebook-login), a sign-in service that needs the Facebook app or
 * its web login; its served build needs the pre-AndroidX support library. Written for this project
 * from its callers: a login ends cancelled, nobody is ever signed in.
 */
package com.facebook;

public class AccessToken {

    private final String token;

    AccessToken(String token) {
        this.token = token;
    }

    /**
     * The token of the signed-in user: null, nobody signs in here.
     */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }
}
