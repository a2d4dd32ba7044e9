/*
 * View callbacks for the past-trip detail screen: the loaded detail on success, or the failure.
 */
package com.zalsatro.provider.ui.activity.past_detail;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.HistoryDetail;

public interface PastTripDetailIView extends MvpView {
    void onSuccess(HistoryDetail historyDetail);
    @Override
    void onError(Throwable e);
}
