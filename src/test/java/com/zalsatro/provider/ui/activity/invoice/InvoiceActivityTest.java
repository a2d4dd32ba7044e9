/*
 * Tests the invoice screen for a completed trip. A Sedan ride is requested and advanced to
 * COMPLETED, and its stored JSON is parsed into the static history detail before the screen is
 * built. The test then checks the fare paid, the 10 % service fee, the driver's share and the
 * earnings dialog.
 */
package com.zalsatro.provider.ui.activity.invoice;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalsatro.provider.R;
import com.zalsatro.provider.TripTest;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.HistoryDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class InvoiceActivityTest extends TripTest {

    private static String text(InvoiceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsWhatTheRiderPaidAndWhatTheDriverEarns() throws Exception {
        JsonObject trip = requestRide("Sedan");
        advance(trip, "COMPLETED");
        // the trip's detail as the past-trip screen loads it
        BaseActivity.DATUM_history_detail = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                .fromJson(stored(trip), HistoryDetail.class);
        SharedHelper.putKey(context(), "currency", "COP");
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();

        assertEquals("Trip invoice", activity.getSupportActionBar().getTitle());
        assertEquals("COP $12,000", text(activity, R.id.total_paid_text_view));
        assertEquals("Service fee (10.0 %)", text(activity, R.id.rate_info_text_view));
        assertEquals("-COP $1,200", text(activity, R.id.rate_text_view));
        // The 12,000 paid, less the 10 % fee of 1,200, leaves 10,800.
        assertEquals("COP $10,800", text(activity, R.id.total_text_view));
        assertEquals(View.GONE, activity.findViewById(R.id.coupon_banner).getVisibility());

        // Tapping the earnings label opens a dialog, and its title is read from the latest dialog
        // shown.
        activity.findViewById(R.id.total_info_text_view).performClick();
        assertEquals("Your earnings", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text_view)).getText().toString());
    }
}
