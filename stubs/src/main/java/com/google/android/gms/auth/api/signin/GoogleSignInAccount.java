/*
 * Stand-in for Google sign-in (play-services-auth), a sign-in service that needs Google Play
 * services on a device and is not served here. Written for this project from its callers: no
 * account ever signs in on this host.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

/**
 * A signed-in Google account; never made on this host.
 */
public class GoogleSignInAccount {

    private final Account account;

    GoogleSignInAccount(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
