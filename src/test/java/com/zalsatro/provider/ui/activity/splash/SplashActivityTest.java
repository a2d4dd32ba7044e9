/*
 * Checks the splash screen's timed hand-off and its link. Each run builds the activity, advances
 * the main looper's virtual clock, and reads the intent the activity started. landsOn is shared by
 * the two routing tests, which differ only in whether the signed-in flag is stored before the
 * activity is built.
 */
package com.zalsatro.provider.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.activity.login.LoginActivity;
import com.zalsatro.provider.ui.activity.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTest {

    /**
     * Idles 2900 ms and then 200 ms more, so the redirect must not start by 2.9 s and must start
     * by 3.1 s. If nothing started at the first check and the activity is finishing after the
     * second, it returns the started class name.
     */
    private String landsOn() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void goesToTheLoginAfterTheSplash() {
        assertEquals(LoginActivity.class.getName(), landsOn());
    }

    @Test
    public void goesHomeWhenSignedIn() {
        // Stored before landsOn builds the activity, so the splash sees the signed-in flag when it
        // runs.
        SharedHelper.putKey(context(), "logged_in", true);
        assertEquals(MainActivity.class.getName(), landsOn());
    }

    @Test
    public void theUrlOpensTheWebsite() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        activity.findViewById(R.id.txtUrl).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://rides.example", web.getDataString());
    }
}
