/*
 * Foreground service fed by GPS fixes on the main looper every 5 s, with no distance filter. Each
 * fix becomes MvpApplication.mLastKnownLocation. If no fix was sent yet or the new one is beyond
 * the threshold, it replaces previousSentLocation and goes to the server in an io-scheduler call
 * whose result is not awaited. Every fix, sent or not, is then posted as a sticky EventBus event.
 * Updates start only if fine location was already granted when the service was created.
 */
package com.zalsatro.provider.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zalsatro.provider.MvpApplication;
import com.zalsatro.provider.R;
import com.zalsatro.provider.data.network.APIClient;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * Runs while the driver is online: follows the GPS, sends the position to the server whenever it
 * moved more than 10 m from the last one sent, and posts every position to the home screen.
 */
public class LocationShareService extends Service implements LocationListener {

    /**
     * Differs from the chat head's 1004, so the two foreground notifications are separate.
     */
    private static final int NOTIFICATION_ID = 1003;
    /**
     * In metres, compared with Location.distanceTo.
     */
    private static final float MIN_DISTANCE_TO_SEND = 10;

    private android.location.LocationManager locationManager;

    /**
     * Payload of the sticky EventBus post; both fields are final.
     */
    public static class LocationEvent {
        private final Location location;
        private final boolean sent;

        LocationEvent(Location location, boolean sent) {
            this.location = location;
            this.sent = sent;
        }

        public Location getLocation() {
            return location;
        }

        /**
         * Whether this position went to the server.
         */
        public boolean isSent() {
            return sent;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("location", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, "location")
                .setSmallIcon(R.drawable.ic_launcher_background)
                .setContentTitle(getString(R.string.app_name))
                .build());
        locationManager = (android.location.LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Checked once at creation. Without the grant, no updates are requested and the service
        // stays idle.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            locationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 5000, 0, this, Looper.getMainLooper());
    }

    @Override
    public void onDestroy() {
        // Unregisters this listener so that no fix arrives after the service is gone.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        MvpApplication.mLastKnownLocation = location;
        Location previous = MvpApplication.previousSentLocation;
        // Measured from the last sent fix, not the last fix. For example, a fix 12 m away is sent,
        // while one 8 m away is not and previousSentLocation stays, so small moves add up until
        // one lies more than 10 m from it.
        boolean send = previous == null || previous.distanceTo(location) > MIN_DISTANCE_TO_SEND;
        if (send) {
            // Updated before the request completes, so the next fix is measured from this one even
            // if the upload fails.
            MvpApplication.previousSentLocation = location;
            HashMap<String, Object> params = new HashMap<>();
            params.put("latitude", location.getLatitude());
            params.put("longitude", location.getLongitude());
            // The response body is ignored and errors are only printed; the subscription is kept
            // by no disposable.
            APIClient.getAPIClient().serverLocationUpdate(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                    }, Throwable::printStackTrace);
        }
        // Sticky, so it replaces the previous LocationEvent and is delivered at once to any
        // subscriber that registers later.
        EventBus.getDefault().postSticky(new LocationEvent(location, send));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
