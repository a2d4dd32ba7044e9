/*
 * Drives the driver profile screen against the backend reached through AppTest. Each test signs a
 * driver in, seeds stored keys or back-office data, and opens the screen through open(). It then
 * acts on the views and reads either the driver record the backend holds or the stored keys. The
 * driver JsonObject returned by signIn() is read after actions to see what the app sent. Clicks go
 * through click(), which idles the main looper so posted UI work lands before the next assertion.
 */
package com.zalsatro.provider.ui.activity.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.backend.AccountRoutes;
import com.zalsatro.provider.common.Constants;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.ui.activity.splash.SplashActivity;
import com.zalsatro.provider.ui.activity.vehicles.add.AddVehicleActivityTest;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ProfileActivityTest extends AppTest {

    /**
     * Waits until the name field is filled and the backend has seen at least two requests, then
     * idles the main looper, so the screen's startup loads have landed before a test acts on it.
     */
    private ProfileActivity open() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class, new Intent(context(), ProfileActivity.class)).setup().get();
        waitFor(() -> activity.nameTextView.length() > 0 && backend.requestCount() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Idling after the click runs the work the click posts to the main thread, so callers can
     * assert straight away.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheStoredProfileAndClub() throws Exception {
        JsonObject driver = signIn();
        driver.addProperty("email", "ana@mail.example");
        driver.addProperty("emergency_contact2", "3105556666");
        // Stored as dial code, space, number; the screen splits it into +52 for the picker and
        // 5512345678 for the field.
        SharedHelper.putKey(context(), "emergency_contact_1", "+52 5512345678");
        SharedHelper.putKey(context(), "user_rating", "4.5");
        // Creates club TAXI7 and joins it through the API before the screen opens, so the screen
        // should show that code in a disabled field.
        AccountRoutes.backOffice(backend, "/backoffice/clubs", "{\"club_code\":\"TAXI7\"}");
        APIClient.getAPIClient().joinClub(Collections.singletonMap("joining_code", "TAXI7")).blockingFirst();

        ProfileActivity activity = open();
        assertEquals("Ana Gomez", activity.nameTextView.getText().toString());
        assertEquals("3001234567", activity.txtPhoneNumber.getText().toString());
        assertEquals("ana@mail.example", activity.txtEmail.getText().toString());
        assertEquals("5512345678", activity.emergencyMobile1.getText().toString());
        assertEquals("+52", activity.dialCode.getSelectedCountryCodeWithPlus());
        assertEquals("3105556666", activity.emergencyMobile2.getText().toString());
        assertEquals("4.5", activity.ratingTextView.getText().toString());
        waitFor(() -> !activity.clubCodeEditText.isEnabled());
        assertEquals("TAXI7", activity.clubCodeEditText.getText().toString());
    }

    @Test
    public void savedContactsAreWhatTheNextReadReturns() throws Exception {
        JsonObject driver = signIn();
        ProfileActivity activity = open();
        // contact 1's field and its Edit share the row with the dial code, on screen
        int[] edit = new int[2];
        activity.saveContact1TextView.getLocationOnScreen(edit);
        assertTrue(activity.emergencyMobile1.getWidth() > 0);
        assertTrue(edit[0] + activity.saveContact1TextView.getWidth() <= activity.getResources().getDisplayMetrics().widthPixels);
        // The first click on contact 2's Edit turns it into Save; the second click, after new text
        // is typed, saves it.
        click(activity.saveContact2TextView);
        assertEquals("Save", activity.saveContact2TextView.getText().toString());
        // Surrounding spaces are trimmed: the reopened screen shows 310 777 8888.
        activity.emergencyMobile2.setText(" 310 777 8888 ");
        click(activity.saveContact2TextView);
        click(activity.saveContact1TextView);
        activity.emergencyMobile1.setText("300 111 2222");
        click(activity.saveContact1TextView);
        assertFalse(activity.emergencyMobile1.isEnabled());
        waitFor(() -> driver.has("emergency_contact1") && driver.has("emergency_contact2"));
        // Contact 1 is sent with the +57 dial code and its digits joined, so 300 111 2222 becomes
        // +57 3001112222.
        assertEquals("+57 3001112222", driver.get("emergency_contact1").getAsString());

        assertEquals("310 777 8888", open().emergencyMobile2.getText().toString());
    }

    @Test
    public void aNewPhotoBecomesTheAvatar() throws Exception {
        JsonObject driver = signIn();
        shadowOf((Application) context()).grantPermissions(Constants.MULTIPLE_PERMISSION);
        ProfileActivity activity = open();
        // Picks an image for the profile view with the vehicle test's helper; the upload is done
        // once the stored avatar points under the backend's storage path, and it must match the
        // avatar the driver record now holds.
        AddVehicleActivityTest.pickPhoto(activity, R.id.imgProfile);
        waitFor(() -> SharedHelper.getKey(context(), "user_avatar").startsWith(backend.url() + "storage/"));
        assertEquals(driver.get("avatar").getAsString(), SharedHelper.getKey(context(), "user_avatar"));
    }

    @Test
    public void onlyAClubThatExistsCanBeJoined() throws Exception {
        signIn();
        AccountRoutes.backOffice(backend, "/backoffice/clubs", "{\"club_code\":\"TAXI7\"}");
        ProfileActivity activity = open();
        // With the code field empty, tapping the club icon must send no request.
        int before = backend.requestCount();
        click(activity.clubImageView);
        assertEquals(before, backend.requestCount());

        activity.clubCodeEditText.setText("NOPE");
        click(activity.clubImageView);
        // An unknown code shows the error line and leaves the field editable.
        waitFor(() -> activity.clubCodeErrorEditText.getVisibility() == View.VISIBLE);
        assertTrue(activity.clubCodeEditText.isEnabled());

        activity.clubCodeEditText.setText("TAXI7");
        // Typing again hides the error before any new request is made.
        assertEquals(View.INVISIBLE, activity.clubCodeErrorEditText.getVisibility());
        click(activity.clubImageView);
        waitFor(() -> !activity.clubCodeEditText.isEnabled());
    }

    @Test
    public void loggingOutTakesAnActiveDriverOfflineAndClearsTheSession() throws Exception {
        JsonObject driver = signIn();
        // With the stored status active, logging out is expected to set the driver offline on the
        // backend.
        SharedHelper.putKey(context(), "DRIVER_STATUS", "active");
        ProfileActivity activity = open();
        click(activity.findViewById(R.id.logout_button));
        // Logout asks for confirmation; the yes button in the latest dialog confirms it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes_button));
        waitFor(activity::isFinishing);
        assertEquals("offline", driver.get("service_status").getAsString());
        // The session token is cleared to an empty string and the splash screen is started.
        assertEquals("", SharedHelper.getKey(context(), "node_token"));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
