/*
 * View callbacks that receive the result of accepting or cancelling a request, or the error from
 * either call.
 */
package com.zalsatro.provider.ui.fragment.incoming_request;

import com.zalsatro.provider.base.MvpView;

public interface IncomingRequestIView extends MvpView {
    void onSuccessAccept(Object response);

    void onSuccessCancel(Object response);

    @Override
    void onError(Throwable e);
}
