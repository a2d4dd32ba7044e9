/*
 * Fetches all documents from the API on a computation thread and passes either the data or the
 * failure to the attached view on the main thread.
 */
package com.zalsatro.provider.ui.activity.documents;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.DataResponse;
import com.zalsatro.provider.data.network.model.DocumentResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DocumentsPresenter<V extends DocumentsIView> extends BasePresenter<V> implements DocumentsIPresenter<V> {

    /**
     * The response data is handed to the view unchanged.
     */
    private void deliverDocuments(final DataResponse<List<DocumentResponse>> response) {
        getMvpView().onDocumentsSuccess(response.getData());
    }

    /**
     * The throwable is dropped; the view only learns that the load failed.
     */
    private void deliverError(final Throwable throwable) {
        getMvpView().onDocumentsFailed();
    }

    @Override
    public void getDocuments() {
        // observeOn moves delivery to the main thread, which the view needs because its callbacks
        // update widgets and the pager.
        APIClient.getAPIClient().getAllDocuments().subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverDocuments, this::deliverError);
    }
}
