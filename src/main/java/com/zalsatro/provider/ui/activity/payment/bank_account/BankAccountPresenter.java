/*
 * Sends bank account create, delete and update requests through the shared API client and passes
 * each outcome to the attached view. Each public method subscribes on the computation pool,
 * registers the subscription with the base presenter, and routes the result to one private handler
 * for success and one for failure. Create and update unwrap the account from the response envelope
 * before calling the view, while delete passes the raw status through. Both success overloads of
 * the view share the name onSuccess, so the argument type picks the callback.
 */
package com.zalsatro.provider.ui.activity.payment.bank_account;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.data.network.model.DataResponse;
import com.zalsatro.provider.data.network.model.Status;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BankAccountPresenter<V extends BankAccountIView> extends BasePresenter<V> implements BankAccountIPresenter<V> {

    /**
     * Unwraps the account from the envelope; the view receives only the data part, not the whole
     * response.
     */
    private void onAccountCreated(DataResponse<BankAccount> response) {
        getMvpView().onSuccess(response.getData());
    }

    /**
     * Each failure path forwards the throwable unchanged, so the view alone decides how errors are
     * shown.
     */
    private void onCreateError(Throwable error) {
        getMvpView().onError(error);
    }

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
        // Results are delivered via observeOn(mainThread) because the view callbacks touch UI; the
        // subscription is kept until onDetach, which disposes it.
        addDisposable(APIClient.getAPIClient().createBankAccount(bankAccount)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAccountCreated(response), error -> onCreateError(error)));
    }

    /**
     * Only the numeric id is sent for deletion; on success the view gets the server's status
     * object as is.
     */
    @Override
    public void deleteBankAccount(int accountId) {
        addDisposable(APIClient.getAPIClient().deleteBankAccount(accountId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> onDeleteSuccess(status), error -> onDeleteError(error)));
    }

    /**
     * The id is read from the account itself and sent next to the full body, so the account must
     * already carry the id the server assigned.
     */
    @Override
    public void updateBankAccount(BankAccount bankAccount) {
        addDisposable(APIClient.getAPIClient().updateBankAccount(bankAccount.getId(), bankAccount)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAccountUpdated(response), error -> onUpdateError(error)));
    }

}
