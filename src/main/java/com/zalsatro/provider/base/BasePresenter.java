package com.zalsatro.provider.base;

import android.app.Activity;

/**
 * Keeps the attached view; results of the network calls are handed back to it on the main thread.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private V mvpView;

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public V getMvpView() {
        return mvpView;
    }

    public Activity activity() {
        return mvpView.activity();
    }
}
