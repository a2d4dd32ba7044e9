/*
 * Summary presenter contract, in which getSummary starts a fetch that is reported back through
 * SummaryIView.
 */
package com.zalsatro.provider.ui.activity.summary;

import com.zalsatro.provider.base.MvpPresenter;

public interface SummaryIPresenter<V extends SummaryIView> extends MvpPresenter<V> {
    void getSummary();
}
