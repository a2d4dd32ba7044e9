/*
 * Stand-in for Google Maps (play-services-maps), whose renderer needs Google Play services on a
 * device. Written for this project from its callers: markers, polylines and the camera are kept as
 * plain state and nothing is drawn.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public class Polyline {

    private final List<LatLng> points;

    public Polyline(PolylineOptions options) {
        this.points = options.points;
    }
}
