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
     * Sends the provider's availability for the given service status and expects a reply to the view.
     */
    void providerAvailable(String serviceStatus);

    /**
     * Sends the same availability change as providerAvailable, but the view gets no callback.
     */
    void providerAvailableNoCallback(String serviceStatus);

    void getTrip();

    void getProfile();

    void instantRideEstimateFare(HashMap<String, Object> params);

    void instantRideSendRequest(HashMap<String, Object> params);

    void getSettings(String filter);

    /**
     * offset counts back from the latest period of the given type.
     */
    void getEarnings(String type, int offset);

    void getBankAccounts(String type);

    void locationUpdateServer(LatLng latLng);

    void sendFCM(JsonObject object);

    void getUnseenNotificationsCount();

    void checkForUpdate();

    void checkForAppAvailable();
}
