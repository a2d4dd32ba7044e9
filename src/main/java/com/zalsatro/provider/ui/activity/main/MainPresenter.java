/*
 * Drives the main screen's server calls. Each public method starts one request through APIClient,
 * runs it on the computation scheduler and delivers the outcome on the Android main thread to a
 * matching callback on the attached view. Small private helpers split success from failure: the
 * success helpers usually forward one field of the response to an onSuccess-style callback, and
 * the failure helpers forward the Throwable to onError. The class keeps no state of its own, and
 * every helper fetches the view through getMvpView only when the response arrives. A successful
 * providerAvailable chains into getProfile, so a status change is followed by a profile refresh.
 */
package com.zalsatro.provider.ui.activity.main;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.zalsatro.provider.MvpApplication;
import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.ApiInterface;
import com.zalsatro.provider.data.network.model.AppAvailableDataResponse;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.data.network.model.CountResponse;
import com.zalsatro.provider.data.network.model.DataResponse;
import com.zalsatro.provider.data.network.model.EarningsResponse;
import com.zalsatro.provider.data.network.model.OTPResponse;
import com.zalsatro.provider.data.network.model.SettingsDataResponse;
import com.zalsatro.provider.data.network.model.StatusResponse;
import com.zalsatro.provider.data.network.model.TripDataResponse;
import com.zalsatro.provider.data.network.model.UpdateDataResponse;
import com.zalsatro.provider.data.network.model.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MainPresenter<V extends MainIView> extends BasePresenter<V> implements MainIPresenter<V> {

  @Override
  public void checkForAppAvailable() {
    // subscribeOn moves the request off the caller's thread. observeOn makes the helpers below run
    // on the main thread, where view methods may be called. The same pattern repeats in every
    // request in this class.
    APIClient.getAPIClient()
            .checkForAppAvailable()
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            response -> deliverAppAvailable(response),
            error -> failAppAvailable(error));
  }

  private void deliverAppAvailable(AppAvailableDataResponse response) {
    // Only the nested availability object is passed on, not the whole envelope.
    getMvpView().onAppAvailableResult(response.getAppAvailableResponse());
  }

  private void failAppAvailable(Throwable error) {
    getMvpView().onError(error);
  }

  @Override
  public void checkForUpdate() {
    APIClient.getAPIClient()
            .getLatestVersion()
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            response -> deliverUpdateVersion(response),
            error -> failUpdateCheck(error));
  }

  private void deliverUpdateVersion(UpdateDataResponse response) {
    getMvpView().onUpdateVersionResult(response.getUpdateResponse());
  }

  private void failUpdateCheck(Throwable error) {
    getMvpView().onError(error);
  }

  @Override
  public void getBankAccounts(String type) {
    // A failure here calls no view method. The empty error consumer only keeps RxJava from
    // treating the error as unhandled.
    APIClient.getAPIClient()
            .getBankAccounts(type)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::deliverBankAccounts, error -> {
        });
  }

  private void deliverBankAccounts(DataResponse<List<BankAccount>> response) {
    getMvpView().onSuccess(response.getData());
  }

  @Override
  public void getEarnings(String type, int offset) {
    APIClient.getAPIClient()
            .getEarnings(type,offset)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> deliverEarnings(response),error -> failEarnings(error));
  }

  private void deliverEarnings(EarningsResponse response) {
    getMvpView().onSuccess(response.getEarnings());
  }

  private void failEarnings(Throwable error) {
    getMvpView().onError(error);
  }

  @Override
  public void getProfile() {

    // id stays 0 when the stored user_id is missing or not a number, because Integer.parseInt
    // throws for null or non-digits. The request is still sent, so a stored "12a" leads to
    // getProfileNew(0).
    int id = 0;
    try {
      id = Integer.parseInt(SharedHelper.getKey(MvpApplication.getInstance().getApplicationContext(), "user_id"));
    }catch (Exception e){
      e.printStackTrace();
    }
      // The profile is requested by id alone.
      APIClient.getAPIClient()
              .getProfileNew(id)
          .subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this::deliverProfile, this::failProfile);

  }

  private void deliverProfile(DataResponse<User> response) {
    getMvpView().onSuccess(response.getData());
  }

  private void failProfile(Throwable error) {
    getMvpView().onError(error);
  }

  @Override
  public void getSettings(String filter) {
    APIClient.getAPIClient()
            .getSettings(filter)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> deliverSettings(response), error -> failSettings(error));
  }

  private void deliverSettings(SettingsDataResponse response) {
    getMvpView().onSuccess(response);
  }

  private void failSettings(Throwable error) {
    getMvpView().onError(error);
  }


  @Override
  public void getTrip() {
    APIClient.getAPIClient().getTrip()
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            response -> deliverTrip(response),
            error ->  failTrip(error));
  }


  private void deliverTrip(TripDataResponse response) {
    getMvpView().onSuccess(response.getTripResponse());
  }

  private void failTrip(Throwable error) {
    getMvpView().onError(error);
  }

  @Override
  public void getUnseenNotificationsCount() {
    // Errors are consumed without any view callback, so a failed count leaves the view unchanged.
    APIClient.getAPIClient()
            .getUnseenNotificationsCount()
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::deliverUnseenCount, error -> {});
  }

  private void deliverUnseenCount(CountResponse response) {
    getMvpView().onSuccess(response);
  }

  @Override
  public void instantRideEstimateFare(HashMap<String, Object> map) {
    // showLoading runs before the request starts. Both deliverInstantFare and failInstantFare call
    // hideLoading first, so every outcome clears the indicator.
    getMvpView().showLoading();
    APIClient.getAPIClient()
            .instantRideEstimateFare(map)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> deliverInstantFare(response), error -> failInstantFare(error));
  }

  private void deliverInstantFare(OTPResponse response) {
    getMvpView().hideLoading();
    getMvpView().onSuccessInstant(response);
  }

  private void failInstantFare(Throwable error) {
    getMvpView().hideLoading();
    getMvpView().onError(error);
  }

  @Override
  public void instantRideSendRequest(HashMap<String, Object> map) {
    // The raw Observable type makes the subscribe lambdas receive Object, which is why the helpers
    // below take Object and cast.
    Observable request = APIClient.getAPIClient()
            .instantRideSendRequest(map);
    getMvpView().showLoading();
    request.subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> deliverInstantRide(data), data -> failInstantRide(data));
  }

  private void deliverInstantRide(Object data) {
    getMvpView().hideLoading();
    getMvpView().onSuccessInstantNow(data);
  }

  private void failInstantRide(Object data) {
    getMvpView().hideLoading();
    getMvpView().onError((Throwable) data);
  }

  @Override
  public void locationUpdateServer(LatLng latLng) {
    HashMap<String, Object> map = new HashMap<>();
    // Coordinates are autoboxed to Double, e.g. a LatLng of (19.43, -99.13) gives {latitude=19.43,
    // longitude=-99.13}.
    map.put("latitude", latLng.latitude);
    map.put("longitude", latLng.longitude);
    APIClient.getAPIClient()
            .serverLocationUpdate(map)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> deliverLocationUpdate(data), new Consumer() {
          // A failed location push is dropped without informing the view.
          @Override public void accept(Object o) {

          }
        });
  }

  private void deliverLocationUpdate(Object data) {
    getMvpView().onSuccessServerLocationUpdate(data);
  }

  @Override
  public void providerAvailable(String serviceStatus) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("service_status", serviceStatus);
    APIClient.getAPIClient().providerAvailable(map)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> deliverProviderAvailable(response), error -> failToggleStatus(error));
  }

  private void failToggleStatus(Throwable error) {
    // Toggle failures go to onToggleStatusError rather than the generic onError used elsewhere.
    getMvpView().onToggleStatusError(error);
  }


  private void deliverProviderAvailable(StatusResponse response) {
    // The profile request is started before the view hears of the new status. Its result arrives
    // later through deliverProfile.
    getProfile();
    getMvpView().onSuccessProviderAvailable(response);
  }

  @Override
  public void providerAvailableNoCallback(String serviceStatus) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("service_status", serviceStatus);
    APIClient.getAPIClient().providerAvailable(map)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> {
        }, data -> {
        });
  }

  @Override
  public void sendFCM(JsonObject jsonObject) {
    // FCM messages go through the separate Retrofit instance from getFcmRetrofit, and a new
    // ApiInterface proxy is created on every call.
    ApiInterface fcmApi = APIClient.getFcmRetrofit().create(ApiInterface.class);
    fcmApi.sendFcm(jsonObject).subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> deliverFcm(data), error -> failFcm(error));
  }

  private void deliverFcm(Object data) {
    getMvpView().onSuccessFCM(data);
  }

  private void failFcm(Throwable error) {
    getMvpView().onError(error);
  }

}
