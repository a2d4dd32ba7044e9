/*
 * Sends a password reset map to the API client and passes the outcome to the attached view.
 * Success or error goes to the matching view callback.
 */
package com.zalsatro.provider.ui.activity.reset_password;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ResetPresenter<V extends ResetIView> extends BasePresenter<V>
        implements ResetIPresenter<V> {

    @Override
    public void reset(HashMap<String, Object> map) {
        // Runs the request on the computation scheduler and delivers results on the main thread,
        // so the view callbacks can update UI directly.
        APIClient.getAPIClient().resetPassword(map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o ->{
                            notifySuccess(o);
                        },
                        throwable -> {
                            notifyError(throwable);
                        });
    }

    /**
     * Passes the raw response object to the view unchanged.
     */
    private void notifySuccess(Object response){
        getMvpView().onSuccess(response);
    }

    private void notifyError(Throwable error){
        getMvpView().onError(error);

    }
}
