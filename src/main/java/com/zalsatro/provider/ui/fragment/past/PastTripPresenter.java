/*
 * Fetches trip history through the shared API client and passes either the response's history list
 * or the error to the attached view.
 */
package com.zalsatro.provider.ui.fragment.past;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.MyTripsResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PastTripPresenter<V extends PastTripIView> extends BasePresenter<V> implements
        PastTripIPresenter<V> {

    private void handleHistorySuccess(MyTripsResponse response) {

        getMvpView().onSuccess(response.getHistoryList());

    }

    private void handleHistoryError(Throwable e) {

        getMvpView().onError(e);

    }
    @Override
    public void getHistory() {

        // The request runs on the computation scheduler and results arrive on the Android main
        // thread, so both handlers can touch the view directly.
        APIClient.getAPIClient().getHistory().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(response-> handleHistorySuccess(response), e-> handleHistoryError(e));


    }
}
