/*
 * Callback contract for the location picker: address data arrives through onSuccess and request
 * failures through onError.
 */
package com.zalsatro.provider.ui.activity.location_pick;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.AddressResponse;

public interface LocationPickIView extends MvpView {
    void onSuccess(AddressResponse response);

    @Override
    void onError(Throwable e);
}
