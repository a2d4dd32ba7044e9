package com.zalsatro.provider.base;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the attached view; results of the network calls are handed back to it on the main thread.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private V mvpView;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    /**
     * The screen is gone: the calls still pending are disposed and hand nothing back to it.
     */
    @Override
    public void onDetach() {
        compositeDisposable.clear();
    }

    /**
     * Keeps a call's subscription until onDetach().
     */
    protected void addDisposable(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public V getMvpView() {
        return mvpView;
    }

    public Activity activity() {
        return mvpView.activity();
    }
}
