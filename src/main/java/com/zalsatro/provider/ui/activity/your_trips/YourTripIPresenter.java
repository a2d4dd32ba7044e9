/*
 * Presenter contract for the trips screen, adding nothing to MvpPresenter.
 */
package com.zalsatro.provider.ui.activity.your_trips;

import com.zalsatro.provider.base.MvpPresenter;

public interface YourTripIPresenter<V extends YourTripIView> extends MvpPresenter<V>  {
}
