/*
 * Fetches every document from the API and hands the result to the attached view. The request runs
 * on the computation scheduler, and results are observed on the Android main thread, so onSuccess
 * and onError can update views directly. The subscription is registered through addDisposable.
 */
package com.zalsatro.provider.ui.fragment.documents.document_list;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.DataResponse;
import com.zalsatro.provider.data.network.model.DocumentResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DocumentListPresenter<V extends DocumentListIView> extends BasePresenter<V>
        implements DocumentListIPresenter<V> {

    @Override
    public void getDocuments() {
        // Each call starts a new request; the fragment calls this on every resume.
        addDisposable(APIClient.getAPIClient().getAllDocuments()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> handleDocumentsResponse(dataResponse), throwable -> handleDocumentsError(throwable)));
    }

    private void handleDocumentsResponse(DataResponse<List<DocumentResponse>> dataResponse) {
        // Passes the list inside the response straight to the view, unfiltered; the fragment
        // itself picks out the required codes.
        getMvpView().onSuccess(dataResponse.getData());
    }

    private void handleDocumentsError(Throwable throwable) {
        // The fragment's onError ends the loading shown in onResume.
        getMvpView().onError(throwable);
    }

}
