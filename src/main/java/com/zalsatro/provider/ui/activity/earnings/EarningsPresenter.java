/*
 * Fetches earnings through the shared API client and passes each result to the attached view. Each
 * public method subscribes on the computation scheduler and observes on the Android main thread,
 * so the private handlers touch the view only on the UI thread. Errors from either request go to
 * the view's onError. A view must be attached before a request is made, because the handlers call
 * getMvpView when the reply arrives.
 */
package com.zalsatro.provider.ui.activity.earnings;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.DataResponse;
import com.zalsatro.provider.data.network.model.Earnings;
import com.zalsatro.provider.data.network.model.EarningsResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;

public class EarningsPresenter<V extends EarningsIView>
        extends BasePresenter<V>
        implements EarningsIPresenter<V> {

    private void handleDailyEarnings(DataResponse<LinkedHashMap<String, Earnings>> dataResponse) {
        getMvpView().onSuccess(
                dataResponse.getData());
    }

    private void handleDailyError(Throwable throwable) {
        getMvpView().onError(throwable);

    }

    private void handleEarningsSuccess(int index, EarningsResponse earningsResponse) {
        getMvpView().onSuccess(earningsResponse.getEarnings(), index);
    }

    private void handleEarningsError(Throwable throwable) {
        getMvpView().onError(throwable);
    }

    @Override
    public void getDailyEarnings(String type) {

        APIClient.getAPIClient().getDailyEarnings(
                type)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> {
                    handleDailyEarnings(dataResponse);
                }, throwable -> {
                   handleDailyError(throwable);
                });
    }

    @Override
    public void getEarnings(String type, int offset, int index){
        addDisposable(APIClient.getAPIClient().getEarnings(
                type, offset)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(earningsResponse -> {
                    handleEarningsSuccess(index, earningsResponse);
                }, throwable -> {
                    handleEarningsError(throwable);
                }));

    }

}
