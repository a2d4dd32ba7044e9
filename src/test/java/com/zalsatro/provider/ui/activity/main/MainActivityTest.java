/*
 * Exercises the driver home screen under Robolectric with TripTest's backend, a driver JsonObject
 * whose properties the tests both set and read, and helpers that create, advance and cancel trips
 * on the backend. Each test calls open first, which stores the screen in the home field; the
 * shown, text and tap helpers all read that field. The tests follow the flows by waiting on label
 * text, on the fragment in the container, or on the static BaseActivity.DATUM and RIDE_REQUEST
 * that the screen shares. Broadcasts with the INTENT_FILTER action make the screen react to trip
 * changes made on the backend.
 */
package com.zalsatro.provider.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chaos.view.PinView;
import com.google.gson.JsonObject;
import com.zalsatro.provider.R;
import com.zalsatro.provider.TripTest;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.ui.activity.earnings.EarningsActivity;
import com.zalsatro.provider.ui.activity.help.HelpActivity;
import com.zalsatro.provider.ui.activity.inbox.InboxActivity;
import com.zalsatro.provider.ui.activity.profile.ProfileActivity;
import com.zalsatro.provider.ui.activity.setting.SettingsActivity;
import com.zalsatro.provider.ui.activity.your_trips.YourTripActivity;
import com.zalsatro.provider.ui.bottomsheetdialog.payment_dialog.PaymentDialogFragment;
import com.zalsatro.provider.ui.bottomsheetdialog.rating_dialog.RatingDialogFragment;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;
import com.zalsatro.provider.ui.fragment.incoming_request.IncomingRequestFragment;
import com.zalsatro.provider.ui.fragment.status_flow.StatusFlowFragment;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen, for an approved driver: status, the trip that comes in, the street ride, the
 * menu.
 */
public class MainActivityTest extends TripTest {

    /**
     * Set by open and read by every helper below; it is null until a test calls open.
     */
    private MainActivity home;

    /**
     * Idling the main looper after creation runs the work posted during startup before any test
     * looks at the views.
     */
    private MainActivity open() throws Exception {
        home = home();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * The fragment currently in the container view; tests compare its class to follow a ride
     * through its stages.
     */
    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so any pending main-thread work has settled before the click. The view is found
     * on the screen that open stored.
     */
    private void tap(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(id).performClick();
    }

    /**
     * Marks the driver offline on the backend record, so the status button starts as Go online.
     * Fine location is granted through the application shadow for the online and offline tests.
     */
    private void offline() {
        driver.addProperty("service_status", "offline");
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void showsTheDriverTheInboxBadgeAndTodaysEarnings() throws Exception {
        // A back-office inbox message addressed to this driver, so the badge should count one
        // item.
        JsonObject message = new JsonObject();
        message.addProperty("provider_id", driver.get("id").getAsInt());
        message.addProperty("sender", "CEO");
        message.addProperty("title", "Welcome");
        message.addProperty("content", "Hello");
        rider("POST", "/backoffice/inbox", message);
        // One completed Basic trip, already marked as rated by the driver, is what makes today's
        // balance read 10,800 in this test.
        advance(requestRide("Basic"), "COMPLETED");
        stored(backend.state.trips.get(0)).addProperty("provider_rated", true);

        open();
        // The two labels fill from separate backend answers, so one wait covers both before the
        // name is checked.
        waitFor(() -> text(R.id.lbl_balance).contains("10,800") && text(R.id.inbox_badge_text_view).equals("1"));
        // The name label shows the first name and the initial of the last name with a period.
        assertEquals("Ana G.", text(R.id.driver_name_text_view));
        assertEquals(View.VISIBLE, home.findViewById(R.id.inbox_badge).getVisibility());
    }

    @Test
    public void noUpdateIsOfferedWhenTheInstalledBuildIsTheLatest() throws Exception {
        // The installed versionCode is set through the package manager shadow to the same 45 that
        // the backend reports as latest.
        shadowOf(context().getPackageManager()).getInternalMutablePackageInfo(context().getPackageName()).versionCode = 45;
        backend.state.settings.put("latest_version", "45");
        open();
        RecordedRequest request;
        // Drains the recorded requests until the version check appears or none are left, so the
        // checks below run only after the screen has asked.
        do request = backend.takeRequest(); while (request != null && !request.getPath().contains("app/version"));
        // A short real sleep followed by an idle gives the answer time to reach the main thread,
        // where an update dialog would be shown.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.title_text_view);
            // A dialog with no title view passes; only one titled New version would mean an update
            // was offered.
            assertTrue(title == null || !"New version".contentEquals(title.getText()));
        }
    }

    @Test
    public void goesOnlineAndOfflineAndTheServerFollows() throws Exception {
        offline();
        open();
        // Offline shows as the Go online label, so the label's text tracks the server's state.
        waitFor(() -> text(R.id.btnGoOffline).equals("Go online"));

        tap(R.id.btnGoOffline);
        waitFor(() -> text(R.id.btnGoOffline).equals("Go offline"));
        // The driver record's service_status proves the tap reached the server, not just the
        // label.
        assertEquals("active", driver.get("service_status").getAsString());

        // Advancing the looper one second and dismissing every SimpleAlertDialog means the second
        // tap is made with no dialog left open.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        SimpleAlertDialog.dismissAll();
        tap(R.id.btnGoOffline);
        waitFor(() -> text(R.id.btnGoOffline).equals("Go online"));
        assertEquals("offline", driver.get("service_status").getAsString());
    }

    @Test
    public void goingOnlineIsRefusedWhileTheAppIsNotAvailable() throws Exception {
        offline();
        // With app_available set to false, going online must be refused and the record must stay
        // offline.
        backend.state.settings.put("app_available", "false");
        open();

        tap(R.id.btnGoOffline);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Not available yet", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.title_text_view)).getText().toString());
        assertEquals("offline", driver.get("service_status").getAsString());
    }

    @Test
    public void aWholeRideFromTheOfferToTheRating() throws Exception {
        // A Basic ride requested before the screen opens is offered to the driver as an incoming
        // request once the screen loads.
        JsonObject trip = requestRide("Basic");
        open();
        waitFor(() -> shown() instanceof IncomingRequestFragment);

        shown().getView().findViewById(R.id.btnAccept).performClick();
        // Accepting swaps in the status flow fragment and sets the shared DATUM trip to ACCEPTED.
        waitFor(() -> shown() instanceof StatusFlowFragment && "ACCEPTED".equals(BaseActivity.DATUM.getStatus()));
        // The backend moves the trip straight to DROPPED, and the broadcast makes the screen react
        // so that the payment sheet appears.
        advance(trip, "DROPPED");
        home.sendBroadcast(new Intent("INTENT_FILTER"));
        waitFor(() -> shown() instanceof PaymentDialogFragment);

        View confirm = shown().getView().findViewById(R.id.confirm_payment_button);
        // Waits for the confirm button to become visible before clicking it.
        waitFor(() -> confirm.getVisibility() == View.VISIBLE);
        confirm.performClick();
        waitFor(() -> shown() instanceof RatingDialogFragment);
        // Confirming payment leaves the trip COMPLETED on the backend by the time the rating sheet
        // shows.
        assertEquals("COMPLETED", status(trip));

        shown().getView().findViewById(R.id.rate_trip_button).performClick();
        waitFor(() -> text(R.id.lbl_balance).contains("10,800"));
        // The rating is sent without any star being touched, and the trip stores 5.
        assertEquals(5, stored(trip).get("provider_rating").getAsInt());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnGoOffline).getVisibility());
    }

    @Test
    public void aRideTheRiderCancelsClearsTheScreen() throws Exception {
        JsonObject trip = requestRide("Basic");
        advance(trip, "ACCEPTED");
        open();
        waitFor(() -> shown() instanceof StatusFlowFragment);

        // The rider cancels on the backend; the broadcast with the TRIP_CANCELLED extra is how the
        // screen learns of it.
        rider("POST", "/rider/requests/" + trip.get("id").getAsInt() + "/cancel", new JsonObject());
        home.sendBroadcast(new Intent("INTENT_FILTER").putExtra("TRIP_CANCELLED", "TRIP_CANCELLED"));
        // The screen clears the shared DATUM trip once it has handled the cancel.
        waitFor(() -> BaseActivity.DATUM == null);
        boolean told = false;
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.title_text_view);
            // Any shown dialog titled Trip cancelled counts, and the |= keeps the flag true once
            // it is set.
            told |= title != null && "Trip cancelled".contentEquals(title.getText());
        }
        assertTrue(told);
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnGoOffline).getVisibility());
    }

    @Test
    public void takesAStreetRideWithTheRidersCode() throws Exception {
        open();
        // The pickup is written straight into the shared RIDE_REQUEST map instead of being picked
        // on a map.
        BaseActivity.RIDE_REQUEST.put("s_latitude", 4.61);
        BaseActivity.RIDE_REQUEST.put("s_longitude", -74.08);
        BaseActivity.RIDE_REQUEST.put("s_address", "Calle 26 # 13-19");
        tap(R.id.btnInstant);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.txtName)).setText("Marta");
        ((EditText) dialog.findViewById(R.id.txtPhoneNumber)).setText("3001112233");

        // no destination yet: refused
        dialog.findViewById(R.id.submit_btn).performClick();
        // With no d_ fields the submit is refused with a toast, and the verification section stays
        // hidden.
        assertEquals("Choose the drop location", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.findViewById(R.id.lnrVerification).getVisibility());

        BaseActivity.RIDE_REQUEST.put("d_latitude", 4.65);
        BaseActivity.RIDE_REQUEST.put("d_longitude", -74.055);
        BaseActivity.RIDE_REQUEST.put("d_address", "Carrera 15 # 93-60");
        // Idles after the drop fields are set so pending work runs before the second submit.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> dialog.findViewById(R.id.lnrVerification).getVisibility() == View.VISIBLE);
        // This submit asks for an estimate, and the verification section appears with a fare line.
        assertTrue(((TextView) dialog.findViewById(R.id.estimate_fare)).getText().toString().startsWith("Estimated fare"));

        // the code the rider reads out is the one the estimate gave
        PinView pin = dialog.findViewById(R.id.pinView);
        // The pin view arrives filled with the code from the estimate, and the test keeps it to
        // type back later.
        String code = pin.getText().toString();
        pin.setText("x");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.submit_btn).performClick();
        // A wrong code creates no trip on the backend.
        assertTrue(backend.state.trips.isEmpty());

        pin.setText(code);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> shown() instanceof StatusFlowFragment);
        // The typed name becomes the first_name of the trip's user on the backend, and the ride
        // starts already ACCEPTED.
        assertEquals("Marta", backend.state.trips.get(0).getAsJsonObject("user").get("first_name").getAsString());
        assertEquals("ACCEPTED", BaseActivity.DATUM.getStatus());
    }

    @Test
    public void theMenuOpensTheDriversScreens() throws Exception {
        open();
        // These are parallel arrays: the menu view id at index i must open the screen class at the
        // same index.
        int[] items = {R.id.profile_image_view, R.id.nav_inbox, R.id.nav_earnings, R.id.nav_your_trips,
                R.id.nav_settings, R.id.nav_faq};
        Class<?>[] screens = {ProfileActivity.class, InboxActivity.class, EarningsActivity.class,
                YourTripActivity.class, SettingsActivity.class, HelpActivity.class};
        for (int i = 0; i < items.length; i++) {
            tap(items[i]);
            Intent started;
            // Skips started intents that point back at MainActivity, so only the screen the item
            // opened is compared.
            do {
                started = shadowOf(home).getNextStartedActivity();
            } while (started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(MainActivity.class.getName()));
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
    }
}
