/*
 * View callbacks for trip status updates, cancellation results and errors.
 */
package com.zalsatro.provider.ui.fragment.status_flow;

import com.zalsatro.provider.base.MvpView;

public interface StatusFlowIView extends MvpView {
    void onSuccess(Object object);

    @Override
    void onError(Throwable e);

    void onSuccessCancel(Object object);
}
