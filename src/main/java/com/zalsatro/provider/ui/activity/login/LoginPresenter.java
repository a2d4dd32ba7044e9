/*
 * Sends the one-time-code request through APIClient and forwards the MyOTP result or the error to
 * the attached LoginIView.
 */
package com.zalsatro.provider.ui.activity.login;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.MyOTP;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LoginPresenter<V extends LoginIView> extends BasePresenter<V> implements LoginIPresenter<V> {
    private void handleSuccess(MyOTP myOTP) {
        getMvpView().onSuccess(myOTP);
    }

    private void handleError(Throwable throwable) {
        getMvpView().onError(throwable);
    }

    @Override
    public void sendOTP(Map<String, Object> params) {
        // params goes unchanged to sendOtpNew; LoginActivity fills it with "mobile" and
        // "country_code". Work runs on the computation scheduler and results are observed on the
        // main thread, so the view callbacks can update the UI.
        APIClient.getAPIClient()
                .sendOtpNew(params)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        o -> handleSuccess(o),
                        o -> handleError(o)
                );
    }
}
