package com.zalsatro.provider.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.MvpApplication;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class LocationShareServiceTest extends AppTest {

    @After
    public void clear() {
        MvpApplication.previousSentLocation = null;
        EventBus.getDefault().removeAllStickyEvents();
    }

    private Location at(double latitude, double longitude) {
        Location location = new Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Each fix is stamped with both clocks when built, so a fix made after idleFor carries the
        // later time.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void sendsThePositionOnlyWhenTheDriverMoved() throws Exception {
        JsonObject driver = signIn();
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only create() is run; the first assertions show that is enough for fixes to be sent.
        ServiceController<LocationShareService> service = Robolectric.buildService(LocationShareService.class).create();
        android.location.LocationManager gps = (android.location.LocationManager) context().getSystemService(Context.LOCATION_SERVICE);

        shadowOf(gps).simulateLocation(at(4.65, -74.05));
        waitFor(() -> driver.has("latitude"));
        assertEquals(4.65, driver.get("latitude").getAsDouble(), 1e-9);
        assertTrue(EventBus.getDefault().getStickyEvent(LocationShareService.LocationEvent.class).isSent());

        // the next fix, 5 s later and 5 m further: shown on the map, not sent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // 0.00004 degrees of latitude is about 4.4 m (one degree is about 111 km).
        shadowOf(gps).simulateLocation(at(4.65004, -74.05));
        shadowOf(Looper.getMainLooper()).idle();
        LocationShareService.LocationEvent event = EventBus.getDefault().getStickyEvent(LocationShareService.LocationEvent.class);
        assertEquals(4.65004, event.getLocation().getLatitude(), 1e-9);
        assertFalse(event.isSent());

        service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After destroy and another 5 s, this fix is simulated; the assertion below shows it did
        // not replace the last known location.
        shadowOf(gps).simulateLocation(at(4.70, -74.05));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4.65004, MvpApplication.mLastKnownLocation.getLatitude(), 1e-9);
    }
}
