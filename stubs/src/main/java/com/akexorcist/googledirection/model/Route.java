/*
 * Stand-in for GoogleDirectionLibrary (com.akexorcist.googledirection, not served), a client of the
 * Google Directions web service. Written for this project from its callers: the route is computed
 * here, without the network, as the straight line from the origin to the destination split in
 * steps, driven at an average city speed.
 */
package com.akexorcist.googledirection.model;

import java.util.List;

public class Route {

    private final Bound bound;
    private final List<Leg> legList;

    public Route(Bound bound, List<Leg> legList) {
        this.bound = bound;
        this.legList = legList;
    }

    public Bound getBound() {
        return bound;
    }

    public List<Leg> getLegList() {
        return legList;
    }
}
