package com.zalsatro.provider.ui.fragment.documents.property_card;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.ImageUploadResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PropertyCardFragmentPresenter<V extends PropertyCardFragmentIView> extends BasePresenter<V> implements PropertyCardFragmentIPresenter<V> {
    private void onSaveSuccess(ImageUploadResponse imageUploadResponse) {
        // getMvpView is used here without a null check.
        getMvpView().onSuccessSave();
    }

    private void onSaveError(Throwable throwable) {
        getMvpView().onErrorSave();
    }

    @Override
    public void save(Map<String, Object> params) {
        // The request runs on the computation scheduler and its result is delivered on the main
        // thread, so the view callbacks can touch the UI. The subscription is kept until the view
        // goes (onDetach).
        addDisposable(APIClient.getAPIClient().vehicleRegistration(params)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageUploadResponse -> onSaveSuccess(imageUploadResponse), throwable -> onSaveError(throwable)));
    }
}
