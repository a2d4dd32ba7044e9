/*
 * Presenter contract for earnings requests: a daily query, and a typed offset query whose index is
 * passed back to the view.
 */
package com.zalsatro.provider.ui.activity.earnings;

import com.zalsatro.provider.base.MvpPresenter;
import com.zalsatro.provider.base.MvpView;

public interface EarningsIPresenter<V extends MvpView> extends MvpPresenter<V> {

    public void getDailyEarnings(String type);

    public void getEarnings(String type, int offset, int index);

}
