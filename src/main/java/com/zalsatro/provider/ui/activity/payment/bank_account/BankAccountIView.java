/*
 * Success callbacks from the bank-account presenter, carrying either a saved BankAccount or a
 * Status.
 */
package com.zalsatro.provider.ui.activity.payment.bank_account;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.data.network.model.Status;

public interface BankAccountIView extends MvpView {

    void onSuccess(BankAccount bankAccount);

    void onSuccess(Status status);
}
