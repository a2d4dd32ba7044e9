/*
 * Lists the callbacks a social login view receives: a Token after a provider login, an OTP after
 * sending one, a Status after the mobile check, and errors for all of them.
 */
package com.zalsatro.provider.ui.activity.sociallogin;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.MyOTP;
import com.zalsatro.provider.data.network.model.Status;
import com.zalsatro.provider.data.network.model.Token;

public interface SocialLoginIView extends MvpView {
    @Override
    void onError(Throwable e);

    void onSuccess(Token token);

    void onSuccess(MyOTP response);

    void onVerificationSuccess(Status response);
}
