/*
 * Stand-in for Google Maps (play-services-maps), whose renderer needs Google Play services on a
 * device. Written for this project from its callers: markers, polylines and the camera are kept as
 * plain state and nothing is drawn.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public class Marker {

    private final List<Marker> markers;
    private LatLng position;
    private float rotation;
    private boolean visible = true;
    private Object tag;

    public Marker(MarkerOptions options, List<Marker> markers) {
        this.position = options.position;
        this.markers = markers;
        markers.add(this);
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        markers.remove(this);
    }
}
