/*
 * Turns each code-screen request into an API call that runs on the computation scheduler and
 * delivers its result on the main thread to the attached view. Text and voice sends both end in
 * onSuccess(MyOTP), so the view cannot tell which one answered. Verification differs from the
 * sends: the presenter itself shows loading before subscribing and hides it before either
 * callback, and the view's own handlers hide it again.
 */
package com.zalsatro.provider.ui.activity.otp;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.MyOTP;
import com.zalsatro.provider.data.network.model.RegistrationResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class OTPPresenter<V extends OTPIView> extends BasePresenter<V> implements OTPIPresenter<V>
{

    private void deliverSendOtpSuccess(MyOTP response)
    {
        getMvpView().onSuccess(response);
    }

    private void deliverSendOtpError(Throwable throwable)
    {
        getMvpView().onError(throwable);
    }

    private void deliverVoiceOtpSuccess(MyOTP response)
    {
        getMvpView().onSuccess(response);
    }

    private void deliverVoiceOtpError(Throwable throwable)
    {
        getMvpView().onError(throwable);
    }

    private void deliverVerifyOtpSuccess(RegistrationResponse response)
    {
        getMvpView().hideLoading();
        getMvpView().onSuccess(response);
    }

    private void deliverVerifyOtpError(Throwable throwable)
    {
        getMvpView().hideLoading();
        getMvpView().onError(throwable);
    }

    @Override
    public void sendOTP(HashMap<String, Object> requestParams) {
        // The returned subscription is not kept; delivery reads getMvpView() when the response
        // arrives.
        APIClient.getAPIClient().sendOtpNew(requestParams)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverSendOtpSuccess, this::deliverSendOtpError);
    }

    @Override
    public void sendVoiceOTP(Object mobile) {
        APIClient.getAPIClient().sendVoiceOtp(mobile)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverVoiceOtpSuccess, this::deliverVoiceOtpError);
    }

    // verify otp related methods
    @Override
    public void verifyOTP(Map<String, Object> requestParams) {
        Observable<RegistrationResponse> observable = APIClient.getAPIClient().verifyOTPNew(requestParams);

        // The activity has already called showLoading before this call, so on this path the
        // indicator is requested twice.
        getMvpView().showLoading();
        observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverVerifyOtpSuccess, this::deliverVerifyOtpError);
    }
}
