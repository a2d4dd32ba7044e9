/*
 * Exercises the add-vehicle form. open grants the permission group and builds the screen,
 * pickPhoto answers the gallery request with bytes served from a content URI, and fill types the
 * document and the plate. Successful saves are checked on the backend through the API client.
 * Refusals are checked through the latest dialog or toast, together with the backend request
 * count. pickPhoto and PNG are public static, so other tests can reuse the same photo flow.
 */
package com.zalsatro.provider.ui.activity.vehicles.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.Constants;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.DocumentResponse;

import java.io.ByteArrayInputStream;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pl.aprilapps.easyphotopicker.EasyImage;

public class AddVehicleActivityTest extends AppTest {

    /**
     * Fixed image bytes served as the picked photo's content, decoded once when the class loads.
     */
    public static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT);

    private AddVehicleActivity open() {
        // Granted before the activity is built, so permission checks made while the screen starts
        // already pass.
        shadowOf((Application) context()).grantPermissions(Constants.MULTIPLE_PERMISSION);
        return Robolectric.buildActivity(AddVehicleActivity.class, new Intent(context(), AddVehicleActivity.class)).setup().get();
    }

    /**
     * Taps the photo and answers Android's chooser with a picture.
     */
    public static void pickPhoto(Activity activity, int viewId) {
        // Runs pending main-thread work before the tap, so the view is ready to handle the click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(viewId).performClick();
        // The gallery request code shows the tap went to the picture picker, and the result is
        // later delivered against that same intent.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EasyImage.REQ_PICK_PICTURE_FROM_GALLERY, chooser.requestCode);
        Uri uri = Uri.parse("content://photos/card.png");
        // Registered before the result is delivered, so reading the returned URI yields these
        // bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PNG));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Idles again so the handling of the result finishes before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fill(AddVehicleActivity activity, String document, String plate) {
        ((EditText) activity.findViewById(R.id.document_edit_text)).setText(document);
        ((EditText) activity.findViewById(R.id.plate_edit_text)).setText(plate);
    }

    private String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message_text_view)).getText().toString();
    }

    @Test
    public void registersTheVehicleWithItsPhoto() throws Exception {
        signIn();
        AddVehicleActivity activity = open();
        pickPhoto(activity, R.id.photo_image_view);
        ((Spinner) activity.findViewById(R.id.type_spinner)).setSelection(1);
        fill(activity, "900123456", "abc123");
        activity.findViewById(R.id.save_button).performClick();
        // The screen finishing marks the save round trip as complete.
        waitFor(activity::isFinishing);

        RecordedRequest request = backend.takeRequest();
        assertEquals("/api/provider/vehicles", request.getPath());
        // the stored registration is what the vehicles screen reads next, in review
        List<DocumentResponse> documents = APIClient.getAPIClient().getDocuments().blockingFirst().getData();
        assertEquals(1, documents.size());
        // The registration starts as PENDING, and the plate typed in lower case is stored in upper
        // case.
        assertEquals("PENDING", documents.get(0).getStatus());
        assertEquals("NIT", documents.get(0).getDocumentType());
        assertEquals("900123456", documents.get(0).getDocumentNumber());
        assertEquals("ABC123", documents.get(0).getPlate());
        // The stored URL points into the backend's storage, so the photo was uploaded rather than
        // kept inline.
        assertTrue(documents.get(0).getUrl().startsWith(backend.url() + "storage/"));
    }

    @Test
    public void refusesAMissingPhotoDocumentOrPlateAndSendsNothing() {
        signIn();
        AddVehicleActivity activity = open();
        fill(activity, "123", "ABC123");
        activity.findViewById(R.id.save_button).performClick();
        // With no photo chosen, the photo check fires first even though the document and plate are
        // filled.
        assertEquals("Debes tomar la foto de la tarjeta de propiedad.", dialogMessage());

        pickPhoto(activity, R.id.photo_image_view);
        // A single space is refused as no document, so the value is trimmed before the check.
        fill(activity, " ", "ABC123");
        activity.findViewById(R.id.save_button).performClick();
        assertEquals("Debes ingresar el número de documento.", dialogMessage());

        // Lets the previous dialog's work settle before the next save.
        shadowOf(Looper.getMainLooper()).idle();
        fill(activity, "123", "");
        activity.findViewById(R.id.save_button).performClick();
        assertEquals("Debes ingresar la placa del vehículo.", dialogMessage());
        // None of the three refusals reached the backend, and the screen stays open.
        assertEquals(0, backend.requestCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPlateAlreadyRegisteredIsRefusedAndTheScreenStaysToRetry() throws Exception {
        signIn();
        AddVehicleActivity activity = open();
        pickPhoto(activity, R.id.photo_image_view);
        fill(activity, "123", "XYZ987");
        activity.findViewById(R.id.save_button).performClick();
        // The first save registers XYZ987 and closes the screen.
        waitFor(activity::isFinishing);

        activity = open();
        pickPhoto(activity, R.id.photo_image_view);
        // The lower-case repeat matches the stored upper-case plate, so the backend refuses it and
        // its error code is shown unchanged as a toast.
        fill(activity, "123", "xyz987");
        activity.findViewById(R.id.save_button).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("plate_number_already_registered", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // the button works again
        shadowOf(Looper.getMainLooper()).idle();
        // A new plate on the same screen, without picking the photo again, saves and closes. So
        // after the refusal the save button works and the photo is kept.
        fill(activity, "123", "XYZ988");
        activity.findViewById(R.id.save_button).performClick();
        waitFor(activity::isFinishing);
    }
}
