/*
 * Presenter contract whose single call requests the notification list for the attached view.
 */
package com.zalsatro.provider.ui.activity.notification;

import com.zalsatro.provider.base.MvpPresenter;

public interface NotificationIPresenter<V extends NotificationIView> extends MvpPresenter<V>
{
    void notifications();
}
