/*
 * Callbacks for the bank screen: one overload receives the loaded account list, the other a single
 * updated account.
 */
package com.zalsatro.provider.ui.activity.payment;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.BankAccount;

import java.util.List;

public interface BankIView extends MvpView {
    void onSuccess(List<BankAccount> bankAccounts);

    void onSuccess(BankAccount bankAccount);
}
