/*
 * Tests the single document screen. A taxi driver sees three documents listed, and nothing is sent
 * while no photo is picked. Once a photo is picked and sent, the document shows as sent when the
 * screen is started again. row measures and lays out the list on each call, so that
 * findViewHolderForAdapterPosition has bound holders to return.
 */
package com.zalsatro.provider.ui.activity.document;

import static com.zalsatro.provider.ui.activity.documents.DocumentsActivityTest.pickPhoto;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DocumentActivityTest extends AppTest {

    private DocumentActivity activity;

    private DocumentActivity start() throws Exception {
        activity = Robolectric.buildActivity(DocumentActivity.class, new Intent(context(), DocumentActivity.class)).setup().get();
        // The rows load from the backend, so start waits until the first one is bound.
        waitFor(() -> row(0) != null);
        return activity;
    }

    private RecyclerView.ViewHolder row(int position) {
        RecyclerView list = activity.findViewById(R.id.document_rv);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The list is laid out at 1000 by 2000, and a position that is not laid out returns null.
        return list.findViewHolderForAdapterPosition(position);
    }

    private String status(int position) {
        return ((TextView) row(position).itemView.findViewById(R.id.status)).getText().toString();
    }

    @Test
    public void aPhotoSentIsListedAsSent() throws Exception {
        JsonObject driver = signIn();
        driver.addProperty("account_type", "taxi_driver");
        start();
        // A taxi driver gets three documents, with the property card first and marked missing.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.document_rv)).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.document_name_property_card), ((TextView) row(0).itemView.findViewById(R.id.name)).getText().toString());
        assertEquals(activity.getString(R.string.document_status_missing), status(0));

        // nothing picked: nothing sent
        int requests = backend.requestCount();
        activity.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.document_choose_photo), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, backend.requestCount());

        row(0).itemView.performClick();
        pickPhoto(activity);
        assertEquals(activity.getString(R.string.document_status_ready), status(0));
        activity.findViewById(R.id.submit).performClick();
        // This toast is the sign that the upload has finished.
        waitFor(() -> "Uploaded Successfully".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject card = backend.state.documents.get(0);
        assertEquals("CR", card.get("document_code").getAsString());
        // The card is stored on the backend under code CR, with status assessing.
        assertEquals("assessing", card.get("status").getAsString());

        // A second start reloads the list from the backend, which now holds the card as assessing,
        // and the row shows it as sent.
        start();
        assertEquals(activity.getString(R.string.document_status_sent), status(0));
        assertEquals(activity.getString(R.string.document_status_missing), status(1));
    }
}
