/*
 * Presenter contract for loading trip history into a view.
 */
package com.zalsatro.provider.ui.fragment.past;

import com.zalsatro.provider.base.MvpPresenter;

public  interface PastTripIPresenter<V extends PastTripIView> extends MvpPresenter<V> {

    void getHistory();

}
