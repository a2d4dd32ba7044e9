/*
 * Sends login and OTP verification requests through the shared API client and reports the outcome
 * to the attached view on the main thread.
 */
package com.zalsatro.provider.ui.activity.email;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class EmailPresenter<V extends EmailIView> extends BasePresenter<V> implements EmailIPresenter<V> {

    /**
     * Both success paths call the same onSuccess with the User, so the view cannot tell a login
     * result from an OTP result.
     */
    private void loginSuccess(User user) {
        getMvpView().onSuccess(user);
    }

    private void loginError(Throwable throwable) {
        getMvpView().onError(throwable);
    }

    private void verifyOtpSuccess(User user) {
        getMvpView().onSuccess(user);
    }

    private void verifyOtpError(Throwable throwable) {
        getMvpView().onError(throwable);
    }

    @Override
    public void login(HashMap<String, Object> body) {

        // The request is subscribed on the computation scheduler, and results are delivered on the
        // main thread because the view callbacks touch the UI; onDetach disposes it.
        addDisposable(APIClient.getAPIClient()
                .login(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loginSuccess, this::loginError));

    }

    @Override
    public void verifyOTP(HashMap<String, Object> body) {

        addDisposable(APIClient.getAPIClient()
                .verifyOTP(body)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::verifyOtpSuccess, this::verifyOtpError));
    }

}
