/*
 * Runs the wallet network calls on an Rx computation thread and delivers the results on the
 * Android main thread to the attached view. walletHistory reports through
 * onSuccess(WalletResponse), addRazorPayMoney reports through onSuccess(Object), and failures from
 * either call go to the view's onError.
 */
package com.zalsatro.provider.ui.activity.wallet;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.WalletResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WalletPresenter<V extends WalletIView> extends BasePresenter<V> implements WalletIPresenter<V> {
    @Override
    public void walletHistory() {
        APIClient.getAPIClient().walletHistory()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverHistorySuccess, this::deliverHistoryError);
    }

    @Override
    public void addRazorPayMoney(String tokenId) {
        APIClient.getAPIClient().addWalletMoney(tokenId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverPaymentSuccess, this::deliverPaymentError);
    }

    private void deliverPaymentSuccess(Object object) {
        // No cast is made here, so the Object overload receives whatever the add-money call emits.
        getMvpView().onSuccess(object);
    }

    private void deliverPaymentError(Object object) {
        // The error consumer always receives a Throwable, so this cast holds.
        getMvpView().onError((Throwable) object);
    }

    private void deliverHistorySuccess(Object object) {
        // The cast assumes walletHistory emits a WalletResponse; any other type would throw
        // ClassCastException on the main thread.
        getMvpView().onSuccess((WalletResponse) object);
    }

    private void deliverHistoryError(Object object) {
        getMvpView().onError((Throwable) object);
    }
}
