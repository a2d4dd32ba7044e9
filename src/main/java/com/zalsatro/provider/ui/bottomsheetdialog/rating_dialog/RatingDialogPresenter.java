/*
 * Sends rating and request-status calls through the shared API client and passes each result back
 * to the attached view. Both calls subscribe on the IO scheduler and observe on the Android main
 * thread. Success goes to the view's onSuccess and failure to onError for both calls, so the view
 * cannot tell from the callback which call finished. Callbacks go to whatever view getMvpView
 * returns when the response arrives, not to the one attached when the call was made.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.rating_dialog;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;

public class RatingDialogPresenter<V extends RatingDialogIView> extends BasePresenter<V>
        implements RatingDialogIPresenter<V>  {



    private void onRateSuccess(Object object) {
        getMvpView().onSuccess(object);
    }

    private void onRateError(Throwable throwable) {
        getMvpView().onError(throwable);
    }

    private void onStatusUpdateSuccess(Object object) {
        getMvpView().onSuccess(object);
    }

    private void onStatusUpdateError(Throwable throwable) {
        getMvpView().onError(throwable);
    }


    @Override
    public void rate(HashMap<String, Object> params) {
        // Network work runs on the IO scheduler, off the main thread, and the callbacks touch
        // views, so they are observed on the main thread.
        APIClient.getAPIClient().rateTrip(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRateSuccess, this::onRateError);
    }

    @Override
    public void statusUpdate(HashMap<String, Serializable> params, Integer id) {
        // Same threading and callbacks as rate. The request id travels beside the parameter map,
        // not inside it.
        APIClient.getAPIClient().updateRequest(params, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStatusUpdateSuccess, this::onStatusUpdateError);
    }

}
