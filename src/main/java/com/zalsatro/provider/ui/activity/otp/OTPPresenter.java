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

/**
 * Runs the code requests off the main thread and delivers results to the attached view on the main
 * thread.
 */
public class OTPPresenter<V extends OTPIView> extends BasePresenter<V> implements OTPIPresenter<V>
{

    private void deliverSendOtpSuccess(Object response)
    {
        getMvpView().onSuccess((MyOTP) response);
    }

    private void deliverSendOtpError(Object throwable)
    {
        getMvpView().onError((Throwable) throwable);
    }

    private void deliverVoiceOtpSuccess(Object response)
    {
        getMvpView().onSuccess((MyOTP) response);
    }

    private void deliverVoiceOtpError(Object throwable)
    {
        getMvpView().onError((Throwable) throwable);
    }

    /**
     * Verification hides the loading indicator here as well as in the view callback, so the
     * indicator is hidden twice.
     */
    private void deliverVerifyOtpSuccess(Object throwable)
    {
        getMvpView().hideLoading();
        getMvpView().onSuccess((RegistrationResponse) throwable);
    }

    private void deliverVerifyOtpError(Object throwable)
    {
        getMvpView().hideLoading();
        getMvpView().onError((Throwable) throwable);
    }

    @Override
    public void sendOTP(HashMap<String, Object> requestParams) {
        // Resend and voice requests report through the same view callbacks, so the view cannot
        // tell which request answered.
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
        Observable observable = APIClient.getAPIClient().verifyOTPNew(requestParams);

        getMvpView().showLoading();
        observable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverVerifyOtpSuccess, this::deliverVerifyOtpError);
    }
}
