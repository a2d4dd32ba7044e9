/*
 * Two static helpers: verbose logging through Log.v, and the raw resource id of the map style.
 */
package com.zalsatro.provider.common;

import android.util.Log;

import com.zalsatro.provider.R;

public class Utilities {

    public static void printV(String tag, String message) {
        Log.v(tag, message);
    }

    public static int getMapStyle() {
        return R.raw.map_style;
    }
}
