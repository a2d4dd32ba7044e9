/*
 * The two requests the notification detail screen makes: one notification by id, and the unseen
 * count.
 */
package com.zalsatro.provider.ui.activity.inbox.detail;

import com.zalsatro.provider.base.MvpPresenter;
import com.zalsatro.provider.base.MvpView;

public interface NotificationDetailIPresenter<V extends MvpView> extends MvpPresenter<V> {
    void getNotification(int notificationId);

    void getUnseenNotificationsCount();
}
