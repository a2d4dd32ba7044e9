package com.zalsatro.provider.ui.activity.registration;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.RegistrationResponse;

/**
 * MVP interface to handles the mvp object and make the communication to UI.
 *
 */

public interface RegistrationIView extends MvpView {
    @Override
    void onError(Throwable e);

    /**
     * Receives the server response after registration succeeds.
     */
    void onSuccess(RegistrationResponse response);
}
