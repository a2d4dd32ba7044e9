/*
 * Runs the bank-account API calls for BankIView: loading the list and updating one account. Both
 * subscribe on a computation thread and observe on the Android main thread, then unwrap the
 * DataResponse so the view receives the bare list or account. Load failures are replaced by
 * GettingBankAccountException, while update failures pass through unchanged.
 */
package com.zalsatro.provider.ui.activity.payment;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.data.network.model.DataResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BankPresenter<V extends BankIView> extends BasePresenter<V> implements BankIPresenter<V> {
    @Override
    public void getBankAccounts(String accountType) {
        APIClient.getAPIClient().getBankAccounts(accountType)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onBankAccountsLoaded(response), error -> onBankAccountsError(error));

    }

    @Override
    public void updateBankAccount(BankAccount account) {
        // Called once per cached account by BankActivity.setPrimary; each call's result reaches
        // the view separately.
        APIClient.getAPIClient().updateBankAccount(account.getId(), account)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onBankAccountUpdated(response), error -> onBankAccountUpdateError(error));
    }

    private void onBankAccountsLoaded(DataResponse<List<BankAccount>> response) {
        getMvpView().onSuccess(response.getData());
    }

    // Any loading failure is reported as GettingBankAccountException so the view can close itself
    private void onBankAccountsError(Throwable error) {
        getMvpView().onError(new BankActivity.GettingBankAccountException());
    }

    private void onBankAccountUpdated(DataResponse<BankAccount> response) {
        getMvpView().onSuccess(response.getData());
    }

    /**
     * Unlike the load path, the original error reaches the view, which shows the dismissible
     * dialog for it.
     */
    private void onBankAccountUpdateError(Throwable error) {
        getMvpView().onError(error);
    }
}
