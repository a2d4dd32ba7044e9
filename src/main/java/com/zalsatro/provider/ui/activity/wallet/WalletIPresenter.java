/*
 * Presenter contract for the wallet screen, covering history fetches and payment id submission.
 */
package com.zalsatro.provider.ui.activity.wallet;

import com.zalsatro.provider.base.MvpPresenter;

public interface WalletIPresenter<V extends WalletIView> extends MvpPresenter<V> {
    void walletHistory();

    void addRazorPayMoney(String tokenId);
}
