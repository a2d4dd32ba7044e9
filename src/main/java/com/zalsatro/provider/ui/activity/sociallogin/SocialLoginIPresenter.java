/*
 * Defines the actions a social login presenter offers: Facebook and Google logins, a check for an
 * existing mobile, and an OTP request, each taking a map of request parameters.
 */
package com.zalsatro.provider.ui.activity.sociallogin;

import com.zalsatro.provider.base.MvpPresenter;

import java.util.HashMap;

public interface SocialLoginIPresenter<V extends SocialLoginIView> extends MvpPresenter<V> {

    void loginFacebook(HashMap<String,Object> params);

    void loginGoogle(HashMap<String,Object> params);

    void sendOTP(HashMap<String,Object> params);

    void verifyMobileAlreadyExits(HashMap<String,Object> params);

}
