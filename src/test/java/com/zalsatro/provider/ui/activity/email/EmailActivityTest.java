/*
 * Robolectric tests for the screen that takes an email to start a password reset or a sign-up. The
 * first test seeds a driver with an email and types it with a capital letter and a trailing space.
 * It then checks that the reset screen gets the normalised address and that the backend holds a
 * four-character code. The other tests cover local validation, an address the backend does not
 * know, and the sign-up link.
 */
package com.zalsatro.provider.ui.activity.email;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.ui.activity.registration.RegistrationActivity;
import com.zalsatro.provider.ui.activity.reset_password.ResetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EmailActivityTest extends AppTest {

    private EmailActivity start() {
        return Robolectric.buildActivity(EmailActivity.class, new Intent(context(), EmailActivity.class)).setup().get();
    }

    @Test
    public void mailsACodeAndOpensTheReset() throws Exception {
        backend.state.addDriver("Ana", "Gomez", "+57", "3001234567").addProperty("email", "ana@mail.example");
        EmailActivity activity = start();
        activity.email.setText("Ana@mail.example ");
        activity.next.performClick();

        Intent reset = nextStarted(activity);
        assertEquals(ResetActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("ana@mail.example", reset.getStringExtra("email"));
        // The code is read back through the backend's back-office endpoint, and only its length of
        // 4 is checked.
        assertEquals(4, backendGet("backoffice/otp?email=ana@mail.example").get("otp").getAsString().length());
    }

    @Test
    public void malformedOrUnknownEmailIsRefused() throws Exception {
        EmailActivity activity = start();
        activity.email.setText("ana@");
        activity.next.performClick();
        assertEquals(context().getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        // No request was counted, so the malformed address is rejected before any network call.
        assertEquals(0, backend.requestCount());

        // Runs the main looper's pending tasks before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();
        activity.email.setText("nobody@mail.example");
        activity.next.performClick();
        // The backend's refusal comes back asynchronously, so the test polls for its toast and
        // then checks that no screen was started.
        waitFor(() -> "Email not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signUpOpensTheRegistrationWithTheEmail() {
        EmailActivity activity = start();
        activity.email.setText("luis@mail.example");
        activity.signUp.performClick();
        Intent registration = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), registration.getComponent().getClassName());
        assertEquals("luis@mail.example", registration.getStringExtra("email"));
    }
}
