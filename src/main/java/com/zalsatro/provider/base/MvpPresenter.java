/*
 * Contract between a presenter and its screen: attachView binds the view and onDetach releases it.
 */
package com.zalsatro.provider.base;

public interface MvpPresenter<V extends MvpView> {

    void attachView(V mvpView);

    void onDetach();
}
