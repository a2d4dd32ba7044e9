/*
 * Splash presenter contract, bound to a SplashIView, with the single call handlerCall.
 */
package com.zalsatro.provider.ui.activity.splash;

import com.zalsatro.provider.base.MvpPresenter;

public interface SplashIPresenter<V extends SplashIView> extends MvpPresenter<V> {
    void handlerCall();
}
