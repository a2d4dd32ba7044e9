/*
 * Stand-in for GoogleDirectionLibrary (com.akexorcist.googledirection, not served), a client of the
 * Google Directions web service. Written for this project from its callers: the route is computed
 * here, without the network, as the straight line from the origin to the destination split in
 * steps, driven at an average city speed.
 */
package com.akexorcist.googledirection;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.model.Bound;
import com.akexorcist.googledirection.model.Coordination;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class GoogleDirection {

    /**
     * The route's points: the origin, the destination and the points between them.
     */
    static final int STEPS = 10;
    /**
     * Average speed in town, in metres per second (30 km/h).
     */
    static final double SPEED = 30 / 3.6;

    private LatLng origin;
    private LatLng destination;
    private String transportMode = "driving";

    private GoogleDirection() {
    }

    /**
     * The key is not needed: no service is asked.
     */
    public static GoogleDirection withServerKey(String serverKey) {
        return new GoogleDirection();
    }

    public GoogleDirection from(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public GoogleDirection to(LatLng destination) {
        this.destination = destination;
        return this;
    }

    public GoogleDirection transportMode(String transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    /**
     * Answers on the main thread, after the caller's code has run, as the web service would.
     */
    public void execute(DirectionCallback callback) {
        final LatLng from = origin, to = destination;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (from == null || to == null) {
                callback.onDirectionFailure(new IllegalStateException("The origin and the destination are needed"));
                return;
            }
            long metres = Math.round(distance(from, to));
            long seconds = Math.round(metres / SPEED);
            ArrayList<LatLng> points = new ArrayList<>();
            for (int i = 0; i <= STEPS; i++) {
                double f = (double) i / STEPS;
                points.add(new LatLng(from.latitude + (to.latitude - from.latitude) * f,
                        from.longitude + (to.longitude - from.longitude) * f));
            }
            Info distance = new Info(metres < 1000 ? metres + " m" : String.format(Locale.US, "%.1f km", metres / 1000.0), String.valueOf(metres));
            Info duration = new Info(Math.max(1, Math.round(seconds / 60.0)) + " mins", String.valueOf(seconds));
            Leg leg = new Leg(new Coordination(from), new Coordination(to), distance, duration, points);
            Bound bound = new Bound(
                    new Coordination(new LatLng(Math.min(from.latitude, to.latitude), Math.min(from.longitude, to.longitude))),
                    new Coordination(new LatLng(Math.max(from.latitude, to.latitude), Math.max(from.longitude, to.longitude))));
            Route route = new Route(bound, Collections.singletonList(leg));
            String rawBody = String.format(Locale.US, "{\"status\":\"OK\",\"mode\":\"%s\",\"routes\":[{\"legs\":[{\"distance\":{\"value\":%d},\"duration\":{\"value\":%d}}]}]}",
                    transportMode, metres, seconds);
            callback.onDirectionSuccess(new Direction("OK", Collections.singletonList(route)), rawBody);
        });
    }

    /**
     * Metres along the earth's surface (haversine).
     */
    static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }
}
