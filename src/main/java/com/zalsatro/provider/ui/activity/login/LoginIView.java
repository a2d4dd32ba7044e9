/*
 * Callbacks through which LoginActivity receives the one-time-code result or failure.
 */
package com.zalsatro.provider.ui.activity.login;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.MyOTP;

interface LoginIView extends MvpView {
    void onSuccess(MyOTP myOTP);

    @Override
    void onError(Throwable e);
}
