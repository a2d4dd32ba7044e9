/*
 * View callbacks receiving either the upcoming-trip list or the error that stopped its load.
 */
package com.zalsatro.provider.ui.fragment.upcoming;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.HistoryList;

import java.util.List;

public interface UpcomingTripIView extends MvpView {
    void onSuccess(List<HistoryList> list);

    @Override
    void onError(Throwable e);
}
