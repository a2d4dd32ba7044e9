/*
 * Stand-in for Google sign-in (play-services-auth), a sign-in service that needs Google Play
 * services on a device and is not served here. Written for this project from its callers: the user
 * picks a Google account (type com.google) of this device in Android's own account chooser; that
 * account is signed in and its token names it. No account picked: the sign-in is cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

/**
 * A signed-in Google account: the one picked in the account chooser.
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
