/*
 * Tests the read-only fare sheet of a finished trip. The trip's detail is parsed from the
 * backend's stored JSON into the static history detail field before show, and then the sheet's
 * amounts, distance, help link and back arrow are checked. The second test shows the sheet without
 * setting a detail of its own.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.invoice_show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zalsatro.provider.R;
import com.zalsatro.provider.TripTest;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.HistoryDetail;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class InvoiceShowDialogFragmentTest extends TripTest {

    @Test
    public void showsTheFareOfTheFinishedTrip() throws Exception {
        JsonObject trip = requestRide("Sedan");
        advance(trip, "COMPLETED");
        // the trip's detail as the past-trip screen loads it
        BaseActivity.DATUM_history_detail = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                .fromJson(stored(trip), HistoryDetail.class);
        // The currency key is used as a prefix, which gives COP $12,000.
        SharedHelper.putKey(context(), "currency", "COP");
        InvoiceShowDialogFragment sheet = show(new InvoiceShowDialogFragment());

        assertEquals("COP $12,000", sheet.totalTextView.getText().toString());
        assertEquals("COP $12,000", sheet.basicFareTextView.getText().toString());
        // A trip without a coupon shows a zero discount.
        assertEquals("COP $0", sheet.couponTextView.getText().toString());
        // The distance is the stored payment distance followed by " Km".
        assertEquals(stored(trip).getAsJsonObject("payment").get("distance").getAsString() + " Km", sheet.distance.getText().toString());

        sheet.getView().findViewById(R.id.help_text_view).performClick();
        // The help link is started through the application, so the application's shadow records
        // it.
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        // The link ends with %23, the URL-encoded #, followed by the trip id.
        assertTrue(help.getData().toString().endsWith("%23" + trip.get("id").getAsInt()));

        // Idling before and after the back tap lets the dismissal commit, so the sheet is
        // detached.
        shadowOf(Looper.getMainLooper()).idle();
        sheet.getView().findViewById(R.id.back_arrow_image_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }

    @Test
    public void helpOpensTheChatWithoutATripDetail() {
        InvoiceShowDialogFragment sheet = show(new InvoiceShowDialogFragment());
        sheet.getView().findViewById(R.id.help_text_view).performClick();
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Without a trip detail the link still ends in the encoded # and has no id after it.
        assertTrue(help.getData().toString().endsWith("%23"));
    }
}
