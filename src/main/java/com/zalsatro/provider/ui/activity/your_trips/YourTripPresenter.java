/*
 * Presenter for the trips screen; its behavior comes entirely from BasePresenter.
 */
package com.zalsatro.provider.ui.activity.your_trips;

import com.zalsatro.provider.base.BasePresenter;

public class YourTripPresenter<V extends YourTripIView> extends BasePresenter<V>
        implements YourTripIPresenter<V>{
}
