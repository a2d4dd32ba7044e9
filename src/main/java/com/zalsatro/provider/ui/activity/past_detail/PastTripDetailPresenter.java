/*
 * Loads one past trip's detail from the API and hands it to the attached view. The request runs on
 * a computation thread and results arrive on the Android main thread, so both view callbacks may
 * touch the UI directly.
 */
package com.zalsatro.provider.ui.activity.past_detail;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.HistoryDetailResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PastTripDetailPresenter <V extends PastTripDetailIView> extends BasePresenter<V>
        implements PastTripDetailIPresenter<V> {

    @Override
    public void getPastTripDetail(int pastTripId) {
        APIClient.getAPIClient().getHistoryDetail(pastTripId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onHistoryDetailLoaded(response), error -> onHistoryDetailError(error));
    }

    /**
     * Unwraps the response so the view gets only the HistoryDetail, not the envelope.
     */
    private void onHistoryDetailLoaded(HistoryDetailResponse response) {
        getMvpView().onSuccess(response.getHistoryDetail());
    }

    private void onHistoryDetailError(Throwable error) {
        getMvpView().onError(error);
    }

}
