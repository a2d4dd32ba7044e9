package com.zalsatro.provider.ui.activity.registration;

import com.zalsatro.provider.base.MvpPresenter;

import java.util.Map;

/**
 * This is the MVP pattern presenter interface for the registration screen.
 *
 * @param <V> MVP view extends the {@link RegistrationIView}
 */
public interface RegistrationIPresenter <V extends RegistrationIView> extends MvpPresenter<V> {
    /**
     * Sends the prepared request map as is; the caller builds all fields.
     */
    void register(Map<String, Object> registerRequest);
}
