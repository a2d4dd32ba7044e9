package com.zalsatro.provider.base;

import android.app.Activity;

/**
 * What every screen offers its presenter: the loading indicator, the error path and the activity
 * the screen runs in.
 */
public interface MvpView {

    Activity activity();

    void showLoading();

    void hideLoading();

    void onError(Throwable e);
}
