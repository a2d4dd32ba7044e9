/*
 * Tests UpcomingTripFragment by putting it into YourTripActivity's container, with trips seeded
 * through the static trip helper from PastTripFragmentTest. open waits until a progress bar is
 * gone and returns the container, where the checks look up the fragment's list and empty-state
 * views. Only SCHEDULED trips are listed: a completed trip of the same driver is left out, and
 * with none the empty text shows.
 */
package com.zalsatro.provider.ui.fragment.upcoming;

import static org.junit.Assert.assertEquals;
import static com.zalsatro.provider.ui.fragment.past.PastTripFragmentTest.trip;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.ui.activity.your_trips.YourTripActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UpcomingTripFragmentTest extends AppTest {

    /**
     * No screen of the app hosts the fragment yet: it is put in the trips screen's container.
     */
    private View open() throws Exception {
        YourTripActivity activity = Robolectric.buildActivity(YourTripActivity.class).setup().get();
        // commitNow puts the fragment in place before the progress bar is looked up and waited on.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new UpcomingTripFragment()).commitNow();
        View progress = activity.findViewById(R.id.progress_bar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        return activity.findViewById(R.id.container);
    }

    @Test
    public void listsTheScheduledTrips() throws Exception {
        JsonObject driver = signIn();
        trip(backend, driver, "SCHEDULED", "NONE", "2026-12-12 10:00:00", null, "Van", null);
        trip(backend, driver, "COMPLETED", "NONE", "2026-12-10 15:00:00", "2026-12-10 15:30:00", "Taxi", "{\"payable\":9000}");

        RecyclerView list = open().findViewById(R.id.upcoming_trip_rv);
        // Of the scheduled and the completed trip only the scheduled one is listed; its service
        // name is upper-cased and, with no payment, the payable label shows "-".
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("VAN", ((TextView) row.findViewById(R.id.lblServiceName)).getText().toString());
        assertEquals("-", ((TextView) row.findViewById(R.id.payable)).getText().toString());
    }

    @Test
    public void noScheduledTripsShowsTheEmptyText() throws Exception {
        signIn();
        View screen = open();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.upcoming_trip_rv)).getAdapter().getItemCount());
        // A signed-in driver with no trips gets an empty list, and error_layout becomes visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.error_layout).getVisibility());
    }
}
