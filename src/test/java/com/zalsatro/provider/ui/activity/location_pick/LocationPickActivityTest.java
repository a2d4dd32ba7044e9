/*
 * Robolectric tests for the address picker, which fills the shared static ride-request map. Saved
 * addresses reach the backend through its back-office route, while recent destinations are added
 * straight into the backend's trip list. The screen is opened with a desFocus extra. The tests
 * check the home and work shortcuts, filtering the list by typed text, clearing the destination,
 * filling the source, and the refusal shown when no driver is signed in.
 */
package com.zalsatro.provider.ui.activity.location_pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.backend.AccountRoutes;
import com.zalsatro.provider.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LocationPickActivityTest extends AppTest {

    @Before
    public void clearRide() {
        // RIDE_REQUEST is static and outlives each test, so it is emptied before every one.
        BaseActivity.RIDE_REQUEST.clear();
    }

    private LocationPickActivity open(boolean desFocus) throws Exception {
        Intent intent = new Intent(context(), LocationPickActivity.class).putExtra("desFocus", desFocus);
        return Robolectric.buildActivity(LocationPickActivity.class, intent).setup().get();
    }

    private void saveAddress(JsonObject driver, String type, String address, double lat, double lng) throws Exception {
        // Values are spliced into the JSON as given. In these tests type is home, work or others.
        AccountRoutes.backOffice(backend, "/backoffice/addresses", "{\"provider_id\":" + driver.get("id")
                + ",\"type\":\"" + type + "\",\"address\":\"" + address + "\",\"latitude\":" + lat + ",\"longitude\":" + lng + "}");
    }

    private void trip(JsonObject driver, String address, double lat, double lng) {
        JsonObject trip = new JsonObject();
        trip.add("provider_id", driver.get("id"));
        trip.addProperty("d_address", address);
        trip.addProperty("d_latitude", lat);
        trip.addProperty("d_longitude", lng);
        // Writing into backend.state bypasses any endpoint. Only the provider id and the
        // destination fields are set.
        backend.state.trips.add(trip);
    }

    private String row(RecyclerView list, int i) {
        // Measuring and laying out with a fixed 1000 by 2000 frame creates the view holders so the
        // row can be read. Each row's item view is itself a TextView.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString();
    }

    @Test
    public void picksTheSavedHomeAsTheDestination() throws Exception {
        JsonObject driver = signIn();
        saveAddress(driver, "home", "Calle 10 # 5-20", 4.6, -74.08);
        BaseActivity.RIDE_REQUEST.put("s_address", "Carrera 7 # 32-16");
        LocationPickActivity activity = open(true);
        waitFor(() -> activity.homeAddressLayout.getVisibility() == View.VISIBLE);
        assertEquals("Calle 10 # 5-20", activity.homeAddress.getText().toString());
        // No work address was saved, so its shortcut stays hidden.
        assertEquals(View.GONE, activity.workAddressLayout.getVisibility());
        // The source field is filled from the ride request entry put in before the screen opened.
        assertEquals("Carrera 7 # 32-16", activity.source.getText().toString());

        activity.homeAddressLayout.performClick();
        // Picking a shortcut sets the d_ fields, returns RESULT_OK and finishes, leaving the
        // source as it was.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Calle 10 # 5-20", BaseActivity.RIDE_REQUEST.get("d_address"));
        assertEquals(4.6, BaseActivity.RIDE_REQUEST.get("d_latitude"));
        assertEquals(-74.08, BaseActivity.RIDE_REQUEST.get("d_longitude"));
        assertEquals("Carrera 7 # 32-16", BaseActivity.RIDE_REQUEST.get("s_address"));
    }

    @Test
    public void typingFiltersTheRecentAndSavedOnesAndARowIsPicked() throws Exception {
        JsonObject driver = signIn();
        trip(driver, "Aeropuerto El Dorado", 4.70, -74.14);
        trip(driver, "Terminal Salitre", 4.65, -74.11);
        saveAddress(driver, "others", "Estadio El Campin", 4.64, -74.07);
        LocationPickActivity activity = open(true);
        // Two recent trips and one saved address make 3 rows.
        waitFor(() -> activity.locationsRv.getAdapter().getItemCount() == 3);
        // the newest trip first
        assertEquals("Terminal Salitre", row(activity.locationsRv, 0));

        // The filter ignores case. "el " matches "El Dorado" and "El Campin" but not "Terminal
        // Salitre", which leaves 2 rows with the trip before the saved address.
        activity.destination.setText("el ");
        assertEquals(2, activity.locationsRv.getAdapter().getItemCount());
        assertEquals("Aeropuerto El Dorado", row(activity.locationsRv, 0));
        // Row 1 is the saved address, and picking it copies its address and coordinates into the
        // ride request.
        activity.locationsRv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Estadio El Campin", BaseActivity.RIDE_REQUEST.get("d_address"));
        assertEquals(4.64, BaseActivity.RIDE_REQUEST.get("d_latitude"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSourceFieldFillsTheSourceAndAClearedDestinationIsDropped() throws Exception {
        JsonObject driver = signIn();
        saveAddress(driver, "work", "Avenida 68 # 1-1", 4.61, -74.12);
        // A stale destination is planted so the test can check that the reset removes its keys.
        BaseActivity.RIDE_REQUEST.put("d_address", "Old destination");
        BaseActivity.RIDE_REQUEST.put("d_latitude", 1.0);
        LocationPickActivity activity = open(false);
        waitFor(() -> activity.workAddressLayout.getVisibility() == View.VISIBLE);

        // The reset button empties the field, removes the d_ keys and sets RESULT_OK.
        activity.findViewById(R.id.reset_destination).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.destination)).getText().toString());
        assertFalse(BaseActivity.RIDE_REQUEST.containsKey("d_address"));
        assertFalse(BaseActivity.RIDE_REQUEST.containsKey("d_latitude"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Idling around the click lets the source field's click be handled before the work
        // shortcut is tapped, so the pick lands in the s_ keys.
        shadowOf(Looper.getMainLooper()).idle();
        activity.source.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.workAddressLayout.performClick();
        assertEquals("Avenida 68 # 1-1", BaseActivity.RIDE_REQUEST.get("s_address"));
        assertEquals(-74.12, BaseActivity.RIDE_REQUEST.get("s_longitude"));
        // The cleared destination stays absent after the source is picked.
        assertFalse(BaseActivity.RIDE_REQUEST.containsKey("d_address"));
    }

    @Test
    public void withoutASignInTheAddressesAreRefused() throws Exception {
        LocationPickActivity activity = open(true);
        // With no signIn, the backend answers with its unauthenticated message, shown as a toast.
        // The list stays empty and the home shortcut stays hidden.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unauthenticated.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.locationsRv.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.homeAddressLayout.getVisibility());
    }
}
