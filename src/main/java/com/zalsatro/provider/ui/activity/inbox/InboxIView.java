/*
 * Callbacks through which the inbox presenter hands over a loaded page with its pagination state,
 * or the error that stopped the load.
 */
package com.zalsatro.provider.ui.activity.inbox;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.Notification;
import com.zalsatro.provider.data.network.model.Pagination;

import java.util.List;

public interface InboxIView extends MvpView {

	void onNotificationsError(Throwable throwable);

    void onSuccess(Pagination pagination, List<Notification> notifications);
}
