/*
 * Presenter contract for the inbox: one call that fetches a page of notifications.
 */
package com.zalsatro.provider.ui.activity.inbox;

import com.zalsatro.provider.base.MvpPresenter;
import com.zalsatro.provider.base.MvpView;

public interface InboxIPresenter<V extends MvpView> extends MvpPresenter<V> {

	void getNotifications(int page, int pageSize);
}
