/*
 * Stand-in for Facebook login (facebook-login), a sign-in service that needs the Facebook app or
 * its web login; its served build needs the pre-AndroidX support library. Written for this project
 * from its callers: the user picks a Facebook account (type com.facebook.auth.login) of this device
 * in Android's own account chooser; that account is logged in and its token names it. No account
 * picked: the login ends cancelled.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
