/*
 * Tests sign-in through a device account for both buttons on the social login screen. A tap starts
 * an account chooser for a result, and the test answers it through the shadow by either cancelling
 * or returning the account's name and type. When the screen asks for a mobile number, the number
 * is verified on the code screen. That screen's result is fed back before the app opens its home
 * screen. codeScreen is kept so stopTimer can tear the code screen down after a test.
 */
package com.zalsatro.provider.ui.activity.sociallogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.activity.main.MainActivity;
import com.zalsatro.provider.ui.activity.otp.OTPActivity;
import com.zalsatro.provider.ui.activity.profile.ProfileActivity;

import me.philio.pinentry.PinEntryView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SocialLoginActivityTest extends AppTest {

    private ActivityController<OTPActivity> codeScreen;

    @After
    public void stopTimer() {
        if (codeScreen != null) codeScreen.pause().stop().destroy();
    }

    private SocialLoginActivity start() {
        return Robolectric.buildActivity(SocialLoginActivity.class,
                new Intent(context(), SocialLoginActivity.class)).setup().get();
    }

    /**
     * The account chooser the sign-in started, taken off both lists of the shadow.
     */
    private Intent chooser(SocialLoginActivity activity) {
        shadowOf(activity).getNextStartedActivity();
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    /**
     * Signs in with an account of this device, picked in the chooser the button opens; the backend
     * knows no such account, so the screen asks for the mobile number.
     */
    private void signInWith(SocialLoginActivity activity, TextView button, Account account) throws Exception {
        // The account must be on the device before the chooser result names it.
        shadowOf(AccountManager.get(context())).addAccount(account);
        button.performClick();
        shadowOf(activity).receiveResult(chooser(activity), Activity.RESULT_OK, new Intent()
                .putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name)
                .putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type));
        waitFor(() -> activity.mobileLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void cancelledGoogleOrFacebookSignInSendsNothing() {
        SocialLoginActivity activity = start();
        // Each button is tapped and its chooser cancelled; idling between them lets each cancel be
        // handled before the next tap.
        for (TextView button : new TextView[]{activity.lblGoogle, activity.lblFacebook}) {
            button.performClick();
            shadowOf(activity).receiveResult(chooser(activity), Activity.RESULT_CANCELED, null);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After both cancels no request has been sent, no screen started and the mobile field
        // stays hidden.
        assertEquals(0, backend.requestCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, activity.mobileLayout.getVisibility());
    }

    @Test
    public void aNewGoogleAccountGivesANumberVerifiedByCodeThenSignsIn() throws Exception {
        SocialLoginActivity activity = start();
        signInWith(activity, activity.lblGoogle, new Account("ana@gmail.example", "com.google"));
        activity.mobile.setText("3115550000");
        activity.findViewById(R.id.submit).performClick();

        Intent otp = nextStarted(activity);
        // The code screen is started for a result, so it is also on the for-result list, which is
        // checked here.
        assertEquals(222, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        codeScreen = Robolectric.buildActivity(OTPActivity.class, otp).setup();
        OTPActivity code = codeScreen.get();
        // Gives the code screen a caller, as it would have when started for a result.
        shadowOf(code).setCallingActivity(activity.getComponentName());
        ((PinEntryView) code.findViewById(R.id.pin_entry)).setText(backendGet("backoffice/otp?mobile=3115550000").get("otp").getAsString());
        code.findViewById(R.id.submit).performClick();

        // the code screen hands the verified number back
        waitFor(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        // Hands the code screen's result intent back to the login screen, which then signs in and
        // opens the home screen.
        shadowOf(activity).receiveResult(otp, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // Sign-in stores logged_in and an access token that the backend maps to the driver with
        // the verified mobile.
        assertTrue(SharedHelper.getBoolKey(context(), "logged_in"));
        JsonObject driver = backend.state.driverByToken(SharedHelper.getKey(context(), "access_token"));
        assertEquals("3115550000", driver.get("mobile").getAsString());

        // the home screen it starts loads the new driver's profile and keeps its id
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // user_id is stored once the home screen has loaded the profile; no toast means no
            // error was shown.
            waitFor(() -> driver.get("id").getAsString().equals(SharedHelper.getKey(context(), "user_id")));
            assertNull(ShadowToast.getLatestToast());
            TextView number = Robolectric.buildActivity(ProfileActivity.class).setup().get().findViewById(R.id.phone_text_view);
            waitFor(() -> number.getText().toString().contains("3115550000"));
        } finally {
            home.pause().stop().destroy();
        }
    }

    @Test
    public void emptyOrRegisteredNumberIsRefused() throws Exception {
        backend.state.addDriver("Ana", "Gomez", "+57", "3001234567");
        SocialLoginActivity activity = start();
        signInWith(activity, activity.lblFacebook, new Account("ana.fb@mail.example", "com.facebook.auth.login"));
        activity.findViewById(R.id.submit).performClick();
        assertEquals(context().getString(R.string.invalid_mobile), ShadowToast.getTextOfLatestToast());
        // The empty number is refused on the device: the only request so far is the account lookup
        // made during sign-in.
        assertEquals(1, backend.requestCount());

        shadowOf(Looper.getMainLooper()).idle();
        activity.mobile.setText("3001234567");
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> context().getString(R.string.mobile_already_registered).equals(ShadowToast.getTextOfLatestToast()));
        // The registered number is checked on the backend as the second request, and no code
        // screen is started.
        assertEquals(2, backend.requestCount());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
