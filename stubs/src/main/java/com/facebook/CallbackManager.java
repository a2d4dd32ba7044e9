/*
 * Stand-in for Facebook login (facebook-login), a sign-in service that needs the Facebook app or
 * its web login; its served build needs the pre-AndroidX support library. Written for this project
 * from its callers: the user picks a Facebook account (type com.facebook.auth.login) of this device
 * in Android's own account chooser; that account is logged in and its token names it. No account
 * picked: the login ends cancelled.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

/**
 * Hands the result of the login screen (the account chooser) to LoginManager, which tells the
 * callback registered with this manager; true when the result was the login's.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return LoginManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
                }
            };
        }
    }
}
