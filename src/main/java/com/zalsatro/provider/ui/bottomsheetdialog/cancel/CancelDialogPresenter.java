/*
 * Sends a cancel request through the shared API client and reports the outcome to the attached
 * view. The call is subscribed on the computation scheduler and observed on the main thread. Each
 * result then reaches onSuccessCancel or onError through getMvpView.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.cancel;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CancelDialogPresenter<V extends CancelDialogIView> extends BasePresenter<V> implements CancelDialogIPresenter<V>{

    /**
     * Passes the response object on unchanged, so the view decides how to read it.
     */
    private void handleSuccess(Object object) {
        getMvpView().onSuccessCancel(object);
    }

    private void handleError(Throwable throwable) {
        getMvpView().onError(throwable);
    }

    @Override
    public void cancelRequest(int id, HashMap<String, Object> params) {
        // Because of observeOn, both callbacks run on the main thread, where the view may change
        // widgets directly.
        APIClient.getAPIClient().cancelRequest(id, params)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> handleSuccess(object),
                        error -> handleError(error));
    }
}
