/*
 * Loads every document through the API client and passes the list inside the response to the
 * attached view. The subscription is handed to addDisposable, and failures go to the view's
 * onError.
 */
package com.zalsatro.provider.ui.fragment.offline;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.DataResponse;
import com.zalsatro.provider.data.network.model.DocumentResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OfflinePresenter<V extends OfflineIView>
        extends BasePresenter<V> implements OfflineIPresenter<V> {

    private void handleDocumentsSuccess(DataResponse<List<DocumentResponse>> response) {
        // Only the data part of the response is passed on. It may be null, which onSuccess treats
        // as an empty list.
        getMvpView().onSuccess(response.getData());
    }

    private void handleDocumentsError(Throwable error) {
        getMvpView().onError(error);
    }

    /**
     * Results come back on the main thread; errors go to onError, which hides the loading.
     */
    @Override
    public void getDocuments() {
        addDisposable(APIClient.getAPIClient().getAllDocuments()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleDocumentsSuccess(response),
                        error -> handleDocumentsError(error)
        ));
    }
}
