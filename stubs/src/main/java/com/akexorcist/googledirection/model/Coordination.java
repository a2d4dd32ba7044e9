/*
 * Stand-in for GoogleDirectionLibrary (com.akexorcist.googledirection, not served), a client of the
 * Google Directions web service. Written for this project from its callers: the route is computed
 * here, without the network, as the straight line from the origin to the destination split in
 * steps, driven at an average city speed.
 */
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

public class Coordination {

    private final double latitude;
    private final double longitude;

    public Coordination(LatLng latLng) {
        latitude = latLng.latitude;
        longitude = latLng.longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public LatLng getCoordination() {
        return new LatLng(latitude, longitude);
    }
}
