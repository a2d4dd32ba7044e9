/*
 * Declares the single presenter call that requests address data for a LocationPickIView.
 */
package com.zalsatro.provider.ui.activity.location_pick;

import com.zalsatro.provider.base.MvpPresenter;

public interface LocationPickIPresenter<V extends LocationPickIView> extends MvpPresenter<V> {
    void address();
}
