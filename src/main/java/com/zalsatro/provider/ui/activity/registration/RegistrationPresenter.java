/*
 * Sends the registration map through APIClient and reports the result to the attached view. The
 * request runs on the computation scheduler and both outcomes are delivered on the Android main
 * thread. There each handler hides the loading indicator before passing on the response or error.
 */
package com.zalsatro.provider.ui.activity.registration;

import android.annotation.SuppressLint;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.RegistrationResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

@SuppressLint("CheckResult")
public class RegistrationPresenter<V extends RegistrationIView> extends BasePresenter<V> implements RegistrationIPresenter<V> {

    private void handleRegisterSuccess(RegistrationResponse response) {
        getMvpView().hideLoading();
        getMvpView().onSuccess(response);
    }

    private void handleRegisterError(Throwable throwable) {
        getMvpView().hideLoading();
        getMvpView().onError(throwable);
    }

    @SuppressLint("CheckResult")
    @Override
    public void register(Map<String, Object> registerRequest) {
        // The caller's map is sent unchanged; the presenter adds no fields.
        APIClient.getAPIClient().register(registerRequest)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleRegisterSuccess(response),
                        throwable -> handleRegisterError(throwable));
    }
}
