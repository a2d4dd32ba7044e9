package com.zalsatro.provider.ui.activity.past_detail;

import com.zalsatro.provider.base.MvpPresenter;

/**
 * Presenter contract for one past trip; getPastTripDetail reports back through the view's
 * onSuccess or onError.
 */
public interface PastTripDetailIPresenter<V extends PastTripDetailIView> extends MvpPresenter<V> {

    void getPastTripDetail(int pastTripId);
}
