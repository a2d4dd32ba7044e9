/*
 * Stand-in for Google sign-in (play-services-auth), a sign-in service that needs Google Play
 * services on a device and is not served here. Written for this project from its callers: the user
 * picks a Google account (type com.google) of this device in Android's own account chooser; that
 * account is signed in and its token names it. No account picked: the sign-in is cancelled.
 */
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import java.io.IOException;

public class GoogleAuthUtil {

    /**
     * The account's access token: one that names the account (its name), as the backend stand-in
     * takes it. No account: refused.
     */
    public static String getToken(Context context, Account account, String scope, Bundle extras)
            throws IOException, GoogleAuthException {
        if (account == null) throw new GoogleAuthException("No account to give a token for");
        return account.name;
    }
}
