package com.zalsatro.provider.ui.activity.main;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.zalsatro.provider.base.MvpPresenter;

import java.util.HashMap;

/**
 * Interface responsible for communication between View and Presenter
 */
public interface MainIPresenter<V extends MainIView> extends MvpPresenter<V> {

    /**
     * Sends the provider's availability for the given job status and expects a reply to the view.
     */
    void providerAvailable(String jobStatus);

    /**
     * Sends the same availability change as providerAvailable, but the view gets no callback.
     */
    void providerAvailableNoCallback(String jobStatus);

    void getTrip();

    void getProfile();

    void instantRideEstimateFare(HashMap<String, Object> params);

    void instantRideSendRequest(HashMap<String, Object> params);

    void getSettings(String key);

    /**
     * duration selects the earnings period for userId. Its units are set by the presenter.
     */
    void getEarnings(String userId, int duration);

    void getBankAccounts(String providerId);

    void locationUpdateServer(LatLng latLng);

    void sendFCM(JsonObject object);

    void getUnseenNotificationsCount();

    void checkForUpdate();

    void checkForAppAvailable();
}
