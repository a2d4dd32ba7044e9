/*
 * Presenter contract for answering an incoming request: accept it with an arrival time, or cancel
 * it by id.
 */
package com.zalsatro.provider.ui.fragment.incoming_request;

import com.zalsatro.provider.base.MvpPresenter;

public interface IncomingRequestIPresenter<V extends IncomingRequestIView> extends MvpPresenter<V> {
    void accept(Integer id, Object time);

    void cancel(Integer id);
}
