/*
 * Checks the documents screen and the preference agreement it leads to. The PREFERENCE_AGREEMENT
 * flag in SharedHelper joins them: accepting changes what the documents screen shows once it
 * resumes, and skipping leaves the flag unset. It also checks that the registry row opens a PDF by
 * URL and that the registry screen sets its action bar title.
 */
package com.zalsatro.provider.ui.activity.my_documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyDocumentsActivityTest extends AppTest {

    /**
     * Returns a fresh agreement screen on each call; the first test builds a second one to see the
     * read-only state after accepting.
     */
    private PreferenceAgreementActivity agreement() {
        return Robolectric.buildActivity(PreferenceAgreementActivity.class,
                new Intent(context(), PreferenceAgreementActivity.class)).setup().get();
    }

    @Test
    public void acceptingTheAgreementShowsItAccepted() {
        ActivityController<MyDocumentsActivity> controller = Robolectric.buildActivity(MyDocumentsActivity.class,
                new Intent(context(), MyDocumentsActivity.class)).setup();
        MyDocumentsActivity documents = controller.get();
        TextView status = documents.findViewById(R.id.preference_agreement_description_text_view);
        // Before any acceptance the status reads To accept in red.
        assertEquals("To accept", status.getText().toString());
        assertEquals(documents.getResources().getColor(R.color.red), status.getCurrentTextColor());

        documents.findViewById(R.id.preference_agreement_container).performClick();
        assertEquals(PreferenceAgreementActivity.class.getName(),
                shadowOf(documents).getNextStartedActivity().getComponent().getClassName());
        // The started Intent is not reused; a new agreement screen is built directly, and its
        // result reaches the documents screen through the stored preference.
        PreferenceAgreementActivity agreement = agreement();
        agreement.findViewById(R.id.accept_button).performClick();
        assertTrue(agreement.isFinishing());

        // Pausing and resuming makes the documents screen refresh its status, as it would on
        // returning from the agreement.
        controller.pause().resume();
        assertEquals("Accepted", status.getText().toString());
        assertEquals(documents.getResources().getColor(R.color.colorAccentDark), status.getCurrentTextColor());
        // once accepted, the agreement is only read
        assertEquals(View.GONE, agreement().findViewById(R.id.buttons_container).getVisibility());
    }

    @Test
    public void skippingLeavesItToAccept() {
        PreferenceAgreementActivity agreement = agreement();
        agreement.findViewById(R.id.skip_button).performClick();
        assertTrue(agreement.isFinishing());
        // The default of false is what the assertion expects, so after skipping the key is either
        // absent or false.
        assertFalse(SharedHelper.getBoolKey(context(), "PREFERENCE_AGREEMENT", false));
    }

    @Test
    public void theRegistryOpensAsAPdf() {
        MyDocumentsActivity documents = Robolectric.buildActivity(MyDocumentsActivity.class,
                new Intent(context(), MyDocumentsActivity.class)).setup().get();
        // Idling runs the screen's posted work before the registry row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        documents.findViewById(R.id.rnt_container).performClick();
        Intent pdf = shadowOf(documents).getNextStartedActivity();
        // The Intent carries the document URL as its data with the PDF MIME type, for a viewer app
        // to handle.
        assertEquals("https://files.example/documents/RNT_1.pdf", pdf.getDataString());
        assertEquals("application/pdf", pdf.getType());

        RNTActivity rnt = Robolectric.buildActivity(RNTActivity.class, new Intent(context(), RNTActivity.class)).setup().get();
        assertEquals("National Tourism Registry (RNT)", rnt.getSupportActionBar().getTitle());
    }
}
