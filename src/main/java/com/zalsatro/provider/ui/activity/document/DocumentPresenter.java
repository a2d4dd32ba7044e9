/*
 * Loads and uploads documents for a DocumentIView. Each public method shows loading, calls the API
 * client, runs the request on the computation scheduler and handles the result on the main thread.
 * Every handler hides loading first. A loaded list is wrapped in a DocumentAdapter and passed to
 * onSuccess, a finished upload shows a toast, and failures go to onError.
 */
package com.zalsatro.provider.ui.activity.document;

import android.widget.Toast;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.ui.adapter.DocumentAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class DocumentPresenter<V extends DocumentIView>
        extends BasePresenter<V>
        implements DocumentIPresenter<V> {

    /**
     * This runs on the main thread, so the new adapter can be handed straight to the view.
     */
    private void onDocumentsLoaded(Object data) {
        getMvpView().hideLoading();
        List documentList = (List) data;
        DocumentAdapter adapter = new DocumentAdapter(activity(), documentList);
        getMvpView().onSuccess(adapter);
    }

    private void onDocumentsError(Object throwable) {
        getMvpView().hideLoading();
        getMvpView().onError((Throwable) throwable);
    }

    private void onUploadSuccess(Object response) {
        getMvpView().hideLoading();
        Toast.makeText(getMvpView().activity(), "Uploaded Successfully", Toast.LENGTH_SHORT).show();
    }

    private void onUploadError(Object throwable) {
        getMvpView().hideLoading();
        getMvpView().onError((Throwable) throwable);
    }


    @Override
    public void documents() {
        Observable documents = APIClient.getAPIClient().documents();
        getMvpView().showLoading();
        documents.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (data) -> onDocumentsLoaded(data),
                        (throwable) -> onDocumentsError(throwable)
                );
    }

    @Override
    public void documents(List<MultipartBody.Part> list) {
        getMvpView().showLoading();
        Observable response = APIClient.getAPIClient().documents(list);
        response.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (data) -> onUploadSuccess(data),
                        (throwable) -> onUploadError(throwable)
                );
    }
}
