/*
 * Presenter contract for creating, updating and deleting a bank account, with the results reported
 * to a BankAccountIView.
 */
package com.zalsatro.provider.ui.activity.payment.bank_account;

import com.zalsatro.provider.base.MvpPresenter;
import com.zalsatro.provider.data.network.model.BankAccount;

public interface BankAccountIPresenter<V extends BankAccountIView> extends MvpPresenter<V> {

    void createBankAccount(BankAccount bankAccount);

    void updateBankAccount(BankAccount bankAccount);

    void deleteBankAccount(int id);
}
