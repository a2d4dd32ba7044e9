/*
 * Drives the vehicles screen against the shared backend. Helpers register vehicles through the API
 * client, approve them through back-office routes and switch single services on, and then open
 * builds the screen and waits for its list. Rows are read by asking the list adapter for each
 * view, so assertions see the bound data without scrolling. The tests cover ordering, choosing the
 * active vehicle, the service switch, deleting an unapproved registration, and a plate that
 * another driver has active.
 */
package com.zalsatro.provider.ui.activity.vehicles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.backend.AccountRoutes;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.DocumentResponse;
import com.zalsatro.provider.data.network.model.VehicleResponse;
import com.zalsatro.provider.ui.activity.vehicles.add.AddVehicleActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VehiclesActivityTest extends AppTest {

    /**
     * Registers a vehicle as the signed-in driver; with services, the back office approves it.
     */
    private void vehicle(String plate, String brand, String... services) throws Exception {
        // The owner document fields and the inline data image are fixed, so calls differ only by
        // plate.
        Map<String, Object> map = new HashMap<>();
        map.put("owner_document_code", "CC");
        map.put("owner_document_id", "123");
        map.put("plate_number", plate);
        map.put("url", "data:image/jpeg;base64,AAAA");
        APIClient.getAPIClient().createVehicle(map).blockingFirst();
        // Without services the registration stays unapproved, and the screen lists it as In
        // review.
        if (services.length == 0) return;
        // The last entry of the documents list is taken to be the registration just created, and
        // its id is the one approved.
        List<DocumentResponse> documents = APIClient.getAPIClient().getDocuments().blockingFirst().getData();
        // The services are joined into a JSON string array, so BASIC and GO give ["BASIC","GO"].
        // Each approved service then shows up as its own vehicle entry for that plate, which is
        // how service() finds it.
        AccountRoutes.backOffice(backend, "/backoffice/vehicles/" + documents.get(documents.size() - 1).getId() + "/approve",
                "{\"brand\":\"" + brand + "\",\"line\":\"Spark\",\"year\":\"2020\",\"services\":[\"" + String.join("\",\"", services) + "\"]}");
    }

    /**
     * Scans the driver's vehicle entries, one per plate and service type, and returns the first
     * match on both, or null.
     */
    private VehicleResponse service(String plate, String type) {
        for (VehicleResponse v : APIClient.getAPIClient().getVehicles().blockingFirst().getData())
            if (v.getPlate().equals(plate) && v.getServiceType().getName().equals(type)) return v;
        return null;
    }

    /**
     * Sets is_available to true on that single service through the provider-service update call,
     * blocking until the backend answers.
     */
    private void turnOn(String plate, String type) {
        APIClient.getAPIClient().updateProviderService(service(plate, type).getId(), Collections.singletonMap("is_available", true)).blockingFirst();
    }

    /**
     * Waits until the list holds the expected number of rows and the backend has seen at least two
     * requests. It then idles the main looper so that callbacks posted by the responses run before
     * any assertion.
     */
    private VehiclesActivity open(int rows) throws Exception {
        VehiclesActivity activity = Robolectric.buildActivity(VehiclesActivity.class, new Intent(context(), VehiclesActivity.class)).setup().get();
        waitFor(() -> activity.listView.getCount() == rows && backend.requestCount() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Passing no recycled view makes the adapter build a fresh row, so the check sees the current
     * binding even for rows that are not laid out.
     */
    private VehicleItemView row(VehiclesActivity activity, int i) {
        return (VehicleItemView) activity.listView.getAdapter().getView(i, null, activity.listView);
    }

    private String text(VehicleItemView row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheVehiclesActiveFirstAndTheOnesInReview() throws Exception {
        signIn();
        vehicle("XYZ987", "Renault");
        vehicle("ABC123", "Chevrolet", "BASIC", "GO");
        turnOn("ABC123", "BASIC");
        VehiclesActivity activity = open(2);

        // ABC123 was registered second but has a service switched on, so it comes first. The
        // unapproved XYZ987 follows and is marked In review.
        assertEquals("Chevrolet", text(row(activity, 0), R.id.brand_text_view));
        assertEquals("Plate: ABC123", text(row(activity, 0), R.id.plate_text_view));
        assertEquals("Approved", text(row(activity, 0), R.id.status_text_view));
        assertEquals("Plate: XYZ987", text(row(activity, 1), R.id.plate_text_view));
        assertEquals("In review", text(row(activity, 1), R.id.status_text_view));
        // The switch is labelled with the base service on one side and the combined one on the
        // other. Unchecked means only BASIC is on.
        assertEquals("BASIC", activity.serviceTypeLeftTextView.getText().toString());
        assertEquals("BASIC + GO", activity.serviceTypeRightTextView.getText().toString());
        assertFalse(activity.serviceTypeSwitch.isChecked());

        activity.findViewById(R.id.add_button).performClick();
        assertEquals(AddVehicleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingAnotherVehicleMakesItTheActiveOne() throws Exception {
        JsonObject driver = signIn();
        vehicle("ABC123", "Chevrolet", "BASIC");
        vehicle("DEF456", "Mazda", "PRIME");
        turnOn("ABC123", "BASIC");
        // The stored driver status is active before the screen opens, and the wait below expects
        // the backend driver record to read active after the switch.
        SharedHelper.putKey(context(), "DRIVER_STATUS", "active");
        VehiclesActivity activity = open(2);

        // Tapping the Mazda row moves availability from ABC123 BASIC to DEF456 PRIME. The wait
        // also requires the Mazda to move to row 0.
        row(activity, 1).findViewById(R.id.main_view).performClick();
        waitFor(() -> new JsonPrimitive("active").equals(driver.get("service_status")) && activity.listView.getCount() == 2
                && "Mazda".equals(text(row(activity, 0), R.id.brand_text_view)));
        assertTrue(service("DEF456", "PRIME").isAvailable());
        assertFalse(service("ABC123", "BASIC").isAvailable());
        assertEquals("Vehicle selected: Mazda Spark", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSwitchAddsGoToBasic() throws Exception {
        signIn();
        vehicle("ABC123", "Chevrolet", "BASIC", "GO");
        turnOn("ABC123", "BASIC");
        VehiclesActivity activity = open(1);

        Switch serviceSwitch = activity.serviceTypeSwitch;
        // The switch is marked pressed before the click, as a real touch would leave it.
        serviceSwitch.setPressed(true);
        serviceSwitch.performClick();
        // Turning GO on leaves BASIC available as well, so both services end up on together.
        waitFor(() -> service("ABC123", "GO").isAvailable() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Service selected: BASIC + GO", ShadowToast.getTextOfLatestToast());
        assertTrue(service("ABC123", "BASIC").isAvailable());
    }

    @Test
    public void aRegistrationInReviewIsDeletedAfterConfirming() throws Exception {
        signIn();
        vehicle("XYZ987", "Renault");
        VehiclesActivity activity = open(1);

        // The delete tap opens a confirmation dialog, and clicking its no_button is what goes on
        // to delete the registration.
        row(activity, 0).findViewById(R.id.delete_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.no_button).performClick();
        waitFor(() -> activity.listView.getCount() == 0 && backend.requestCount() >= 6);
        // Checks the backend too, so the result does not rest only on the list being emptied.
        assertTrue(APIClient.getAPIClient().getDocuments().blockingFirst().getData().isEmpty());
    }

    @Test
    public void aPlateAnotherActiveDriverUsesIsLocked() throws Exception {
        // The first driver has ABC123 with BASIC on and goes active, so that plate is in use by an
        // active driver.
        signIn();
        vehicle("ABC123", "Chevrolet", "BASIC");
        turnOn("ABC123", "BASIC");
        APIClient.getAPIClient().providerAvailable(new HashMap<>(Collections.singletonMap("service_status", "active"))).blockingFirst();

        // A second driver signs in, registers the same plate plus DEF456, and has only PRIME on,
        // so ABC123 is that driver's second row.
        JsonObject driver = signIn();
        vehicle("ABC123", "Chevrolet", "BASIC");
        vehicle("DEF456", "Mazda", "PRIME");
        turnOn("DEF456", "PRIME");
        VehiclesActivity activity = open(2);
        row(activity, 1).findViewById(R.id.main_view).performClick();
        // Waits for a dialog that already has a title view, then reads the title. Choosing the
        // locked plate also leaves this driver offline.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.title_text_view) != null);
        assertEquals("Vehicle in use", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text_view)).getText().toString());
        assertEquals("offline", driver.get("service_status").getAsString());
    }
}
