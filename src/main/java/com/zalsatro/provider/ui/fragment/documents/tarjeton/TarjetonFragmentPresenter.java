/*
 * Uploads Tarjetón document parameters and tells the attached view whether the save worked. save
 * runs the uploadTarjeton call on a background scheduler and observes it on the main thread.
 * Success then calls onSuccessSave and failure calls onErrorSave. The subscription goes to
 * addDisposable, and a view must still be attached when the result comes, since both callbacks use
 * getMvpView.
 */
package com.zalsatro.provider.ui.fragment.documents.tarjeton;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.ImageUploadResponse;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIPresenter;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class TarjetonFragmentPresenter<V extends DocumentWithDueDateFragmentIView> extends BasePresenter<V> implements
        DocumentWithDueDateFragmentIPresenter<V> {

    private void onUploadSuccess(ImageUploadResponse response) {
        getMvpView().onSuccessSave();
    }

    /**
     * The Throwable is not passed on, so the view cannot tell one failure from another.
     */
    private void onUploadError(Throwable e) {
        getMvpView().onErrorSave();
    }

    @Override
    public void save(Map<String, String> params) {

        addDisposable(APIClient.getAPIClient().uploadTarjeton(params)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onUploadSuccess(response),
                        e -> onUploadError(e)
                ));
    }

}
