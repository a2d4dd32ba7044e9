/*
 * Drives PaymentDialogFragment through the end of a trip against the backend inherited from
 * TripTest. Each test books a ride with requestRide, moves it to DROPPED with advance and loads it
 * with loadTrip, and only then hosts the sheet. The taxi case has the driver type the fare, send
 * it and confirm the payment once a later trip poll brings it back. The second case removes the
 * sheet while it polls, and the third checks a non-taxi service paid into a wallet. Assertions
 * read both the sheet's views and the backend's record through stored and status.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.payment_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalsatro.provider.R;
import com.zalsatro.provider.TripTest;

import java.time.Duration;

import org.junit.Test;

public class PaymentDialogFragmentTest extends TripTest {

    @Test
    public void taxiDriverTypesTheFareThenConfirmsThePayment() throws Exception {
        JsonObject trip = requestRide("Taxi");
        advance(trip, "DROPPED");
        loadTrip();
        PaymentDialogFragment sheet = host(new PaymentDialogFragment());
        assertEquals("Type the trip's fare", sheet.titleTextView.getText().toString());

        // a fare of 0 can't be sent
        sheet.costEditText.setText("0");
        assertFalse(sheet.sendPaymentButton.isEnabled());
        // Typing 15000 enables sending and shows the total with a currency sign and a thousands
        // separator, "$ 15,000".
        sheet.costEditText.setText("15000");
        assertEquals("$ 15,000", sheet.totalTextView.getText().toString());
        assertTrue(sheet.sendPaymentButton.isEnabled());

        sheet.sendPaymentButton.performClick();
        // the sheet waits for the payment the server makes of it (send disabled while it polls)
        waitFor(() -> !sheet.sendPaymentButton.isEnabled());
        // Sending stores the fare on the server as an integer under payment.total, so 15000 is
        // read back as is.
        assertEquals(15000, stored(trip).getAsJsonObject("payment").get("total").getAsInt());

        // the home screen's next trip poll brings the payment; the sheet's own poll shows it
        loadTrip();
        // Advances the main looper's clock by two seconds so the sheet's own delayed poll runs;
        // without it the confirm button and cash container would not yet be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, sheet.confirmPaymentButton.getVisibility());
        assertEquals(View.VISIBLE, sheet.cashContainer.getVisibility());
        assertEquals("$ 15,000", sheet.costEditText.getText().toString());

        sheet.confirmPaymentButton.performClick();
        // Confirming sends exactly one broadcast on INTENT_FILTER carrying PAYMENT_CONFIRMED, and
        // the backend marks the trip COMPLETED with payment_confirmed set.
        waitFor(() -> broadcasts("INTENT_FILTER").size() == 1);
        assertTrue(broadcasts("INTENT_FILTER").get(0).hasExtra("PAYMENT_CONFIRMED"));
        assertEquals("COMPLETED", status(trip));
        assertTrue(stored(trip).getAsJsonObject("payment").get("payment_confirmed").getAsBoolean());
    }

    @Test
    public void closingTheSheetWhileItWaitsForThePaymentStopsItsPoll() throws Exception {
        JsonObject trip = requestRide("Taxi");
        advance(trip, "DROPPED");
        loadTrip();
        PaymentDialogFragment sheet = host(new PaymentDialogFragment());
        sheet.costEditText.setText("15000");
        sheet.sendPaymentButton.performClick();
        waitFor(() -> !sheet.sendPaymentButton.isEnabled());
        // the keyboard it opened is up; then the sheet goes before the payment arrives
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // commitNow removes the sheet at once, before the payment exists; the two-second idle that
        // follows lets any poll still queued run, and the test passes only if that causes no
        // failure.
        sheet.getParentFragmentManager().beginTransaction().remove(sheet).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void otherServicesShowTheChargedFareAndTheWalletToPayInto() throws Exception {
        JsonObject trip = requestRide("Sedan");
        // The payment mode is written to the stored trip before it is advanced and loaded, so the
        // sheet built afterwards shows the wallet with its image instead of the cash container.
        stored(trip).addProperty("payment_mode", "NEQUI");
        advance(trip, "DROPPED");
        loadTrip();
        PaymentDialogFragment sheet = host(new PaymentDialogFragment());

        assertEquals("Trip total", sheet.titleTextView.getText().toString());
        assertEquals(View.GONE, sheet.costEditText.getVisibility());
        // The fare view has no field on the sheet and is found by id; for this service the fare
        // comes from the booked trip, shown as "$ 12,000", and cannot be typed.
        assertEquals("$ 12,000", ((TextView) sheet.getView().findViewById(R.id.cost_text_view)).getText().toString());
        assertEquals(View.VISIBLE, sheet.walletContainer.getVisibility());
        assertEquals(View.VISIBLE, sheet.nequiImageView.getVisibility());
        assertEquals(View.GONE, sheet.cashContainer.getVisibility());
        assertEquals(View.VISIBLE, sheet.confirmPaymentButton.getVisibility());
    }
}
