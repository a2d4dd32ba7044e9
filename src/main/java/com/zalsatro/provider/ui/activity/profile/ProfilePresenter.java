/*
 * Sends profile, club, logout, update and image requests through APIClient and routes each result
 * to the attached view. Every public method builds its request and subscribes with the work on the
 * computation scheduler and delivery on the Android main thread. It then hands the value to a
 * private handler that calls one ProfileIView callback. Each handler reads the view through
 * getMvpView() when the result arrives, so whichever view BasePresenter holds at that moment
 * receives it. Club-join failures go to onClubError, while profile, update and upload failures
 * share onError.
 */
package com.zalsatro.provider.ui.activity.profile;

import android.annotation.SuppressLint;

import com.zalsatro.provider.MvpApplication;
import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.ClubJoinResponse;
import com.zalsatro.provider.data.network.model.DataResponse;
import com.zalsatro.provider.data.network.model.ImageUploadResponse;
import com.zalsatro.provider.data.network.model.UpdateProfileResponse;
import com.zalsatro.provider.data.network.model.User;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Its the presenter class that listen the event from the UI class and receive the data from the APIClient and
 * sends data to UI class. It extends {@link BasePresenter}, which is used to attach and detach the view.
 *
 * <V>
 */
public class ProfilePresenter<V extends ProfileIView> extends BasePresenter<V> implements ProfileIPresenter<V> {

    /**
     * Only the first club in the returned list reaches the view; any later entries are dropped.
     */
    private void handleClubList(DataResponse<List<ClubJoinResponse>> clubList) {
        getMvpView().onSuccess(clubList.getData().get(0));
    }

    /**
     * Unwraps the DataResponse so the view receives the bare User.
     */
    private void handleProfile(final DataResponse<User> providerResponse) {
        getMvpView().onSuccess(providerResponse.getData());
    }

    private void handleProfileError(Throwable throwable) {
        getMvpView().onError(throwable);
    }

    /**
     * The Disposable returned by subscribe is not stored, which is what the CheckResult lint
     * suppression on each request method covers.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getClub() {
        APIClient.getAPIClient().getClub()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleClubList(response),
                        throwable -> {

                        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getProfile() {
        // Starts at 0, so if the stored user_id is missing or not a number and parsing throws, the
        // profile request still goes out with id 0.
        int user_id = 0;
        try {
            user_id = Integer.parseInt(SharedHelper.getKey(MvpApplication.getInstance().getApplicationContext(), "user_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        APIClient.getAPIClient().getProfileNew(user_id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(providerResponse -> handleProfile(providerResponse),
                        throwable -> handleProfileError(throwable));
    }

    /**
     * A successful join reaches the same onSuccess(ClubJoinResponse) overload that getClub uses.
     */
    private void handleJoinClub(DataResponse<ClubJoinResponse> dataResponse) {
        getMvpView().onSuccess(dataResponse.getData());
    }

    /**
     * Join failures use onClubError, not the shared onError used by the profile, update and upload
     * requests.
     */
    private void handleClubError(Throwable throwable) {
        getMvpView().onClubError(throwable);
    }

    @SuppressLint("CheckResult")
    @Override
    public void joinClub(String joiningCode) {
        Map<String, Object> params = new HashMap<>();
        // The code is sent under the joining_code key without local checks, so an empty code
        // reaches the server as given.
        params.put("joining_code", joiningCode);
        APIClient.getAPIClient().joinClub(params)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataResponse -> handleJoinClub(dataResponse), throwable -> handleClubError(throwable));
    }

    private void handleLogoutSuccess(Object object) {
        getMvpView().onSuccessLogout();
    }

    /**
     * Both the success and the error handler call onSuccessLogout, so the view proceeds with
     * logout whether or not the offline status request succeeded.
     */
    private void handleLogoutError(Object object) {
        getMvpView().onSuccessLogout();
    }

    @SuppressLint("CheckResult")
    @Override
    public void logout() {
        HashMap<String, Object> params = new HashMap<>();
        // Logout first reports the service status as offline through providerAvailable; the
        // response object itself is ignored.
        params.put("service_status", "offline");

        APIClient.getAPIClient().providerAvailable(params)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> handleLogoutSuccess(object), object -> handleLogoutError(object));

    }

    private void handleUpdateSuccess(UpdateProfileResponse response) {
        getMvpView().onSuccessUser(response);
    }

    private void handleUpdateError(Throwable throwable) {
        getMvpView().onError(throwable);
    }

    @SuppressLint("CheckResult")
    @Override
    public void profileUpdate(String driverId, Map<String, Object> request) {
        // The driverId and the caller's map are passed straight to APIClient; the presenter adds
        // no fields of its own.
        APIClient.getAPIClient().profileUpdate(driverId, request)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleUpdateSuccess(response),
                        throwable -> handleUpdateError(throwable));
    }

    private void handleImageUploaded(ImageUploadResponse response) {
        getMvpView().onSuccess(response);
    }

    private void handleImageError(Throwable throwable) {
        getMvpView().onError(throwable);
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadProfileImage(String image) {
        Map<String, Object> params = new HashMap<>();
        // Prefixes a JPEG data-URI header, so an input of abc is sent as
        // data:image/jpeg;base64,abc. The caller must pass bare Base64 without its own header, or
        // the header would appear twice.
        params.put("base64", "data:image/jpeg;base64," + image);
        APIClient.getAPIClient().uploadProfileImage(params)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(imageUploadResponse -> handleImageUploaded(imageUploadResponse),
                        throwable -> handleImageError(throwable));
    }

}
