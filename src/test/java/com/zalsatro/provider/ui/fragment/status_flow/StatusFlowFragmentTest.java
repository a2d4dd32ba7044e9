/*
 * Runs a trip from the home screen. homeWith advances the booked trip to a status before
 * MainActivity starts, then waits for StatusFlowFragment in R.id.container. Each status step makes
 * the backend move the trip, after which the home screen puts a new fragment in the container, so
 * next waits until a different fragment is shown and press returns it. The cases cover the walk
 * from ACCEPTED to DROPPED with the pickup code and the drop confirmation, a wrong code, a cancel
 * with a reason of one's own, and an accepted trip with no cached location.
 */
package com.zalsatro.provider.ui.fragment.status_flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.zalsatro.provider.R;
import com.zalsatro.provider.TripTest;
import com.zalsatro.provider.ui.activity.main.MainActivity;
import com.zalsatro.provider.ui.bottomsheetdialog.payment_dialog.PaymentDialogFragment;

import me.philio.pinentry.PinEntryView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The trip run from the home screen: its trip poll shows StatusFlowFragment in the bottom sheet.
 */
public class StatusFlowFragmentTest extends TripTest {

    private MainActivity home;

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The status is set on the backend before the activity starts, so its first trip poll already
     * sees it.
     */
    private StatusFlowFragment homeWith(JsonObject trip, String status) throws Exception {
        advance(trip, status);
        home = home();
        waitFor(() -> shown() instanceof StatusFlowFragment);
        return (StatusFlowFragment) shown();
    }

    /**
     * The screen the home screen shows after the trip moved on from this one.
     */
    private Fragment next(Fragment screen) throws Exception {
        waitFor(() -> shown() != screen);
        shadowOf(Looper.getMainLooper()).idle();
        return shown();
    }

    /**
     * Only for steps that lead to another StatusFlowFragment; the cast fails if the next screen is
     * anything else.
     */
    private StatusFlowFragment press(StatusFlowFragment screen) throws Exception {
        screen.btnStatus.performClick();
        return (StatusFlowFragment) next(screen);
    }

    /**
     * Idling first runs queued main-thread work, such as showing the dialog, before its view is
     * looked up.
     */
    private void click(Dialog dialog, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(id).performClick();
    }

    @Test
    public void driverArrivesPicksUpWithTheRidersCodeAndDrops() throws Exception {
        JsonObject trip = requestRide("Taxi");
        StatusFlowFragment screen = homeWith(trip, "ACCEPTED");
        assertEquals("Luis", screen.userNameTextView.getText().toString());
        assertEquals("Go to the pick-up point", screen.statusTextView.getText().toString());

        // Two presses move the trip from ACCEPTED to STARTED and then to ARRIVED.
        screen = press(screen);
        assertEquals("STARTED", status(trip));
        screen = press(screen);
        assertEquals("ARRIVED", status(trip));
        assertEquals("Wait for the passenger", screen.statusTextView.getText().toString());

        // At ARRIVED the button opens a PIN dialog; typing the trip's stored otp into it picks the
        // rider up.
        screen.btnStatus.performClick();
        AlertDialog otp = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((PinEntryView) otp.findViewById(R.id.pinView)).setText(stored(trip).get("otp").getAsString());
        screen = (StatusFlowFragment) next(screen);
        assertEquals("PICKEDUP", status(trip));
        assertEquals("Complete trip", screen.btnStatus.getText().toString());
        // Once the rider is aboard the help layout shows and the contact layout is hidden.
        assertEquals(View.VISIBLE, screen.helpLayout.getVisibility());
        assertEquals(View.GONE, screen.contactLayout.getVisibility());

        // Completing asks for confirmation; yes drops the trip, and the home screen then shows
        // PaymentDialogFragment in the container.
        screen.btnStatus.performClick();
        click(ShadowDialog.getLatestDialog(), R.id.yes_button);
        assertTrue(next(screen) instanceof PaymentDialogFragment);
        assertEquals("DROPPED", status(trip));
    }

    @Test
    public void aWrongPickupCodeIsRefused() throws Exception {
        JsonObject trip = requestRide("Taxi");
        String code = stored(trip).get("otp").getAsString();
        StatusFlowFragment screen = homeWith(trip, "ARRIVED");

        screen.btnStatus.performClick();
        AlertDialog otp = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        PinEntryView pin = otp.findViewById(R.id.pinView);
        // Picks a code that must differ from the real one: 1111 if the real code is 0000,
        // otherwise 0000.
        pin.setText(code.equals("0000") ? "1111" : "0000");
        waitFor(() -> otp.findViewById(R.id.txt_error_message).getVisibility() == View.VISIBLE);
        assertEquals("", pin.getText().toString());
        assertTrue(otp.isShowing());
        assertEquals("ARRIVED", status(trip));
    }

    @Test
    public void driverCancelsWithAReasonAndTheScreenClears() throws Exception {
        JsonObject trip = requestRide("Taxi");
        StatusFlowFragment screen = homeWith(trip, "ACCEPTED");

        screen.btnCancel.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Yes reveals the reason options; choosing the other reason reveals the send button and
        // the reason box.
        click(dialog, R.id.yes_button);
        // the reasons, then a reason of one's own
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.options_container).getVisibility());
        click(dialog, R.id.other_reason_text_view);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.send_button).getVisibility());
        ((EditText) dialog.findViewById(R.id.reason_edit_text)).setText("Flat tyre");
        click(dialog, R.id.send_button);

        // Waits until the container has no views left, then checks the reason was stored and
        // BaseActivity.DATUM cleared.
        waitFor(() -> ((ViewGroup) home.findViewById(R.id.container)).getChildCount() == 0);
        assertEquals("CANCELLED", status(trip));
        assertEquals("Flat tyre", stored(trip).get("cancel_reason").getAsString());
        assertNull(com.zalsatro.provider.base.BaseActivity.DATUM);
    }

    @Test
    public void anAcceptedTripShowsBeforeTheDriversPlaceIsKnown() throws Exception {
        // Removes the cached latitude and longitude before anything starts, so the accepted trip
        // must show without the driver's place.
        context().getSharedPreferences("Cache", 0).edit().remove("current_latitude").remove("current_longitude").commit();
        JsonObject trip = requestRide("Taxi");
        StatusFlowFragment screen = homeWith(trip, "ACCEPTED");
        assertEquals("Go to the pick-up point", screen.statusTextView.getText().toString());
    }
}
