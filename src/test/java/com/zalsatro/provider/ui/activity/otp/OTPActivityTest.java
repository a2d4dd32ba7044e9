/*
 * Tests the code entry screen. start seeds a driver, asks the backend for a code through the app's
 * API client as the login screen does, opens the screen with the same extras and keeps its
 * controller; stopTimer tears that controller down after each test. code reads the issued code
 * from the backend, so a test can type the right one or a different one. The tests cover signing
 * in with the right code, refusing an empty or wrong code, and resending or calling by voice once
 * the countdown ends.
 */
package com.zalsatro.provider.ui.activity.otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.ui.activity.main.MainActivity;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class OTPActivityTest extends AppTest {

    /**
     * Kept so that the After hook can pause, stop and destroy the screen, which ends its countdown
     * between tests.
     */
    private ActivityController<OTPActivity> controller;
    /**
     * The seeded driver record, later compared with the one the backend finds from the stored
     * token.
     */
    private JsonObject driver;

    @After
    public void stopTimer() {
        // Null when a test never called start.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * A driver asked for a code on the login screen, which then opened this screen.
     */
    private OTPActivity start(int secondsToWait) {
        driver = backend.state.addDriver("Ana", "Gomez", "+57", "3001234567");
        HashMap<String, Object> body = new HashMap<>();
        body.put("mobile", "3001234567");
        body.put("country_code", "+57");
        // blockingFirst waits for the backend's answer, so the code exists before the screen
        // opens.
        APIClient.getAPIClient().sendOtpNew(body).blockingFirst();
        Intent intent = new Intent(context(), OTPActivity.class).putExtra("mobile", "3001234567")
                .putExtra("country_code", "+57").putExtra("seconds_to_wait", secondsToWait);
        controller = Robolectric.buildActivity(OTPActivity.class, intent).setup();
        return controller.get();
    }

    private String code() throws Exception {
        return backendGet("backoffice/otp?mobile=3001234567").get("otp").getAsString();
    }

    @Test
    public void theCodeSentSignsTheDriverIn() throws Exception {
        OTPActivity activity = start(60);
        // The description joins the country code and the number with no space between them, as in
        // +573001234567.
        assertTrue(activity.otpDescription.getText().toString().contains("+573001234567"));
        activity.pinEntry.setText(code());
        activity.findViewById(R.id.submit).performClick();

        Intent main = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("logging_in", false));
        // After signing in, logged_in and the driver's id as user_id are stored in SharedHelper.
        assertTrue(SharedHelper.getBoolKey(context(), "logged_in"));
        assertEquals(driver.get("id").getAsString(), SharedHelper.getKey(context(), "user_id"));
        // the token stored is the one the app now sends
        assertEquals(driver, backend.state.driverByToken("Bearer " + SharedHelper.getKey(context(), "node_token")));
    }

    @Test
    public void emptyOrWrongCodeIsRefused() throws Exception {
        OTPActivity activity = start(60);
        // The count is taken before submitting, so an empty submit can be shown to send nothing.
        int sent = backend.requestCount();
        activity.findViewById(R.id.submit).performClick();
        // An empty pin is refused on the device with the invalid_otp message.
        assertEquals(context().getString(R.string.invalid_otp), activity.txtErrorMessage.getText().toString());
        assertEquals(sent, backend.requestCount());

        shadowOf(Looper.getMainLooper()).idle();
        // Picks a four-digit code that always differs from the real one: 1111 if the real code is
        // 0000, otherwise 0000.
        activity.pinEntry.setText(code().equals("0000") ? "1111" : "0000");
        activity.findViewById(R.id.submit).performClick();
        // A wrong code does go to the backend and comes back as the wrong_otp message, and
        // logged_in stays unset.
        waitFor(() -> context().getString(R.string.wrong_otp).contentEquals(activity.txtErrorMessage.getText()));
        assertEquals(View.VISIBLE, activity.txtErrorMessage.getVisibility());
        assertFalse(SharedHelper.getBoolKey(context(), "logged_in"));
    }

    @Test
    public void resendOnlyAfterTheCountdownAndByVoiceCall() throws Exception {
        OTPActivity activity = start(2);
        int sent = backend.requestCount();
        // Before the countdown ends a resend click does nothing; after an idle the request count
        // is unchanged.
        activity.findViewById(R.id.resend_otp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, backend.requestCount());

        // With a two-second wait, the timer text reaches 00:00.
        waitFor(() -> "00:00".contentEquals(activity.otpTimerTextView.getText()));
        activity.findViewById(R.id.resend_otp).performClick();
        // the server's answer restarts the countdown: resend is greyed out again
        int grey = context().getColor(R.color.colorSecondaryText);
        // Both conditions must hold at once: exactly one request more than before, and the resend
        // label back in the secondary text colour.
        waitFor(() -> backend.requestCount() == sent + 1 && activity.resendOtpTextView.getCurrentTextColor() == grey);

        activity.findViewById(R.id.voice_call_otp).performClick();
        waitFor(() -> activity.otpDescription.getText().toString().contains("voice call"));
        // The voice option changes the description and makes the backend record the voice channel
        // for this number.
        assertEquals("voice", backendGet("backoffice/otp?mobile=3001234567").get("channel").getAsString());
    }
}
