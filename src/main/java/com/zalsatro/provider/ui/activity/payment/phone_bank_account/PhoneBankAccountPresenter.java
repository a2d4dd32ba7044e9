/*
 * Runs the phone account screen's network requests through the shared API client and hands each
 * result to the attached view. Every public method subscribes on the computation pool and
 * registers its subscription with the base presenter. Results are split into private success and
 * failure handlers. Create and update pass only the account inside the response envelope to the
 * view, and delete passes the server status unchanged. Errors of all three calls go to the same
 * view callback without change.
 */
package com.zalsatro.provider.ui.activity.payment.phone_bank_account;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.data.network.model.DataResponse;
import com.zalsatro.provider.data.network.model.Status;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PhoneBankAccountPresenter<V extends PhoneBankAccountIView> extends BasePresenter<V> implements PhoneBankAccountIPresenter<V> {

    /**
     * The view gets only the data inside the envelope, so any other envelope fields are dropped
     * here.
     */
    private void onAccountCreated(DataResponse<BankAccount> response) {
        getMvpView().onSuccess(response.getData());
    }

    /**
     * Failures are not translated; the view receives the original throwable.
     */
    private void onCreateError(Throwable error) {
        getMvpView().onError(error);
    }

    /**
     * The delete status is passed on without checks, so any status the server returns counts as
     * success.
     */
    private void onDeleteSuccess(Status status) {
        getMvpView().onSuccess(status);
    }

    private void onDeleteError(Throwable error) {
        getMvpView().onError(error);
    }

    private void onAccountUpdated(DataResponse<BankAccount> response) {
        getMvpView().onSuccess(response.getData());
    }

    private void onUpdateError(Throwable error) {
        getMvpView().onError(error);
    }

    @Override
    public void createBankAccount(BankAccount bankAccount) {
        // Callbacks are switched to the main thread since the view updates UI; the subscription is
        // disposed when the view detaches.
        addDisposable(APIClient.getAPIClient().createBankAccount(bankAccount)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAccountCreated(response), error -> onCreateError(error)));
    }

    /**
     * Deletion needs only the numeric id of the stored account.
     */
    @Override
    public void deleteBankAccount(int accountId) {
        addDisposable(APIClient.getAPIClient().deleteBankAccount(accountId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> onDeleteSuccess(status), error -> onDeleteError(error)));
    }

    /**
     * The id for the request path comes from the account object itself, which is sent in full as
     * the body, so it must hold an id the server already knows.
     */
    @Override
    public void updateBankAccount(BankAccount bankAccount) {
        addDisposable(APIClient.getAPIClient().updateBankAccount(bankAccount.getId(), bankAccount)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAccountUpdated(response), error -> onUpdateError(error)));
    }

}
