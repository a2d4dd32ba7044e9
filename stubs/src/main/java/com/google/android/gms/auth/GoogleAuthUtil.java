/*
 * Stand-in for Google sign-in (play-services-auth), a sign-in service that needs Google Play
 * services on a device and is not served here. Written for this project from its callers: no
 * account ever signs in on this host.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class GoogleAuthUtil {

    /**
     * An access token needs Google's account service, which this host has not: always refused.
     */
    public static String getToken(Context context, Account account, String scope, Bundle extras)
            throws IOException, GoogleAuthException {
        throw new GoogleAuthException("No Google account service on this host");
    }
}
