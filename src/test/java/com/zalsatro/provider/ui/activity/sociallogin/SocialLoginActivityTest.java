package com.zalsatro.provider.ui.activity.sociallogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.activity.main.MainActivity;
import com.zalsatro.provider.ui.activity.otp.OTPActivity;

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

    @Test
    public void cancelledGoogleOrFacebookSignInSendsNothing() {
        SocialLoginActivity activity = start();
        activity.lblGoogle.performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, signIn.getAction());
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, null);

        shadowOf(Looper.getMainLooper()).idle();
        activity.lblFacebook.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, backend.requestCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aNewNumberIsVerifiedByCodeThenSignsIn() throws Exception {
        SocialLoginActivity activity = start();
        // what a Google sign-in leaves (its stand-in signs nobody in)
        activity.loginParams.put("login_by", "google");
        activity.loginParams.put("accessToken", "google-token-1");
        activity.mobile.setText("3115550000");
        activity.findViewById(R.id.submit).performClick();

        Intent otp = nextStarted(activity);
        assertEquals(222, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        codeScreen = Robolectric.buildActivity(OTPActivity.class, otp).setup();
        OTPActivity code = codeScreen.get();
        shadowOf(code).setCallingActivity(activity.getComponentName());
        ((PinEntryView) code.findViewById(R.id.pin_entry)).setText(backendGet("backoffice/otp?mobile=3115550000").get("otp").getAsString());
        code.findViewById(R.id.submit).performClick();

        // the code screen hands the verified number back
        waitFor(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        shadowOf(activity).receiveResult(otp, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(SharedHelper.getBoolKey(context(), "logged_in"));
        JsonObject driver = backend.state.driverByToken(SharedHelper.getKey(context(), "access_token"));
        assertEquals("3115550000", driver.get("mobile").getAsString());
    }

    @Test
    public void emptyOrRegisteredNumberIsRefused() throws Exception {
        backend.state.addDriver("Ana", "Gomez", "+57", "3001234567");
        SocialLoginActivity activity = start();
        activity.findViewById(R.id.submit).performClick();
        assertEquals(context().getString(R.string.invalid_mobile), ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requestCount());

        shadowOf(Looper.getMainLooper()).idle();
        activity.mobile.setText("3001234567");
        activity.findViewById(R.id.submit).performClick();
        waitFor(() -> context().getString(R.string.mobile_already_registered).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.requestCount());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
