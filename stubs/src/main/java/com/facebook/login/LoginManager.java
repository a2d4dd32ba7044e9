/*
 * Stand-in for Facebook login (facebook-login), a sign-in service that needs the Facebook app or
 * its web login; its served build needs the pre-AndroidX support library. Written for this project
 * from its callers: the user picks a Facebook account (type com.facebook.auth.login) of this device
 * in Android's own account chooser; that account is logged in and its token names it. No account
 * picked: the login ends cancelled.
 */
package com.facebook.login;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    /**
     * The request code of the login screen, whose result the activity hands to its CallbackManager.
     */
    private static final int REQUEST_CODE = 0xface;

    private static final String ACCOUNT_TYPE = "com.facebook.auth.login";

    private static final LoginManager INSTANCE = new LoginManager();

    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts Android's account chooser, offering the Facebook accounts of this device, for a result.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
                new String[]{ACCOUNT_TYPE}, null, null, null, null), REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    /**
     * The chooser's result, handed on by the CallbackManager: the account picked is logged in (its
     * token, which names it, becomes the current one) and told to the callback; none picked, the
     * login is cancelled. False for any other result.
     */
    public boolean onActivityResult(CallbackManager callbackManager, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callbackManager != this.callbackManager) return false;
        String name = resultCode == Activity.RESULT_OK && data != null
                ? data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) : null;
        if (name == null || name.isEmpty()) {
            callback.onCancel();
        } else {
            AccessToken.setCurrentAccessToken(new AccessToken(name));
            callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
        }
        return true;
    }

    /**
     * Forgets the account logged in.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
