/*
 * Stand-in for Google sign-in (play-services-auth), a sign-in service that needs Google Play
 * services on a device and is not served here. Written for this project from its callers: no
 * account ever signs in on this host.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /**
     * The result of the sign-in screen. Without Google Play services no account comes back: the
     * task has failed with the sign-in cancelled (ApiException and Status are the real ones).
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
    }
}
