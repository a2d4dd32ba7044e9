/*
 * Stand-in for GoogleDirectionLibrary (com.akexorcist.googledirection, not served), a client of the
 * Google Directions web service. Written for this project from its callers: the route is computed
 * here, without the network, as the straight line from the origin to the destination split in
 * steps, driven at an average city speed.
 */
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class Leg {

    private final Coordination startLocation;
    private final Coordination endLocation;
    private final Info distance;
    private final Info duration;
    private final ArrayList<LatLng> directionPoint;

    public Leg(Coordination startLocation, Coordination endLocation, Info distance, Info duration, ArrayList<LatLng> directionPoint) {
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.distance = distance;
        this.duration = duration;
        this.directionPoint = directionPoint;
    }

    public Coordination getStartLocation() {
        return startLocation;
    }

    public Coordination getEndLocation() {
        return endLocation;
    }

    public Info getDistance() {
        return distance;
    }

    public Info getDuration() {
        return duration;
    }

    public ArrayList<LatLng> getDirectionPoint() {
        return directionPoint;
    }
}
