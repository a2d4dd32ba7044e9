/*
 * Presenter contract the phone account screen uses to create, delete and update an account; each
 * call reports back through the view's callbacks.
 */
package com.zalsatro.provider.ui.activity.payment.phone_bank_account;

import com.zalsatro.provider.base.MvpPresenter;
import com.zalsatro.provider.data.network.model.BankAccount;

public interface PhoneBankAccountIPresenter<V extends PhoneBankAccountIView> extends MvpPresenter<V> {

    void createBankAccount(BankAccount bankAccount);

    void deleteBankAccount(int accountId);

    void updateBankAccount(BankAccount bankAccount);

}
