/*
 * Fetches the summary from the API client off the main thread and passes either the result or the
 * error to the attached view on the main thread.
 */
package com.zalsatro.provider.ui.activity.summary;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.Summary;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SummaryPresenter<V extends SummaryIView> extends BasePresenter<V> implements SummaryIPresenter<V> {

    @Override
    public void getSummary() {
        // The request runs on the computation scheduler, and observeOn moves both callbacks onto
        // the Android main thread so the view can update its widgets.
        APIClient
                .getAPIClient()
                .getSummary("")
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> handleSuccess(result),
                        error -> handleError(error)
                );
    }

    private void handleSuccess(Summary response) {
        getMvpView().onSuccess(response);
    }

    private void handleError(Throwable errorResponse) {
        getMvpView().onError(errorResponse);
    }
}
