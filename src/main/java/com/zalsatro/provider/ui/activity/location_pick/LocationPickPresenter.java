/*
 * Fetches address data through APIClient and hands either the response or the failure to the
 * attached LocationPickIView.
 */
package com.zalsatro.provider.ui.activity.location_pick;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.AddressResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LocationPickPresenter<V extends LocationPickIView> extends BasePresenter<V> implements LocationPickIPresenter<V> {
    private void handleSuccess(AddressResponse response) {
        getMvpView().onSuccess(response);
    }

    private void handleError(Throwable throwable) {
        getMvpView().onError(throwable);
    }

    @Override
    public void address() {
        // The request is subscribed on the computation scheduler and observed on the Android main
        // thread, so onSuccess and onError run where they can update views.
        APIClient.getAPIClient()
                .address()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        o -> handleSuccess(o),
                        o -> handleError(o)
                );
    }
}
