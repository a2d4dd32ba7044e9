/*
 * View callbacks for the email screen: a User on success, a Throwable on failure.
 */
package com.zalsatro.provider.ui.activity.email;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.User;

public interface EmailIView extends MvpView {

    @Override
    void onError(Throwable e);

    void onSuccess(User user);
}
