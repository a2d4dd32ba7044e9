/*
 * Declares the presenter operations the vehicles screen uses: loading vehicles and documents,
 * setting availability with a follow-up callback, switching a service, and deleting a document.
 */
package com.zalsatro.provider.ui.activity.vehicles;

import android.content.Context;

import com.zalsatro.provider.base.MvpPresenter;

public interface VehiclesIPresenter<V extends VehiclesIView> extends MvpPresenter<V> {
    void getVehicles();

    void getDocuments();

    void providerAvailable(Context context, String availability, Runnable runnable);

    void updateProviderService(int id, boolean active, Object matchValue);

    void deleteDocument(int id);
}
