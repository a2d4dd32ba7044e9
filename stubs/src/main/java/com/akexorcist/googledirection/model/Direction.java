/*
 * Stand-in for GoogleDirectionLibrary (com.akexorcist.googledirection, not served), a client of the
 * Google Directions web service. Written for this project from its callers: the route is computed
 * here, without the network, as the straight line from the origin to the destination split in
 * steps, driven at an average city speed.
 */
package com.akexorcist.googledirection.model;

import java.util.List;

public class Direction {

    private final String status;
    private final List<Route> routeList;

    public Direction(String status, List<Route> routeList) {
        this.status = status;
        this.routeList = routeList;
    }

    public boolean isOK() {
        return "OK".equals(status);
    }

    public List<Route> getRouteList() {
        return routeList;
    }
}
