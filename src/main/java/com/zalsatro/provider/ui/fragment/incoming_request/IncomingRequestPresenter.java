/*
 * Sends the accept or reject call for a request through the API client and hands each result to
 * the attached view. Both calls run on the computation scheduler and deliver on the main thread,
 * so the view's success and error callbacks run on the main thread. Accept and cancel differ only
 * in their endpoint, their request body and which success callback they reach; failures from
 * either go to the same onError.
 */
package com.zalsatro.provider.ui.fragment.incoming_request;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IncomingRequestPresenter<V extends IncomingRequestIView>
        extends BasePresenter<V> implements IncomingRequestIPresenter<V> {


    private void handleAcceptSuccess(Object response) {
        getMvpView().onSuccessAccept(response);
    }

    private void handleAcceptError(Throwable throwable) {
        getMvpView().onError(throwable);

    }

    private void handleCancelSuccess(Object response) {
        getMvpView().onSuccessCancel(response);
    }

    private void handleCancelError(Throwable throwable) {
        getMvpView().onError(throwable);

    }

    @Override
    public void accept(Integer requestId, Object time) {
        Map<String, Object> data = new HashMap<>();
        // The time argument goes into the request body unchanged under "arrival_time", while the
        // request id is passed as a separate argument to the call.
        data.put("arrival_time", time);
        
        APIClient.getAPIClient().acceptRequest(requestId, data)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleAcceptSuccess(response),
                        throwable -> handleAcceptError(throwable)
                );

    }

    @Override
    public void cancel(Integer id) {

        Map<String, Object> data = new HashMap<>();
        // The cancel body always carries this fixed reason text; callers cannot supply their own.
        data.put("cancel_reason", "Conductor no aceptó petición del viaje");

        APIClient.getAPIClient().rejectRequest(id, data)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleCancelSuccess(response),
                        throwable -> handleCancelError(throwable)
                );
    }
}
