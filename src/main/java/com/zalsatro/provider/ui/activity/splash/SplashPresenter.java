/*
 * Posts a callback delayed by 3000 ms that asks the attached view to redirectHome.
 */
package com.zalsatro.provider.ui.activity.splash;

import android.os.Handler;

import com.zalsatro.provider.base.BasePresenter;

public class SplashPresenter<V extends SplashIView> extends BasePresenter<V> implements SplashIPresenter<V> {

    @Override
    public void handlerCall() {
        Handler handler = new Handler();
        // The no-argument Handler uses the calling thread's looper, so handlerCall must run on a
        // looper thread such as the main thread.
        handler.postDelayed(() -> navigateHome(), 3000);
    }

    private void navigateHome() {
        getMvpView().redirectHome();
    }
}
