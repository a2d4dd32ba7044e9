/*
 * Sends trip status changes and cancellations to the API and reports the results back to the
 * attached view. statusUpdate shows a loading indicator, runs the request on a computation
 * scheduler and delivers the result on the main thread. There the handlers hide loading, forward
 * the response or error to the view, and log an analytics event chosen by the params' status
 * value. cancelRequest uses the same threading but shows no loading indicator and logs nothing.
 */
package com.zalsatro.provider.ui.fragment.status_flow;

import com.google.gson.JsonObject;
import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.common.FirebaseAnalyticsEventHelper;
import com.zalsatro.provider.data.network.APIClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;

public class StatusFlowPresenter<V extends StatusFlowIView> extends BasePresenter<V> implements StatusFlowIPresenter<V> {

    @Override
    public void statusUpdate(HashMap<String, Serializable> data, Integer id) {
        Observable<JsonObject> observable = APIClient.getAPIClient().updateRequest(data, id);

        // showLoading runs on the caller's thread before subscription; both handlers call
        // hideLoading, so any request that ends clears it.
        getMvpView().showLoading();
        observable.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> {
                    handleUpdateSuccess(data, response);
                },
                err -> {
                    handleUpdateError(data, err);
                }
        );
    }

    private void handleUpdateSuccess(HashMap<String, Serializable> data, JsonObject response) {
        getMvpView().hideLoading();
        getMvpView().onSuccess(response);

        // Report the reached trip status to analytics
        if ("ARRIVED".equals(data.get("status"))) {
            // trip_id must be stored in params as an Integer for these casts; with any other
            // status, or none, no event is logged.
            FirebaseAnalyticsEventHelper.getInstance().logArrivedSuccess(((Integer) data.get("trip_id")), "ARRIVED");
        } else if ("PICKEDUP".equals(data.get("status"))) {
            FirebaseAnalyticsEventHelper.getInstance().logVerifyOTPSuccess(((Integer) data.get("trip_id")), "PICKEDUP");
        } else if ("DROPPED".equals(data.get("status"))) {
            // For DROPPED, the fare is read from the response path
            // data.statusResponse.invoice.total; for example, a total of 125.5 is logged beside
            // params' originalFare, which must be stored as a Double.
            double totalFare = response.getAsJsonObject("data").getAsJsonObject("statusResponse").getAsJsonObject("invoice").get("total").getAsDouble();
            FirebaseAnalyticsEventHelper.getInstance().logDropSuccess(
                    ((Integer) data.get("trip_id")), "DROPPED",
                    (Double) data.get("originalFare"), totalFare);
        }
    }

    private void handleUpdateError(HashMap<String, Serializable> data, Throwable err) {
        getMvpView().hideLoading();
        getMvpView().onError(err);

        // Same three-way status split as on success; the Throwable's message is logged and may be
        // null.
        if ("ARRIVED".equals(data.get("status"))) {
            FirebaseAnalyticsEventHelper.getInstance().logArrivedError(err.getMessage(),
                    (Integer) data.get("trip_id"));
        } else if ("PICKEDUP".equals(data.get("status"))) {
            FirebaseAnalyticsEventHelper.getInstance().logVerifyOTPError(err.getMessage(), (Integer) data.get("trip_id"));

        } else if ("DROPPED".equals(data.get("status"))) {
            FirebaseAnalyticsEventHelper.getInstance().logDropError(err.getMessage(),
                    (Integer) data.get("trip_id"));
        }
    }

    @Override
    public void cancelRequest(int id, HashMap<String, Object> data) {
        // Unlike statusUpdate, no loading indicator is shown or hidden, so any progress UI for
        // cancellation belongs to the caller.
        APIClient.getAPIClient().cancelRequest(id, data).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    notifySuccessCancel(response);
                }, this::notifyError);
    }

    private void notifyError(Throwable throwable) {
        getMvpView().onError(throwable);
    }

    private void notifySuccessCancel(Object object) {
        getMvpView().onSuccessCancel(object);
    }
}
