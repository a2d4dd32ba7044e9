/*
 * Uploads a SOAT document's parameters and reports the outcome to the attached view. save
 * subscribes to the API call on a background scheduler and moves the result to the main thread,
 * because onSuccessSave and onErrorSave touch the view. The subscription is handed to
 * addDisposable. Both callbacks call getMvpView, so a view must be attached when the reply comes
 * back.
 */
package com.zalsatro.provider.ui.fragment.documents.soat;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.ImageUploadResponse;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIPresenter;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class SOATFragmentPresenter<V extends DocumentWithDueDateFragmentIView> extends BasePresenter<V> implements
        DocumentWithDueDateFragmentIPresenter<V> {

    private void onUploadSuccess(ImageUploadResponse response) {
        getMvpView().onSuccessSave();
    }

    /**
     * The error itself is dropped, so the view only learns that the save failed.
     */
    private void onUploadError(Throwable e) {
        getMvpView().onErrorSave();
    }

    @Override
    public void save(Map<String, String> params) {

        addDisposable(APIClient.getAPIClient().uploadSOAT(params)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onUploadSuccess(response),
                        e -> onUploadError(e)
                ));
    }

}
