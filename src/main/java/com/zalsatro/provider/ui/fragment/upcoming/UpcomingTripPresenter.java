/*
 * Fetches upcoming trips from the API on a computation scheduler and delivers the list or the
 * error to the attached view on the main thread. It shows no loading indicator itself, so the
 * view's own progress handling must cover the request.
 */
package com.zalsatro.provider.ui.fragment.upcoming;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.HistoryList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UpcomingTripPresenter<V extends UpcomingTripIView> extends BasePresenter<V> implements UpcomingTripIPresenter<V> {

    @Override
    public void getUpcoming() {
        APIClient.getAPIClient().getUpcoming().subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    notifySuccess(response);
                }, this::notifyError);
    }

    private void notifySuccess(List<HistoryList> upcoming) {
        getMvpView().onSuccess(upcoming);
    }

    private void notifyError(Throwable throwable) {
        getMvpView().onError(throwable);
    }
}
