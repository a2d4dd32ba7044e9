/*
 * Wraps the location runtime permission for one activity. hasLocationPermission checks fine
 * location, and requestPermission asks for fine and coarse together. The activity must forward its
 * onRequestPermissionsResult here for the listener to hear of a grant; denials are not reported.
 */
package com.zalsatro.provider.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the location permission and tells its listener once it is granted.
 */
public class LocationManager {

    /**
     * Lets onRequestPermissionsResult ignore results of other permission requests.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1001;

    public interface LocationManagerListener {
        void onLocationPermissionGranted();
    }

    private final Activity activity;
    private LocationManagerListener listener;

    public LocationManager(Activity activity) {
        this.activity = activity;
    }

    public void setLocationManagerListener(LocationManagerListener listener) {
        this.listener = listener;
    }

    public boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission() {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result, fine location, is checked, so a coarse-only grant does not
        // notify. Results are empty when the request was interrupted.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && listener != null)
            listener.onLocationPermissionGranted();
    }
}
