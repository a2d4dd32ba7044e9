/*
 * Summary view contract: onSuccess receives the fetched Summary, and onError receives any failure.
 */
package com.zalsatro.provider.ui.activity.summary;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.Summary;

public interface SummaryIView extends MvpView {

    @Override
    void onError(Throwable e);

    void onSuccess(Summary summary);
}
