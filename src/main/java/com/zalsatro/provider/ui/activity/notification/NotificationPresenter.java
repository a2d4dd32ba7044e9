package com.zalsatro.provider.ui.activity.notification;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Loads notifications off the main thread and hands the result to the attached view.
 */
public class NotificationPresenter<V extends NotificationIView> extends BasePresenter<V> implements NotificationIPresenter<V>
{
    public NotificationPresenter()
    {
    }

    /**
     * The response is cast unchecked to a notification list; a different payload type fails only
     * when the list is read.
     */
    private void deliverSuccess(Object response)
    {
        getMvpView().onSuccess((List<com.zalsatro.provider.data.network.model.Notification>) response);
    }

    private void deliverError(Object throwable)
    {
        getMvpView().onError((Throwable) throwable);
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
