/*
 * View contract that receives the fetched notification list, while failures arrive through the
 * onError callback inherited from MvpView.
 */
package com.zalsatro.provider.ui.activity.notification;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.Notification;

import java.util.List;

public interface NotificationIView extends MvpView
{
    void onSuccess(List<Notification> notifications);
}
