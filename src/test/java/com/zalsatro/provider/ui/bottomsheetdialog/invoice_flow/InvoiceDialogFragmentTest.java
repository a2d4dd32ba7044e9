/*
 * Checks that the invoice sheet of a dropped-off trip shows its total and that confirming it
 * completes the trip with the payment marked confirmed.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.invoice_flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zalsatro.provider.TripTest;

import org.junit.Test;

public class InvoiceDialogFragmentTest extends TripTest {

    @Test
    public void confirmingTheInvoiceCompletesTheTrip() throws Exception {
        JsonObject trip = requestRide("Sedan");
        advance(trip, "DROPPED");
        loadTrip();
        InvoiceDialogFragment sheet = show(new InvoiceDialogFragment());
        // The total has a space after the symbol and is grouped in thousands.
        assertEquals("$ 12,000", sheet.totalTextView.getText().toString());

        sheet.confirmButton.performClick();
        // The one broadcast marks the round trip as done and carries the PAYMENT_CONFIRMED extra.
        waitFor(() -> broadcasts("INTENT_FILTER").size() == 1);
        assertTrue(broadcasts("INTENT_FILTER").get(0).hasExtra("PAYMENT_CONFIRMED"));
        assertEquals("COMPLETED", status(trip));
        assertTrue(stored(trip).getAsJsonObject("payment").get("payment_confirmed").getAsBoolean());
    }
}
