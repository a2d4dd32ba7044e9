/*
 * Checks that each contact button on the help screen launches the matching intent: dial, mail,
 * website, video and chat link.
 */
package com.zalsatro.provider.ui.activity.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpActivityTest extends AppTest {

    /**
     * Pending main-looper work runs before the click. getNextStartedActivity removes the intent it
     * returns, so each call yields only the intent this tap started.
     */
    private Intent tap(HelpActivity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachWayToReachSupportOpensItsApp() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, new Intent(context(), HelpActivity.class)).setup().get();
        assertEquals("Help", activity.getSupportActionBar().getTitle());

        Intent call = tap(activity, R.id.imgCall);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+15550100000", call.getDataString());
        Intent mail = tap(activity, R.id.imgMail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@rides.example", mail.getDataString());
        assertEquals("https://rides.example", tap(activity, R.id.imgWeb).getDataString());
        // For the video button, only the action is checked.
        assertEquals(Intent.ACTION_VIEW, tap(activity, R.id.youtube_button).getAction());
        assertEquals("https://api.whatsapp.com/send?phone=15550100000", tap(activity, R.id.report_issue).getDataString());
    }
}
