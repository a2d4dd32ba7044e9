/*
 * View contract that receives the loaded history list or the failure.
 */
package com.zalsatro.provider.ui.fragment.past;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.HistoryList;

import java.util.List;

public interface PastTripIView extends MvpView {
    void onSuccess(List<HistoryList> historyList);
    @Override
    void onError(Throwable e);

}
