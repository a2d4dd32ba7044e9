/*
 * Stand-in for Google's fused location (play-services-location), which needs Google Play services
 * on a device. Written for this project from its callers: it hands on to Android's own
 * LocationManager, whose position the host lets a run set.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
