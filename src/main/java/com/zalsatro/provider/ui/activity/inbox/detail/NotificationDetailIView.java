/*
 * Callbacks the detail presenter delivers to its view: a fetched notification, the unseen count,
 * or the error from the notification fetch.
 */
package com.zalsatro.provider.ui.activity.inbox.detail;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.CountResponse;
import com.zalsatro.provider.data.network.model.Notification;

public interface NotificationDetailIView extends MvpView{

    void onNotificationError(Throwable e);

    void onSuccess(Notification notification);

    void onSuccess(CountResponse count);
}
