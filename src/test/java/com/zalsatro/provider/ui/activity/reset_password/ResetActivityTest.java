/*
 * Checks the password reset screen with a code mailed by the backend. mailCode() adds a driver
 * with the shared address, triggers the email login that mails the code, and reads the code back.
 * start() opens the screen for that address, and fill() types the code, the new password and its
 * repeat. The tests cover a good reset, then refusals for mismatched passwords, a wrong code and a
 * code used twice.
 */
package com.zalsatro.provider.ui.activity.reset_password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.data.network.APIClient;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ResetActivityTest extends AppTest {

    private static final String EMAIL = "ana@mail.example";

    /**
     * The email sign-in asks the server to mail a code; the mailbox is read through the stand-in.
     */
    private String mailCode() throws Exception {
        // The driver must exist with this email before login can mail a code.
        backend.state.addDriver("Ana", "Gomez", "+57", "3001234567").addProperty("email", EMAIL);
        HashMap<String, Object> body = new HashMap<>();
        body.put("email", EMAIL);
        // blockingFirst waits for the login response, so the code exists before it is read.
        APIClient.getAPIClient().login(body).blockingFirst();
        return backendGet("backoffice/otp?email=" + EMAIL).get("otp").getAsString();
    }

    private ResetActivity start() {
        return Robolectric.buildActivity(ResetActivity.class,
                new Intent(context(), ResetActivity.class).putExtra("email", EMAIL)).setup().get();
    }

    private void fill(ResetActivity activity, String code, String password, String again) {
        activity.txtOTP.setText(code);
        activity.txtNewPassword.setText(password);
        activity.txtPassword.setText(again);
    }

    @Test
    public void setsThePasswordWithTheMailedCode() throws Exception {
        String code = mailCode();
        ResetActivity activity = start();
        assertEquals(context().getString(R.string.reset_password), activity.title.getText().toString());
        assertEquals(EMAIL, activity.txtEmail.getText().toString());

        fill(activity, code, "secret7", "secret7");
        activity.btnDone.performClick();
        // A finished screen with the password_changed toast marks success.
        waitFor(activity::isFinishing);
        assertEquals(context().getString(R.string.password_changed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesMismatchAndWrongOrUsedCode() throws Exception {
        String code = mailCode();
        ResetActivity activity = start();
        int sent = backend.requestCount();
        fill(activity, code, "secret7", "secret8");
        activity.btnDone.performClick();
        assertEquals(context().getString(R.string.passwords_do_not_match), ShadowToast.getTextOfLatestToast());
        // A mismatch is caught on the device before anything is sent.
        assertEquals(sent, backend.requestCount());

        shadowOf(Looper.getMainLooper()).idle();
        // Picks a code that differs from the mailed one: 0000, or 1111 when the mailed code is
        // 0000.
        fill(activity, code.equals("0000") ? "1111" : "0000", "secret7", "secret7");
        activity.btnDone.performClick();
        waitFor(() -> "The code is not correct or has expired".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // the right code works once
        shadowOf(Looper.getMainLooper()).idle();
        fill(activity, code, "secret7", "secret7");
        activity.btnDone.performClick();
        waitFor(activity::isFinishing);
        // A second screen with the same code must fail, since the first reset has used it.
        ResetActivity again = start();
        fill(again, code, "secret9", "secret9");
        again.btnDone.performClick();
        waitFor(() -> "The code is not correct or has expired".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
