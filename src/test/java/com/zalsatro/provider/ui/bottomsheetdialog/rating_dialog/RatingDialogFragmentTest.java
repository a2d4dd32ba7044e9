/*
 * Tests RatingDialogFragment on a Sedan trip that has reached COMPLETED. ratingSheet books and
 * completes the ride, loads it, gives the sheet the rider's name and hosts it. One test rates with
 * a reason and checks what the backend stored, including that the trip leaves the driver's poll.
 * The other checks how the rating switches between the two option groups and clears the ticks.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.rating_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalsatro.provider.TripTest;
import com.zalsatro.provider.data.network.APIClient;

import org.junit.Test;

public class RatingDialogFragmentTest extends TripTest {

    /**
     * Shared setup; the name is set on the sheet before it is hosted, and the first test reads it
     * back from userNameTextView.
     */
    private RatingDialogFragment ratingSheet() throws Exception {
        JsonObject trip = requestRide("Sedan");
        advance(trip, "COMPLETED");
        loadTrip();
        RatingDialogFragment sheet = new RatingDialogFragment();
        sheet.setUserName("Luis Perez");
        return host(sheet);
    }

    @Test
    public void driverRatesTheRiderWithAReason() throws Exception {
        RatingDialogFragment sheet = ratingSheet();
        assertEquals("Luis Perez", sheet.userNameTextView.getText().toString());

        // A rating of 2 shows the primary option group, whose reasons are the complaints such as
        // the garbage tick.
        sheet.ratingBar.setRating(2);
        assertEquals(View.VISIBLE, sheet.primaryOptionsContainer.getVisibility());
        sheet.garbageCheckBox.setChecked(true);
        sheet.rateTripButton.performClick();
        waitFor(() -> broadcasts("INTENT_FILTER").size() == 1);

        // The backend keeps provider_comment as a JSON string, so it is parsed again: checkboxes
        // holds the labels of the ticked reasons and other_comments is empty when the comment box
        // was not used.
        JsonObject trip = backend.state.trips.get(0);
        assertEquals(2, trip.get("provider_rating").getAsInt());
        JsonObject comment = new JsonParser().parse(trip.get("provider_comment").getAsString()).getAsJsonObject();
        assertEquals("Left garbage in the vehicle", comment.getAsJsonArray("checkboxes").get(0).getAsString());
        assertEquals("", comment.get("other_comments").getAsString());
        // rated: the trip leaves the driver's poll
        assertTrue(APIClient.getAPIClient().getTrip().blockingFirst().getTripResponse().getRequests().isEmpty());
    }

    @Test
    public void fiveStarsShowThePraiseReasonsAndCrossingFiveClearsTheTicks() throws Exception {
        RatingDialogFragment sheet = ratingSheet();
        // A fresh sheet starts at five stars, so the secondary group shows and the primary one is
        // hidden.
        assertEquals(View.VISIBLE, sheet.secondaryOptionsContainer.getVisibility());
        assertEquals(View.GONE, sheet.primaryOptionsContainer.getVisibility());

        // "other" opens the comment box
        sheet.otherCheckBox.setChecked(true);
        assertEquals(View.VISIBLE, sheet.commentsLayout.getVisibility());

        // Moving from five stars to 3 unticks "other", hides the comment box it opened and
        // switches to the primary group.
        sheet.ratingBar.setRating(3);
        assertFalse(sheet.otherCheckBox.isChecked());
        assertEquals(View.GONE, sheet.commentsLayout.getVisibility());
        assertEquals(View.VISIBLE, sheet.primaryOptionsContainer.getVisibility());
    }
}
