/*
 * Requests the code screen can make: sending a code by text or by voice call, and verifying an
 * entered code, each answered through OTPIView.
 */
package com.zalsatro.provider.ui.activity.otp;

import com.zalsatro.provider.base.MvpPresenter;

import java.util.HashMap;
import java.util.Map;

public interface OTPIPresenter<V extends OTPIView> extends MvpPresenter<V> {
    void sendOTP(HashMap<String, Object> requestParams);

    void sendVoiceOTP(Object mobile);

    void verifyOTP(Map<String, Object> requestParams);

}
