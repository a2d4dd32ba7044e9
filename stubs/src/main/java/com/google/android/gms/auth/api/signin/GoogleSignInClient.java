/*
 * Stand-in for Google sign-in (play-services-auth), a sign-in service that needs Google Play
 * services on a device and is not served here. Written for this project from its callers: the user
 * picks a Google account (type com.google) of this device in Android's own account chooser; that
 * account is signed in and its token names it. No account picked: the sign-in is cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    /**
     * Android's account chooser, offering the Google accounts of this device; its result gives
     * the account picked (see GoogleSignIn.getSignedInAccountFromIntent).
     */
    public Intent getSignInIntent() {
        return AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null);
    }

    /**
     * The account picked is not kept: each sign-in asks the chooser again, so there is nothing to
     * sign out.
     */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
