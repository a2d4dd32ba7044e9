/*
 * Stand-in for Google sign-in (play-services-auth), a sign-in service that needs Google Play
 * services on a device and is not served here. Written for this project from its callers: the user
 * picks a Google account (type com.google) of this device in Android's own account chooser; that
 * account is signed in and its token names it. No account picked: the sign-in is cancelled.
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /**
     * The result of the account chooser: the account picked, or, when none was, a task failed with
     * the sign-in cancelled (ApiException and Status are the real ones).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        String type = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
        if (name == null || name.isEmpty() || type == null || type.isEmpty())
            return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
        return Tasks.forResult(new GoogleSignInAccount(new Account(name, type)));
    }
}
