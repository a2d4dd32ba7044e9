/*
 * Stand-in for Facebook login (facebook-login), a sign-in service that needs the Facebook app or
 * its web login; its served build needs the pre-AndroidX support library. Written for this project
 * from its callers: a login ends cancelled, nobody is ever signed in.
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
