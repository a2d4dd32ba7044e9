/*
 * Fetches notifications through the shared API client and passes either the list or the failure to
 * the attached view. The returned subscription is not kept, and both delivery paths read
 * getMvpView() only when the response arrives, so the result goes to whichever view is attached at
 * that moment.
 */
package com.zalsatro.provider.ui.activity.notification;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.Notification;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NotificationPresenter<V extends NotificationIView> extends BasePresenter<V> implements NotificationIPresenter<V>
{
    public NotificationPresenter()
    {
    }

    private void deliverSuccess(List<Notification> notifications)
    {
        getMvpView().onSuccess(notifications);
    }

    private void deliverError(Throwable throwable)
    {
        getMvpView().onError(throwable);
    }

    @Override
    public void notifications()
    {
        // Work runs on the I/O scheduler and results return on the main thread, so the
        // view callbacks may touch widgets.
        APIClient.getAPIClient().notifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverSuccess, this::deliverError);
    }

}
