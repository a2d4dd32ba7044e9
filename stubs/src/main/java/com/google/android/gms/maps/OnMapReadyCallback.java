/*
 * Stand-in for Google Maps (play-services-maps), whose renderer needs Google Play services on a
 * device. Written for this project from its callers: markers, polylines and the camera are kept as
 * plain state and nothing is drawn.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
