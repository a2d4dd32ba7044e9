/*
 * View callbacks for earnings results: either a map of daily earnings, or one earnings record with
 * the slot index it was requested for.
 */
package com.zalsatro.provider.ui.activity.earnings;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.Earnings;

import java.util.LinkedHashMap;

public interface EarningsIView extends MvpView {

    void onSuccess(LinkedHashMap<String, Earnings> earnings);

    void onSuccess(Earnings earnings, int index);

}
