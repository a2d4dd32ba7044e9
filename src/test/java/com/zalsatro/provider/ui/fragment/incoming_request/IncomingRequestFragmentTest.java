/*
 * Tests the ride offer as MainActivity shows it. requestRide books a Taxi trip, home starts the
 * home screen, and the test waits until the screen's trip poll puts IncomingRequestFragment in
 * R.id.container. shown reads whatever occupies that container, so null means the offer was
 * closed. The cases cover accepting with the route time, rejecting, the countdown that rejects by
 * itself, a trip without assigned_at, a pause and resume before rejecting, and a reply that
 * arrives after the app went to the background. Outcomes are checked on the backend with status
 * and stored.
 */
package com.zalsatro.provider.ui.fragment.incoming_request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;
import com.zalsatro.provider.R;
import com.zalsatro.provider.TripTest;
import com.zalsatro.provider.ui.activity.main.MainActivity;
import com.zalsatro.provider.ui.fragment.status_flow.StatusFlowFragment;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * A ride offered to the driver: the home screen's trip poll shows IncomingRequestFragment.
 */
public class IncomingRequestFragmentTest extends TripTest {

    /**
     * Set by offer or by the test itself; shown reads its fragment manager.
     */
    private MainActivity home;
    private JsonObject trip;

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Sets both fields, then blocks until the poll has shown the offer, so callers always get a
     * live fragment.
     */
    private IncomingRequestFragment offer() throws Exception {
        trip = requestRide("Taxi");
        home = home();
        waitFor(() -> shown() instanceof IncomingRequestFragment);
        return (IncomingRequestFragment) shown();
    }

    @Test
    public void driverAcceptsTheRideWithTheTimeToThePickUp() throws Exception {
        IncomingRequestFragment offer = offer();
        assertEquals("Luis Perez", offer.lblUserName.getText().toString());
        assertEquals("5.0", offer.lblRating.getText().toString());
        assertEquals("Calle 26 # 13-19", offer.pickupAddress.getText().toString());
        assertEquals("$12,000", offer.estimatedFareTextView.getText().toString());
        // the route from the driver's place to the pick-up
        waitFor(() -> offer.lblTimeToPickUp.getText().length() > 0);
        assertEquals("1.6 km", offer.lblDistanceToPickUp.getText().toString());
        assertEquals("3 min", offer.lblTimeToPickUp.getText().toString());

        offer.btnAccept.performClick();
        waitFor(() -> shown() instanceof StatusFlowFragment);
        assertEquals("ACCEPTED", status(trip));
        // Accepting sends the minutes shown, 3, as the trip's arrival_time, and the home screen
        // moves on to StatusFlowFragment.
        assertEquals(3, stored(trip).get("arrival_time").getAsInt());
    }

    @Test
    public void driverRejectsTheRide() throws Exception {
        IncomingRequestFragment offer = offer();
        offer.btnReject.performClick();
        waitFor(() -> shown() == null);
        assertEquals("CANCELLED", status(trip));
        // Rejecting cancels the trip with a fixed cancel_reason and empties the container.
        assertEquals("Conductor no aceptó petición del viaje", stored(trip).get("cancel_reason").getAsString());
    }

    @Test
    public void anUnansweredRideIsRejectedAfterThirtySeconds() throws Exception {
        IncomingRequestFragment offer = offer();
        // After 20 of the 30 seconds the trip is still SEARCHING and the countdown bar reads above
        // 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals("SEARCHING", status(trip));
        assertTrue(offer.countProgressBar.getProgress() > 50);

        // Another 11 seconds makes 31, past the 30-second limit, so the offer rejects itself and
        // the trip is CANCELLED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> shown() == null);
        assertEquals("CANCELLED", status(trip));
    }

    @Test
    public void aRideWithNoAssignedTimeGetsTheWholeTimeToAnswer() throws Exception {
        trip = requestRide("Taxi");
        // Without assigned_at the countdown starts from the full time, so after 20 seconds the
        // trip is still SEARCHING.
        stored(trip).remove("assigned_at");
        home = home();
        waitFor(() -> shown() instanceof IncomingRequestFragment);
        IncomingRequestFragment offer = (IncomingRequestFragment) shown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(offer.countProgressBar.getProgress() > 50);
        assertEquals("SEARCHING", status(trip));
    }

    @Test
    public void aRideRejectedAfterADialogOverTheOfferIsRejectedOnce() throws Exception {
        IncomingRequestFragment offer = offer();
        // a system dialog over the offer pauses it and gives it back, with no stop
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(offer, Lifecycle.State.STARTED).commitNow();
        home.getSupportFragmentManager().beginTransaction().setMaxLifecycle(offer, Lifecycle.State.RESUMED).commitNow();
        offer.btnReject.performClick();
        waitFor(() -> shown() == null);
        // Idling 31 seconds lets the countdown's time pass, so a timer left running after the
        // click would send a second reject.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        // Drains every request the backend recorded until takeRequest returns null, counting paths
        // that end in /reject.
        int rejects = 0;
        for (RecordedRequest r; (r = backend.takeRequest()) != null; )
            if (r.getPath().endsWith("/reject")) rejects++;
        assertEquals(1, rejects);
    }

    @Test
    public void aReplyThatComesAfterTheAppWentToTheBackgroundClosesTheOffer() throws Exception {
        trip = requestRide("Taxi");
        // The controller is built here instead of through home so the test can pause and stop the
        // activity; the finally block destroys it even if an assertion fails.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            home = controller.get();
            waitFor(() -> shown() instanceof IncomingRequestFragment);
            ((IncomingRequestFragment) shown()).btnReject.performClick();
            // The activity is stopped right after the reject click, so the backend's reply arrives
            // while it is in the background.
            controller.pause().stop();
            // the reply closes the offer and tells the home screen, before its next trip poll
            waitFor(() -> broadcasts("INTENT_FILTER").size() == 1);
            assertTrue(shown() == null);
            assertEquals("CANCELLED", status(trip));
        } finally {
            controller.destroy();
        }
    }
}
