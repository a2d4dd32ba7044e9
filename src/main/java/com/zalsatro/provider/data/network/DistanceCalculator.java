/*
 * Stateless: measures the distance between two points on a sphere of mean earth radius, ignoring
 * altitude.
 */
package com.zalsatro.provider.data.network;

import com.google.android.gms.maps.model.LatLng;

public class DistanceCalculator {

    private static final double EARTH_RADIUS_IN_METERS = 6371000;

    /**
     * The distance between two positions along the earth's surface (haversine).
     */
    public static double greatCircleInMeters(LatLng from, LatLng to) {
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // 2·atan2(√a, √(1−a)) is the central angle in radians; one degree of latitude gives
        // 6371000·π/180 ≈ 111195 m.
        return EARTH_RADIUS_IN_METERS * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
