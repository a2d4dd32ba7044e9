/*
 * Makes the three money-request calls through APIClient. Each runs on the computation scheduler
 * and delivers its result on the main thread, so the view can touch widgets. requestMoney and
 * removeRequestMoney end in the view's onSuccess(Object), getRequestedData ends in
 * onSuccess(RequestDataResponse), and any failure ends in onError.
 */
package com.zalsatro.provider.ui.activity.request_money;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.RequestDataResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RequestMoneyPresenter<V extends RequestMoneyIView> extends BasePresenter<V> implements RequestMoneyIPresenter<V> {

    @Override
    public void requestMoney(Double amount) {
        APIClient.getAPIClient().requestMoney(amount)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSuccess, this::handleError);
    }

    @Override
    public void getRequestedData() {
        APIClient.getAPIClient().getRequestedData()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleRequestedData, this::handleError);
    }

    /**
     * Takes the id of the request to withdraw.
     */
    @Override
    public void removeRequestMoney(int id) {
        APIClient.getAPIClient().removeRequestMoney(id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSuccess, this::handleError);
    }

    /**
     * The parameter's static type is RequestDataResponse, so the call picks the view's typed
     * onSuccess overload. handleSuccess passes an Object, so it picks the other overload.
     */
    private void handleRequestedData(RequestDataResponse response) {
        getMvpView().onSuccess(response);
    }

    private void handleSuccess(Object response) {
        getMvpView().onSuccess(response);
    }

    /**
     * Every call shares this handler, so the view cannot tell which request failed.
     */
    private void handleError(Throwable error) {
        getMvpView().onError(error);
    }
}
