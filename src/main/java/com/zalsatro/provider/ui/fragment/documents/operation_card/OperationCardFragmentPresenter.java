/*
 * Presenter for the operation card page. save passes the params map unchanged to the shared API
 * client's uploadOperationCard, subscribes on RxJava's computation scheduler and observes on the
 * Android main thread. On the main thread, success calls the view's onSuccessSave and any error
 * calls onErrorSave. The subscription is handed to BasePresenter's addDisposable.
 */
package com.zalsatro.provider.ui.fragment.documents.operation_card;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.ImageUploadResponse;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIPresenter;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Uploads the operation card params and maps the result to onSuccessSave or onErrorSave.
 */
public class OperationCardFragmentPresenter<V extends DocumentWithDueDateFragmentIView> extends BasePresenter<V> implements
        DocumentWithDueDateFragmentIPresenter<V> {

    /**
     * The response is not read; the view only learns that the upload finished.
     */
    private void onUploadSuccess(ImageUploadResponse response) {
        getMvpView().onSuccessSave();
    }

    /**
     * The throwable is dropped, so the view gets no detail of the failure.
     */
    private void onUploadError(Throwable e) {
        getMvpView().onErrorSave();
    }

    @Override
    public void save(Map<String, String> params) {
        // observeOn sits after subscribeOn and before subscribe, so both callbacks reach the view
        // on the main thread.
        addDisposable(APIClient.getAPIClient().uploadOperationCard(params)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onUploadSuccess(response),
                        e -> onUploadError(e)
                ));
    }

}
