/*
 * Sends the profile photo params to the shared API client's uploadProfileImage. The call is
 * subscribed on the computation scheduler and observed on the main thread. The whole response goes
 * to the view's onSuccessSave, and any error reaches onErrorSave without its cause. The
 * subscription is kept through addDisposable.
 */
package com.zalsatro.provider.ui.fragment.documents.profile;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.ImageUploadResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ProfileFragmentPresenter<V extends ProfileFragmentIView> extends BasePresenter<V> implements ProfileFragmentIPresenter<V> {

    private void onSaveSuccess(ImageUploadResponse imageUploadResponse) {
        getMvpView().onSuccessSave(imageUploadResponse);
    }

    private void onSaveError(Throwable throwable) {
        getMvpView().onErrorSave();
    }

    @Override
    public void save(Map<String, Object> params) {
        addDisposable(APIClient.getAPIClient().uploadProfileImage(params)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageUploadResponse -> onSaveSuccess(imageUploadResponse), throwable -> onSaveError(throwable)));
    }
}
