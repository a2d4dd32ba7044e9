/*
 * Posts the add-vehicle field map through the API client, running the call on the computation
 * scheduler. It reports back on the main thread, to onSuccess or to the base onError.
 */
package com.zalsatro.provider.ui.activity.vehicles.add;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.ImageUploadResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AddVehiclePresenter<V extends AddVehicleIView> extends BasePresenter<V> implements AddVehicleIPresenter<V> {

    /**
     * The returned ImageUploadResponse is not used, so the view only learns that creation
     * succeeded.
     */
    private void onSaveSuccess(ImageUploadResponse response) {
        getMvpView().onSuccess();
    }

    private void onSaveError(Throwable e) {
        getMvpView().onError(e);
    }

    @Override
    public void save(Map<String, Object> data) {
        APIClient.getAPIClient().createVehicle(data)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSaveSuccess(response),
                        e -> onSaveError(e));
    }
}
