/*
 * Presenter contract for the add-vehicle screen: a single save call that takes the request fields
 * as a map.
 */
package com.zalsatro.provider.ui.activity.vehicles.add;

import com.zalsatro.provider.base.MvpPresenter;

import java.util.Map;

public interface AddVehicleIPresenter<V extends AddVehicleIView> extends MvpPresenter<V> {

    void save(Map<String, Object> data);

}
