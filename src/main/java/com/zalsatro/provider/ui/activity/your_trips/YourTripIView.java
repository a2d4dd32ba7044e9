/*
 * View contract for the trips screen, adding nothing beyond MvpView.
 */
package com.zalsatro.provider.ui.activity.your_trips;

import com.zalsatro.provider.base.MvpView;

public interface YourTripIView extends MvpView {
}
