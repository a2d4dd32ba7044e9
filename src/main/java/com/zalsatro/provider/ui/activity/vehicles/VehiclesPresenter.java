/*
 * Sends the provider's vehicle, document, service and availability requests through the shared API
 * client and reports each outcome to the attached view. The delete, document, vehicle and
 * service-update methods each build one RxJava chain. The chain does the network work on the
 * computation scheduler and switches to the main thread before a private handler forwards the
 * result to a single view callback. providerAvailable instead handles results inline. It stores
 * the returned services display and shows an alert for one specific locked-service error. It runs
 * the caller's completion callback after either success or failure.
 */
package com.zalsatro.provider.ui.activity.vehicles;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.DataResponse;
import com.zalsatro.provider.data.network.model.DocumentResponse;
import com.zalsatro.provider.data.network.model.ImageUploadResponse;
import com.zalsatro.provider.data.network.model.StatusResponse;
import com.zalsatro.provider.data.network.model.VehicleResponse;
import com.zalsatro.provider.ui.activity.main.MainActivity;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.HttpException;

public class VehiclesPresenter<V extends VehiclesIView> extends BasePresenter<V> implements VehiclesIPresenter<V> {

    /**
     * The delete response body is ignored, so only the fact of success reaches the view.
     */
    private void onDeleteSuccess(Object data) {
        getMvpView().onSuccessDelete();
    }

    private void onDeleteError(Throwable e) {
        getMvpView().onError(e);
    }

    @Override
    public void deleteDocument(int id) {
        // The view gets a bare signal through onSuccessDelete, not the id that was deleted.
        APIClient.getAPIClient()
                .deleteDocument(id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onDeleteSuccess(data),
                        e -> onDeleteError(e));
    }

    private void onDocumentsLoaded(DataResponse<List<DocumentResponse>> result) {
        // Unwraps the DataResponse envelope and passes only its data list to the view.
        getMvpView().onSuccessDocuments(result.getData());
    }

    private void onDocumentsError(Throwable e) {
        getMvpView().onError(e);
    }

    @Override
    public void getDocuments() {
        APIClient.getAPIClient()
                .getDocuments()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDocumentsLoaded(result),
                        e -> onDocumentsError(e));
    }

    private void onVehiclesLoaded(DataResponse<List<VehicleResponse>> result) {
        // Same unwrapping as for documents, but routed to onSuccess.
        getMvpView().onSuccess(result.getData());
    }

    private void onVehiclesError(Throwable e) {
        getMvpView().onError(e);
    }

    @Override
    public void getVehicles() {
        APIClient.getAPIClient()
                .getVehicles()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onVehiclesLoaded(result),
                        e -> onVehiclesError(e));
    }

    /**
     * The upload response is discarded. matchValue is whatever the caller gave
     * updateProviderService, handed back unchanged to the view.
     */
    private void onServiceUpdated(Object matchValue, ImageUploadResponse response) {
        getMvpView().onSuccessServiceUpdate(matchValue);
    }

    private void onServiceUpdateError(Throwable e) {
        getMvpView().onError(e);
    }

    @Override
    public void updateProviderService(int id, boolean isAvailable, Object matchValue) {
        // The body holds one key. For example, turning off service 7 sends id 7 with
        // {"is_available": false}.
        Map<String, Object> map = new HashMap<>();
        map.put("is_available", isAvailable);
        APIClient.getAPIClient()
                .updateProviderService(id, map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onServiceUpdated(matchValue, response),
                        e -> onServiceUpdateError(e));
    }

    /**
     * The early exit skips the network only when all three conditions hold: offline is requested,
     * the stored DRIVER_STATUS is already offline (ignoring case), and a callback exists. With a
     * null callback the offline request is still sent. Otherwise the status is posted, and both
     * branches end by running the callback if present, so callers can continue after either
     * outcome.
     */
    @Override
    public void providerAvailable(final Context context,
                                  final String serviceStatus,
                                  final Runnable completionRunnable) {
        // If the status is offline, the driver status is already offline and there is a completionRunnable
        if ("offline".equals(serviceStatus) && "offline".equalsIgnoreCase(SharedHelper.getKey(context, "DRIVER_STATUS"))
                && completionRunnable != null) {
            // Execute the completionRunnable
            completionRunnable.run();
            return;
        }

        // Raw HashMap whose single service_status entry is the whole request body.
        HashMap map = new HashMap<>();
        map.put("service_status", serviceStatus);

        APIClient.getAPIClient()
                .providerAvailable(map)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Save the services display of the returned status
                    try {
                        // The cast and the nested getters sit inside the try. A missing status or
                        // an unexpected result type is therefore only logged and cannot block the
                        // completion callback below.
                        MainActivity.saveServiceDisplay(context, ((StatusResponse)result).getStatus().getServicesDisplay());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Execute the completionRunnable
                    if (completionRunnable != null) completionRunnable.run();
                }, e -> {
                    // Manage the error for the service number locked
                    try {
                        // Only try to catch the error if it is an active request
                        if ("active".equals(serviceStatus)) {
                            // A failure that is not an HttpException makes this cast throw. The
                            // outer catch swallows it and flow falls through to the callback. The
                            // error body is read once into a string and parsed as JSON, and a body
                            // that is not JSON also ends in that catch.
                            final String error = ((HttpException)e).response().errorBody().string();
                            final JSONObject jsonError = new JSONObject(error);

                            // If has 'message' key in the error response and the error code is 423
                            if (jsonError.has("message") && ((HttpException)e).response().code() == 423) {
                                // Get the message of the response
                                final String message = jsonError.getString("message");

                                // Validate that the response is the `service_number_locked_in_use` error
                                if (message.equals("service_number_locked_in_use")) {
                                    // Shown only for an active request that failed with HTTP 423
                                    // and message service_number_locked_in_use. Its yes button
                                    // opens an external chat link with prefilled text. The
                                    // completion callback below still runs while the dialog is on
                                    // screen.
                                    new SimpleAlertDialog(context, true)
                                            .showBackButton(true)
                                            .setIcon(R.drawable.ic_warning)
                                            .setTitle(context.getString(R.string.service_number_locked_in_use_alert_title))
                                            .setMessage(context.getString(R.string.service_number_locked_in_use_alert_message))
                                            .setYesButton(context.getString(R.string.service_number_locked_in_use_alert_button_title), () -> {
                                                // Open the redirection to WhatsApp
                                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=15550100123&text=Hola%2C%20mi%20veh%C3%ADculo%20actualmente%20esta%20registrado%20con%20m%C3%A1s%20de%20un%20embajador.%20Este%20veh%C3%ADculo%20debe%20ser%20desactivado%20de%20parte%20de%20los%20otros%20embajadores%20para%20yo%20poder%20usarlo.")));
                                            }).show();
                                }
                            }
                        }
                    } catch (Exception ignored) {}

                    // Execute the completionRunnable
                    if (completionRunnable != null) completionRunnable.run();
                });
    }
}
