/*
 * Callbacks for the code screen: one overload receives a send result, the other a verification
 * result, and onError receives failures from any of the requests.
 */
package com.zalsatro.provider.ui.activity.otp;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.MyOTP;
import com.zalsatro.provider.data.network.model.RegistrationResponse;

public interface OTPIView extends MvpView {
    void onSuccess(MyOTP otpResponse);

    @Override
    void onError(Throwable e);

    void onSuccess(RegistrationResponse registrationResponse);
}
