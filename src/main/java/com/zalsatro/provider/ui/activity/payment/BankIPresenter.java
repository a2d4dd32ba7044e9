/*
 * Operations BankActivity asks for: load the account list for a given type (BankActivity passes
 * null) and save one changed account.
 */
package com.zalsatro.provider.ui.activity.payment;

import com.zalsatro.provider.base.MvpPresenter;
import com.zalsatro.provider.data.network.model.BankAccount;

public interface BankIPresenter<V extends BankIView> extends MvpPresenter<V> {
    void getBankAccounts(String accountType);

    void updateBankAccount(BankAccount account);
}
