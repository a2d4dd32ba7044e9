/*
 * Checks that the share button opens a chooser wrapping an ACTION_SEND intent whose text carries
 * the rides.example link.
 */
package com.zalsatro.provider.ui.activity.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InviteActivityTest extends AppTest {

    @Test
    public void theButtonSharesTheInvitation() {
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, new Intent(context(), InviteActivity.class)).setup().get();
        activity.findViewById(R.id.call).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent as its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://rides.example"));
    }
}
