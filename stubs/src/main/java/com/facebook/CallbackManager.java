/*
 * Stand-in for Facebook login (facebook-login), a sign-in service that needs the Facebook app or
 * its web login; its served build needs the pre-AndroidX support library. Written for this project
 * from its callers: a login ends cancelled, nobody is ever signed in.
 */
package com.facebook;

import android.content.Intent;

/**
 * Hands the result of the login screen to the registered callback. No login screen runs here, so
 * no result is ever its own.
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
