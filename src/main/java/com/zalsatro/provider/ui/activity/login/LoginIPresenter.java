/*
 * Declares the request that asks the server to send a one-time code.
 */
package com.zalsatro.provider.ui.activity.login;

import com.zalsatro.provider.base.MvpPresenter;

import java.util.Map;

public interface LoginIPresenter<V extends LoginIView> extends MvpPresenter<V> {
    void sendOTP(Map<String, Object> params);
}
