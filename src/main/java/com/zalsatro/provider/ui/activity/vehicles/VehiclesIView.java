/*
 * Callback contract that the vehicles presenter calls into. It has one success method per request
 * type and shares the base error path.
 */
package com.zalsatro.provider.ui.activity.vehicles;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.DocumentResponse;
import com.zalsatro.provider.data.network.model.VehicleResponse;

import java.util.List;

public interface VehiclesIView extends MvpView {

    @Override
    void onError(Throwable e);

    void onSuccess(List<VehicleResponse> vehicles);

    void onSuccessDocuments(List<DocumentResponse> documents);

    void onSuccessDelete();

    /**
     * Receives back the object the caller passed in, unchanged, not the server response.
     */
    void onSuccessServiceUpdate(Object value);

}
