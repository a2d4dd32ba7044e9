/*
 * Stand-in for GoogleDirectionLibrary (com.akexorcist.googledirection, not served), a client of the
 * Google Directions web service. Written for this project from its callers: the route is computed
 * here, without the network, as the straight line from the origin to the destination split in
 * steps, driven at an average city speed.
 */
package com.akexorcist.googledirection.model;

public class Bound {

    private final Coordination southwest;
    private final Coordination northeast;

    public Bound(Coordination southwest, Coordination northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public Coordination getSouthwestCoordination() {
        return southwest;
    }

    public Coordination getNortheastCoordination() {
        return northeast;
    }
}
