/*
 * Presenter contract for fetching upcoming trips for the attached view.
 */
package com.zalsatro.provider.ui.fragment.upcoming;

import com.zalsatro.provider.base.MvpPresenter;

public interface UpcomingTripIPresenter<V extends UpcomingTripIView> extends MvpPresenter<V> {

    void getUpcoming();
}
