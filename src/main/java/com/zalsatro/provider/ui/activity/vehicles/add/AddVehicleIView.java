/*
 * View contract that adds one success callback to the base MvpView.
 */
package com.zalsatro.provider.ui.activity.vehicles.add;

import com.zalsatro.provider.base.MvpView;

public interface AddVehicleIView extends MvpView {

    void onSuccess();

}
