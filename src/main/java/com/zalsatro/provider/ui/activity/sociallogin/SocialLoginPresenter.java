/*
 * Implements the social login actions, each as one APIClient request that subscribes on the
 * computation scheduler and delivers to the main thread. Both provider logins send their Token to
 * onSuccess and failures to onError, while the view shows and hides loading for them itself.
 * sendOTP and verifyMobileAlreadyExits show loading here and hide it before forwarding either
 * outcome. Every result goes to the view returned by getMvpView, so a view must be attached before
 * any call.
 */
package com.zalsatro.provider.ui.activity.sociallogin;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.MyOTP;
import com.zalsatro.provider.data.network.model.Status;
import com.zalsatro.provider.data.network.model.Token;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SocialLoginPresenter<V extends SocialLoginIView> extends BasePresenter<V> implements SocialLoginIPresenter<V> {


    @Override
    public void loginFacebook(HashMap<String,Object> params) {
        // Subscribing starts the request at once. No handle to the subscription is kept.
        APIClient.getAPIClient().loginFacebook(params)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> onFacebookLoginSuccess(data),
                        error -> onFacebookLoginError(error)
                );
    }

    private void onFacebookLoginSuccess(Token data) {
        getMvpView().onSuccess(data);
    }

    private void onFacebookLoginError(Throwable error) {
        getMvpView().onError(error);
    }

    @Override
    public void loginGoogle(HashMap<String,Object> params) {
        APIClient.getAPIClient().loginGoogle(params)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> onGoogleLoginSuccess(data),
                        error -> onGoogleLoginError(error)
                );
    }

    private void onGoogleLoginSuccess(Token data) {
        getMvpView().onSuccess(data);
    }

    private void onGoogleLoginError(Throwable error) {
        getMvpView().onError(error);
    }

    @Override
    public void sendOTP(HashMap<String,Object> params) {
        // Loading is shown before subscribing, and onOtpSent or onOtpError hides it.
        Observable<MyOTP> observable = APIClient.getAPIClient().sendOtp(params);
        getMvpView().showLoading();

        observable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> onOtpSent(data),
                        error -> onOtpError(error)
                );

    }

    private void onOtpSent(MyOTP data) {
        getMvpView().hideLoading();
        getMvpView().onSuccess(data);
    }

    private void onOtpError(Throwable error) {
        getMvpView().hideLoading();
        getMvpView().onError(error);

    }

    @Override
    public void verifyMobileAlreadyExits(HashMap<String, Object> params) {
        // Loading starts before the request is built. onVerificationResult and onVerificationError
        // both hide it before calling the view.
        getMvpView().showLoading();
        Observable<Status> observable = APIClient.getAPIClient().verifyMobileAlreadyExits(params);

        observable
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> onVerificationResult(data),
                        error -> onVerificationError(error)
                );
    }

    private void onVerificationResult(Status data) {
        getMvpView().hideLoading();
        // The view decides between "already registered" and sending an OTP from the returned
        // Status.
        getMvpView().onVerificationSuccess(data);
    }

    private void onVerificationError(Throwable error) {
        getMvpView().hideLoading();
        getMvpView().onError(error);

    }
}
