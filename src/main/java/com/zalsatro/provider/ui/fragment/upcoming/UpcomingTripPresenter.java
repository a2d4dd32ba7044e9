package com.zalsatro.provider.ui.fragment.upcoming;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UpcomingTripPresenter<V extends UpcomingTripIView> extends BasePresenter<V> implements UpcomingTripIPresenter<V> {

    @Override
    public void getUpcoming() {
        APIClient.getAPIClient().getUpcoming().subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    notifySuccess(response);
                }, this::notifyError);
    }

    private void notifySuccess(Object object) {
        // An unchecked cast, so the element type is not checked at this point.
        getMvpView().onSuccess((List) object);
    }

    /**
     * Errors arrive as Throwable from RxJava, so this cast always succeeds.
     */
    private void notifyError(Object errorObject) {
        Throwable throwable = (Throwable) errorObject;
        getMvpView().onError(throwable);
    }
}
