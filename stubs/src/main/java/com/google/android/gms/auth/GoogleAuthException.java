/*
 * Stand-in for Google sign-in (play-services-auth), a sign-in service that needs Google Play
 * services on a device and is not served here. Written for this project from its callers: no
 * account ever signs in on this host.
 */
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {

    public GoogleAuthException(String message) {
        super(message);
    }
}
