/*
 * Sends a status update for a user request through the shared API client and hands the result to
 * the attached view. Work is subscribed on the computation scheduler and observed on the main
 * thread, so onSuccess and onError run where the view can change widgets.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.invoice_flow;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;

public class InvoiceDialogPresenter<V extends InvoiceDialogIView> extends BasePresenter<V> implements InvoiceDialogIPresenter<V> {

    private void handleSuccess(Object object) {
        getMvpView().onSuccess(object);
    }

    private void handleError(Throwable throwable) {
        getMvpView().onError(throwable);
    }

    @Override
    public void statusUpdate(HashMap<String, Serializable> statusUpdateRequest, Integer userRequestId) {
        // The map comes first and the request id second, the same order that updateRequest is
        // called with here.
        APIClient.getAPIClient().updateRequest(statusUpdateRequest, userRequestId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> handleSuccess(object),
                        error -> handleError(error));
    }
}
