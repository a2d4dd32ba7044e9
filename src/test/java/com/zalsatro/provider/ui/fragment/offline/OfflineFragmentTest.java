/*
 * Tests OfflineFragment's account-status screen in a bare activity, where show hosts it with a
 * "status" argument. The first test walks a signed-in driver through onboarding: the back office
 * passes the first filter, a vehicle registration is uploaded, and its document is failed and then
 * made active. After each change setStatus makes the fragment reload, so the title, message,
 * button and layouts can be checked. backOffice from DocumentsActivityTest sends the back office's
 * calls to the same backend. The second test checks that the loading dialog closes when the load
 * fails.
 */
package com.zalsatro.provider.ui.fragment.offline;

import static com.zalsatro.provider.ui.activity.documents.DocumentsActivityTest.backOffice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OfflineFragmentTest extends AppTest {

    /**
     * Both fields are set by show and read by text and visibility, so show must run before either
     * helper.
     */
    private AppCompatActivity host;
    private OfflineFragment fragment;

    /**
     * Shows the fragment as MainActivity does, with the account status in its arguments.
     */
    private void show(String status) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new OfflineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return host.findViewById(id).getVisibility();
    }

    @Test
    public void theAccountStatusFollowsTheFiltersAndTheDocuments() throws Exception {
        JsonObject driver = signIn();
        show("first_filter");
        assertEquals(host.getString(R.string.first_filter), text(R.id.status_title));
        // In the first filter there is nothing for the driver to do, so the verify button is
        // hidden.
        assertEquals(View.GONE, visibility(R.id.verify_button));

        // the back office passes the first filter: MainActivity then shows "second_filter"
        backOffice(backend, "backoffice/drivers/" + driver.get("id").getAsInt(), "{\"first_filter_passed\":true}");
        // Calling setStatus again as MainActivity would makes the fragment reload; waitFor is
        // needed because the title changes only after the network reply.
        fragment.setStatus("second_filter");
        waitFor(() -> host.getString(R.string.second_filter).equals(text(R.id.status_title)));
        assertEquals(host.getString(R.string.Continue), text(R.id.verify_button));
        host.findViewById(R.id.verify_button).performClick();
        // In the second filter the button reads Continue and starts DocumentsActivity.
        assertEquals(DocumentsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        Map<String, Object> card = new HashMap<>();
        card.put("owner_document_code", "CC");
        card.put("owner_document_id", "80123456");
        card.put("plate_number", "ABC123");
        card.put("url", "data:image/jpeg;base64,/9j/4AAQ");
        // blockingFirst waits until the upload is done, so the reload that follows already sees
        // the document under review.
        APIClient.getAPIClient().vehicleRegistration(card).blockingFirst();
        fragment.setStatus("second_filter");
        // With a document under review, edit_layout replaces main_layout.
        waitFor(() -> visibility(R.id.edit_layout) == View.VISIBLE);
        assertEquals(View.GONE, visibility(R.id.main_layout));

        int id = backend.state.documents.get(0).get("id").getAsInt();
        backOffice(backend, "backoffice/documents/" + id, "{\"status\":\"failed\"}");
        fragment.setStatus("second_filter");
        waitFor(() -> host.getString(R.string.document_rejected_desc).equals(text(R.id.status_message)));
        assertEquals(host.getString(R.string.registration_update_info), text(R.id.verify_button));
        // The driver object from signIn is read again after each back office call and shows the
        // backend's changes: a failed document leaves it onboarding, an active one makes it
        // approved.
        assertEquals("onboarding", driver.get("status").getAsString());

        backOffice(backend, "backoffice/documents/" + id, "{\"status\":\"active\"}");
        assertEquals("approved", driver.get("status").getAsString());
    }

    @Test
    public void aFailedLoadHidesTheLoading() throws Exception {
        // no driver signed in: the stand-in refuses the documents
        show("second_filter");
        // The loading dialog shows as soon as the fragment loads; with no driver signed in the
        // documents call fails, and waitFor expects the dialog hidden afterwards.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
