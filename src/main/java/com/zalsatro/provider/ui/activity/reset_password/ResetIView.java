/*
 * View callbacks for the result of a password reset request.
 */
package com.zalsatro.provider.ui.activity.reset_password;

import com.zalsatro.provider.base.MvpView;

public interface ResetIView extends MvpView {
    void onSuccess(Object message);

    @Override
    void onError(Throwable e);

}
