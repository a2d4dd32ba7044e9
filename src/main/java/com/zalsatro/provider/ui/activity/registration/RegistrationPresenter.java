package com.zalsatro.provider.ui.activity.registration;

import android.annotation.SuppressLint;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.RegistrationResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Results of subscribe are not kept, so a request cannot be cancelled from here.
 */
@SuppressLint("CheckResult")
public class RegistrationPresenter<V extends RegistrationIView> extends BasePresenter<V> implements RegistrationIPresenter<V> {

    /**
     * Hides loading before calling onSuccess, so the view also handles a dialog already closed.
     */
    private void handleRegisterSuccess(Object object) {
        getMvpView().hideLoading();
        getMvpView().onSuccess(((RegistrationResponse) object));
    }

    /**
     * The cast assumes the error consumer always receives a Throwable.
     */
    private void handleRegisterError(Object object) {
        getMvpView().hideLoading();
        getMvpView().onError(((Throwable) object));
    }

    @SuppressLint("CheckResult")
    @Override
    public void register(Map<String, Object> registerRequest) {
        APIClient.getAPIClient().register(registerRequest)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Object>) object -> handleRegisterSuccess(object),
                        (Consumer<Object>) object -> handleRegisterError(object));
    }
}
