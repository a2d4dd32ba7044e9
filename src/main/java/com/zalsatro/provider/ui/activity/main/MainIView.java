/*
 * Callbacks through which the home screen's presenter reports results to the view, one per kind of
 * request. Several share the name onSuccess and differ only in their argument type, so the
 * result's type decides which one runs. The ones taking Object receive the answer without a model
 * type.
 */
package com.zalsatro.provider.ui.activity.main;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.AppAvailableResponse;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.data.network.model.CountResponse;
import com.zalsatro.provider.data.network.model.Earnings;
import com.zalsatro.provider.data.network.model.OTPResponse;
import com.zalsatro.provider.data.network.model.SettingsDataResponse;
import com.zalsatro.provider.data.network.model.StatusResponse;
import com.zalsatro.provider.data.network.model.TripResponse;
import com.zalsatro.provider.data.network.model.UpdateResponse;
import com.zalsatro.provider.data.network.model.User;

import java.util.List;

/**
 * View side of the home screen.
 */
public interface MainIView extends MvpView {

    void onAppAvailableResult(AppAvailableResponse response);

    void onUpdateVersionResult(UpdateResponse response);

    void onSuccess(List<BankAccount> bankAccounts);

    void onSuccess(Earnings earnings);

    void onSuccess(User user);

    void onSuccess(SettingsDataResponse response);

    void onSuccess(TripResponse response);

    void onSuccess(CountResponse response);

    void onSuccessInstant(OTPResponse response);

    void onSuccessInstantNow(Object object);

    void onSuccessServerLocationUpdate(Object object);

    /**
     * Carries a failure of the status toggle through its own callback, apart from the success
     * callbacks.
     */
    void onToggleStatusError(Throwable e);

    void onSuccessProviderAvailable(StatusResponse response);

    void onSuccessFCM(Object object);

    void onSuccessLocationUpdate(TripResponse response);
}
