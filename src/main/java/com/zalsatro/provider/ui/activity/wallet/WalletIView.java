/*
 * Wallet screen callbacks: one overload takes the wallet history, the other any add-money result.
 */
package com.zalsatro.provider.ui.activity.wallet;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.WalletResponse;

public interface WalletIView extends MvpView {
    void onSuccess(WalletResponse response);

    void onSuccess(Object o);
}
