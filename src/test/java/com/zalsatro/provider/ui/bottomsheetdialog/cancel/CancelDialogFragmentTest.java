/*
 * Tests the cancel sheet on an accepted trip. requestRide, advance and loadTrip from the trip base
 * class set the ride up, and show attaches the sheet. Results are read from the backend's stored
 * trip and from broadcasts sent on INTENT_FILTER.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.zalsatro.provider.TripTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CancelDialogFragmentTest extends TripTest {

    @Test
    public void driverCancelsTheTripWithAReason() throws Exception {
        JsonObject trip = requestRide("Taxi");
        advance(trip, "ACCEPTED");
        loadTrip();
        CancelDialogFragment sheet = show(new CancelDialogFragment());

        sheet.comments.setText("Flat tyre");
        sheet.btnSubmit.performClick();
        // A single broadcast marks the cancel round trip as done. The stored trip then names the
        // provider as the canceller and keeps the typed reason.
        waitFor(() -> broadcasts("INTENT_FILTER").size() == 1);
        assertEquals("CANCELLED", status(trip));
        assertEquals("PROVIDER", stored(trip).get("cancelled_by").getAsString());
        assertEquals("Flat tyre", stored(trip).get("cancel_reason").getAsString());
        // After success the sheet dismisses itself.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void aBlankReasonIsRefusedAndNothingSent() throws Exception {
        JsonObject trip = requestRide("Taxi");
        advance(trip, "ACCEPTED");
        loadTrip();
        CancelDialogFragment sheet = show(new CancelDialogFragment());
        int calls = backend.requestCount();

        // Whitespace alone counts as blank, so the reason is trimmed before the check. No request
        // is sent, and the trip stays ACCEPTED.
        sheet.comments.setText("   ");
        sheet.btnSubmit.performClick();
        assertEquals("You must enter a reason", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.requestCount());
        assertEquals("ACCEPTED", status(trip));
    }
}
