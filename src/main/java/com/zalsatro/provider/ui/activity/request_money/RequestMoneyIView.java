/*
 * View callbacks for request money; a RequestDataResponse argument selects the typed onSuccess
 * overload at compile time, any other object the generic one.
 */
package com.zalsatro.provider.ui.activity.request_money;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.RequestDataResponse;

public interface RequestMoneyIView extends MvpView {

    void onSuccess(RequestDataResponse response);

    void onSuccess(Object response);

    @Override
    void onError(Throwable e);

}
