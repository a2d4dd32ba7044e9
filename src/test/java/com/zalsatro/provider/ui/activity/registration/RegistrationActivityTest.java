/*
 * Walks the sign-up screen from a filled form to the code screen and into the app. It then checks
 * two side paths: a mobile number the backend already holds is refused with a dialog, and the two
 * consent labels open web pages. fill() builds a fresh screen with fixed valid values, so only the
 * mobile number varies between tests. When a test builds the code screen, its controller is kept
 * in codeScreen so stopTimer can tear it down afterwards.
 */
package com.zalsatro.provider.ui.activity.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.activity.main.MainActivity;
import com.zalsatro.provider.ui.activity.otp.OTPActivity;
import com.zalsatro.provider.ui.activity.webview.WebViewActivity;

import me.philio.pinentry.PinEntryView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class RegistrationActivityTest extends AppTest {

    private ActivityController<OTPActivity> codeScreen;

    @After
    public void stopTimer() {
        // Pausing, stopping and destroying ends the code screen's lifecycle so it does not stay
        // live after the test.
        if (codeScreen != null) codeScreen.pause().stop().destroy();
    }

    private RegistrationActivity fill(String mobile) {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(context(), RegistrationActivity.class)).setup().get();
        activity.txtEmail.setText("luis@mail.example");
        activity.txtFirstName.setText("Luis");
        activity.txtLastName.setText("Perez Diaz");
        activity.txtPhoneNumber.setText(mobile);
        activity.txtDocumentNumber.setText("1020304050");
        return activity;
    }

    @Test
    public void signsUpThenLogsInWithTheCode() throws Exception {
        RegistrationActivity activity = fill("3107654321");
        // Next stays disabled until both consent boxes are checked; one box alone is not enough.
        assertFalse(activity.nextButton.isEnabled());
        activity.chkRecord.setChecked(true);
        assertFalse(activity.nextButton.isEnabled());
        activity.chkTerms.setChecked(true);
        assertTrue(activity.nextButton.isEnabled());
        // No request goes out before Next is pressed.
        assertEquals(0, backend.requestCount());
        activity.nextButton.performClick();

        // Registration creates the driver on the backend and opens the code screen with the mobile
        // and the +57 country code.
        Intent otp = nextStarted(activity);
        assertEquals(OTPActivity.class.getName(), otp.getComponent().getClassName());
        assertEquals("3107654321", otp.getStringExtra("mobile"));
        assertEquals("+57", otp.getStringExtra("country_code"));
        JsonObject driver = backend.state.drivers.get(0);
        assertEquals("Perez Diaz", driver.get("last_name").getAsString());
        assertEquals("luis@mail.example", driver.get("email").getAsString());

        // the code the phone received logs the new driver in
        codeScreen = Robolectric.buildActivity(OTPActivity.class, otp).setup();
        ((PinEntryView) codeScreen.get().findViewById(R.id.pin_entry)).setText(backendGet("backoffice/otp?mobile=3107654321").get("otp").getAsString());
        codeScreen.get().findViewById(R.id.submit).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(codeScreen.get()).getComponent().getClassName());
        assertEquals("1020304050", SharedHelper.getKey(context(), "user_document"));
        // The token stored after sign-in must belong to the driver record created at sign-up; the
        // backend looks it up with a Bearer prefix.
        assertEquals(driver, backend.state.driverByToken("Bearer " + SharedHelper.getKey(context(), "node_token")));
    }

    @Test
    public void registeredNumberIsRefused() throws Exception {
        // The number is taken before the form is sent, so the backend starts with one driver.
        backend.state.addDriver("Ana", "Gomez", "+57", "3001234567");
        RegistrationActivity activity = fill("3001234567");
        activity.chkRecord.setChecked(true);
        activity.chkTerms.setChecked(true);
        activity.nextButton.performClick();

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message_text_view);
        // The refusal shows the duplicate message, starts no screen and adds no driver.
        assertEquals(context().getString(R.string.registration_duplicated_email_or_phone), message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, backend.state.drivers.size());
    }

    @Test
    public void linksOpenThePrivacyPolicyAndTheTerms() {
        RegistrationActivity activity = fill("3107654321");
        activity.findViewById(R.id.lblRecords).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://company.example/privacy", privacy.getStringExtra(WebViewActivity.WEB_URL));

        // Idles before the second click so work posted by the first has run.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.lblTerms).performClick();
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(context().getString(R.string.terms_and_conditions), terms.getStringExtra(WebViewActivity.PAGE_TITLE));
    }
}
