/*
 * Presenter contract for the email screen: login and OTP verification, each taking a key-value
 * request body.
 */
package com.zalsatro.provider.ui.activity.email;

import com.zalsatro.provider.base.MvpPresenter;

import java.util.HashMap;

public interface EmailIPresenter<V extends EmailIView> extends MvpPresenter<V> {
    void login(HashMap<String, Object> body);

    void verifyOTP(HashMap<String, Object> body);
}
