/*
 * Seeds trips on the shared backend and checks that the summary screen counts the signed-in
 * driver's rides by status and totals their revenue, ignoring another driver's trip.
 */
package com.zalsatro.provider.ui.activity.summary;

import static com.zalsatro.provider.ui.activity.Money.daysAgo;
import static com.zalsatro.provider.ui.activity.Money.trip;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.common.SharedHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SummaryActivityTest extends AppTest {

    @Test
    public void showsTheDriversRidesRevenueScheduledAndCancelled() throws Exception {
        JsonObject driver = signIn();
        SharedHelper.putKey(context(), "currency", "$");
        // Of this driver's trips, only the two COMPLETED ones count as rides and revenue, which
        // gives a count of 2. The CANCELLED and SCHEDULED trips add one each to their own
        // counters.
        trip(backend, driver, "COMPLETED", daysAgo(20), "NEQUI", 20000, 2000, 1000);
        trip(backend, driver, "COMPLETED", daysAgo(1), "CASH", 10000, 1000, 0);
        trip(backend, driver, "CANCELLED", daysAgo(1), "CASH", 0, 0, 0);
        trip(backend, driver, "SCHEDULED", daysAgo(0), "CASH", 0, 0, 0);
        // another driver's ride is not counted
        trip(backend, backend.state.addDriver("Luis", "Diaz", "+57", "3009999999"), "COMPLETED", daysAgo(1), "CASH", 9000, 900, 0);

        SummaryActivity activity = Robolectric.buildActivity(SummaryActivity.class, new Intent(context(), SummaryActivity.class)).setup().get();
        // The figures arrive from an asynchronous request, so the test polls until the rides field
        // is non-empty before reading any value.
        waitFor(() -> activity.ridesValue.length() > 0);

        assertEquals("2", activity.ridesValue.getText().toString());
        // The symbol comes from the currency key stored above, and the amount is grouped in
        // thousands. The other driver's 9000 fare is not part of this total.
        assertEquals("$28,000", activity.revenueValue.getText().toString());
        assertEquals("1", activity.scheduledValue.getText().toString());
        assertEquals("1", activity.canceledValue.getText().toString());
    }
}
