/*
 * Drives the login screen under Robolectric against the AppTest backend. Each test seeds a driver
 * or leaves the number unknown, types a number and clicks next, then checks where the screen goes.
 * A known number opens the code screen with the number, country code and a 60-second wait as
 * extras, and the backend records an SMS send. An unknown number raises a dialog whose yes button
 * opens registration, and a blocked driver gets a dialog and no next screen. Short or dashed input
 * keeps the button disabled and sends nothing.
 */
package com.zalsatro.provider.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.ui.activity.otp.OTPActivity;
import com.zalsatro.provider.ui.activity.registration.RegistrationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginActivityTest extends AppTest {

    /**
     * Builds the activity through its full setup lifecycle with an explicit Intent, so each test
     * gets a fresh screen whose views are already bound.
     */
    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class, new Intent(context(), LoginActivity.class)).setup().get();
    }

    private String alertText(int id) throws InterruptedException {
        // The dialog appears only after the backend answers, so the lookup waits until Robolectric
        // has recorded one before reading it. The cast assumes the given id is a TextView inside
        // that dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void sendsTheCodeAndOpensTheCodeScreen() throws Exception {
        backend.state.addDriver("Ana", "Gomez", "+57", "3001234567");
        LoginActivity activity = start();
        activity.txtPhoneNumber.setText("3001234567");
        activity.nextButton.performClick();

        Intent next = nextStarted(activity);
        assertEquals(OTPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3001234567", next.getStringExtra("mobile"));
        assertEquals("+57", next.getStringExtra("country_code"));
        // The default of 0 in getIntExtra makes a missing extra fail this check instead of passing
        // it.
        assertEquals(60, next.getIntExtra("seconds_to_wait", 0));
        // Reads the code record the backend kept for this number, to show that the first send used
        // the sms channel.
        assertEquals("sms", backendGet("backoffice/otp?mobile=3001234567").get("channel").getAsString());
    }

    @Test
    public void emptyOrMalformedNumberIsNotSent() {
        LoginActivity activity = start();
        assertFalse(activity.nextButton.isEnabled());
        activity.txtPhoneNumber.setText("30012");
        // Neither five digits nor the dashed ten-digit form enables the button; only the bare ten
        // digits used in the other tests are shown to do so.
        assertFalse(activity.nextButton.isEnabled());
        activity.txtPhoneNumber.setText("300-123-4567");
        assertFalse(activity.nextButton.isEnabled());
        // A count of zero shows the screen sent no request at all, not even when it started.
        assertEquals(0, backend.requestCount());
    }

    @Test
    public void unknownNumberOffersTheRegistration() throws Exception {
        LoginActivity activity = start();
        activity.txtPhoneNumber.setText("3009999999");
        activity.nextButton.performClick();

        assertEquals(context().getString(R.string.mobile_phone_not_registered_alert_title), alertText(R.id.title_text_view));
        // Yes is looked up by id on the latest dialog; the assertions that follow expect it to
        // start registration with the typed number and to finish this screen.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3009999999", next.getStringExtra("mobile"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void blockedAccountIsRefused() throws Exception {
        backend.state.addDriver("Ana", "Gomez", "+57", "3001234567").addProperty("status", "blocked");
        LoginActivity activity = start();
        activity.txtPhoneNumber.setText("3001234567");
        activity.nextButton.performClick();

        // The blocked message is the string resource with a fixed number string appended, and the
        // test pins both parts.
        assertEquals(context().getString(R.string.blocked_account_alert_message) + "15550000000", alertText(R.id.message_text_view));
        // A null here shows that neither the code screen nor registration was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
