/*
 * Runs the detail screen's two API requests on the computation scheduler and delivers each result
 * on the Android main thread to the attached view through private forwarding methods.
 * getNotification unwraps the DataResponse before calling onSuccess and passes failures to
 * onNotificationError. getUnseenNotificationsCount forwards the CountResponse, and its error
 * handler does nothing.
 */
package com.zalsatro.provider.ui.activity.inbox.detail;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.CountResponse;
import com.zalsatro.provider.data.network.model.DataResponse;
import com.zalsatro.provider.data.network.model.Notification;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NotificationDetailPresenter<V extends NotificationDetailIView> extends BasePresenter<V> implements NotificationDetailIPresenter<V> {

    /**
     * Only the data payload reaches the view, and a null payload arrives as null.
     */
    private void showNotification( DataResponse<Notification> notification ){
        getMvpView().onSuccess(notification.getData());
    }

    private void showNotificationError( Throwable error ){
        getMvpView().onNotificationError(error);
    }

    private void showUnseenCount( CountResponse count ){
        getMvpView().onSuccess(count);
    }

    @Override
    public void getNotification(int notificationId) {
        APIClient.getAPIClient().getNotification(notificationId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showNotification, this::showNotificationError);
    }

    @Override
    public void getUnseenNotificationsCount() {
        APIClient.getAPIClient().getUnseenNotificationsCount()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUnseenCount, (throwable) -> {

        });
    }

}
