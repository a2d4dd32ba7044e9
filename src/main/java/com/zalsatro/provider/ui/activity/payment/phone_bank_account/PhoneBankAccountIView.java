/*
 * Callbacks the phone account screen receives: a status after deletion, and the account after a
 * create or update.
 */
package com.zalsatro.provider.ui.activity.payment.phone_bank_account;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.data.network.model.Status;

public interface PhoneBankAccountIView extends MvpView {

    void onSuccess(Status status);

    void onSuccess(BankAccount account);

}
