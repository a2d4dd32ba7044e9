/*
 * Walks the DocumentsActivity onboarding wizard page by page against the test backend: account
 * type, legal terms, document list, profile photo, then document pages that depend on the account
 * type. Tests act as a user would, clicking the shared continue button and using goTo to wait
 * until the pager's current page is the expected fragment with its view made. Photo picks are
 * answered through pickPhoto, and the backend's request count shows whether a page sent anything.
 * The default time zone is restored after each test, and RxJava's error handler is reset after
 * use.
 */
package com.zalsatro.provider.ui.activity.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.backend.BackendServer;
import com.zalsatro.provider.common.Constants;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.dialog.LoadingDialog;
import com.zalsatro.provider.ui.fragment.documents.account_tipe.AccountTypeFragment;
import com.zalsatro.provider.ui.fragment.documents.document_list.DocumentListFragment;
import com.zalsatro.provider.ui.fragment.documents.legal.LegalFragment;
import com.zalsatro.provider.ui.fragment.documents.operation_card.OperationCardFragment;
import com.zalsatro.provider.ui.fragment.documents.profile.ProfileFragment;
import com.zalsatro.provider.ui.fragment.documents.property_card.PropertyCardFragment;
import com.zalsatro.provider.ui.fragment.documents.tarjeton.TarjetonFragment;

import io.reactivex.plugins.RxJavaPlugins;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import pl.aprilapps.easyphotopicker.EasyImage;

public class DocumentsActivityTest extends AppTest {

    /**
     * The default zone as it was when the test instance was made, before any test changed it;
     * restoreZone puts it back so one test's zone does not reach the next.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private DocumentsActivity activity;
    private ActivityController<DocumentsActivity> controller;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * A call of the stand-in's back office.
     */
    public static String backOffice(BackendServer backend, String path, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.url() + path);
        // With null json the builder keeps OkHttp's default GET, and otherwise it posts the JSON.
        if (json != null) request.post(RequestBody.create(MediaType.parse("application/json"), json));
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /**
     * Answers the picker the screen opened with a photo.
     */
    public static void pickPhoto(Activity activity) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Fails unless the screen asked EasyImage for a pick from the gallery.
        assertEquals(EasyImage.REQ_PICK_PICTURE_FROM_GALLERY, started.requestCode);
        File file = new File(activity.getCacheDir(), "photo.jpg");
        // Writes a blank 64 by 48 RGB JPEG into the cache directory to serve as the picked photo.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // The result is returned to the request the screen made, with the file's URI as its data.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private void start() throws Exception {
        // The permissions are granted before setup, so the activity already holds them when it is
        // created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Constants.MULTIPLE_PERMISSION);
        controller = Robolectric.buildActivity(DocumentsActivity.class, new Intent(context(), DocumentsActivity.class)).setup();
        activity = controller.get();
        // The first page is made after setup, so start waits for the account type page and its
        // view.
        waitFor(() -> page() instanceof AccountTypeFragment && page().getView() != null);
    }

    private Fragment page() {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Returns null while the adapter is missing or empty. That makes every wait that uses
        // page() keep waiting instead of throwing.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) return null;
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private <T extends View> T view(int id) {
        return page().getView().findViewById(id);
    }

    private Button button(int id) {
        return activity.findViewById(id);
    }

    private void click(View view) {
        view.performClick();
        // Idles the main looper so that any work the click posted has run before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void goTo(Class<?> page) throws Exception {
        // Waits until the current page is of the given class, has its view, and the activity is
        // not finishing.
        waitFor(() -> page.isInstance(page()) && page().getView() != null && !activity.isFinishing());
    }

    @Test
    public void aNewDriverGoesThroughTheWizardAndTheBackOfficeApprovesIt() throws Exception {
        JsonObject driver = signIn();
        start();
        // Continue stays disabled until an account type is chosen.
        assertFalse(button(R.id.continue_button).isEnabled());

        click(view(R.id.private_vehicle_view));
        assertEquals("Siguiente", button(R.id.continue_button).getText().toString());
        click(button(R.id.continue_button));
        goTo(LegalFragment.class);
        // The private vehicle choice is saved to the backend's driver as account type driver.
        assertEquals("driver", driver.get("account_type").getAsString());

        assertFalse(button(R.id.continue_button).isEnabled());
        click(view(R.id.accept_check_box));
        click(button(R.id.continue_button));
        goTo(DocumentListFragment.class);
        assertTrue(SharedHelper.getBoolKey(context(), "LEGAL_FRAGMENT_ACCEPTED", false));
        // The document list loads from the backend, so the button text changes only once it has
        // arrived.
        waitFor(() -> "Suministrar información".contentEquals(button(R.id.continue_button).getText()));

        click(button(R.id.continue_button));
        goTo(ProfileFragment.class);
        click(button(R.id.continue_button));
        pickPhoto(activity);
        // The button reads Guardar once a photo is in place, and clicking it again saves the
        // photo.
        waitFor(() -> "Guardar".contentEquals(button(R.id.continue_button).getText()));
        click(button(R.id.continue_button));
        goTo(PropertyCardFragment.class);
        // Saving the profile photo stores the avatar the backend now holds in preferences as
        // user_avatar.
        assertEquals(driver.get("avatar").getAsString(), SharedHelper.getKey(context(), "user_avatar"));

        click(button(R.id.continue_button));
        pickPhoto(activity);
        waitFor(() -> "Guardar".contentEquals(button(R.id.continue_button).getText()));
        ((EditText) view(R.id.document_edit_text)).setText("80123456");
        ((EditText) view(R.id.plate_edit_text)).setText("abc123");
        click(button(R.id.continue_button));
        // Saving the last document page finishes the wizard.
        waitFor(() -> activity.isFinishing());

        JsonObject card = backend.state.documents.get(0);
        assertEquals("CR", card.get("document_code").getAsString());
        // The plate typed as abc123 is sent in upper case, as ABC123.
        assertEquals("ABC123", card.get("service_number").getAsString());
        assertEquals("assessing", card.get("status").getAsString());
        assertEquals("onboarding", driver.get("status").getAsString());
        // Approving the card through the back office moves the driver from onboarding to approved
        // on the backend.
        backOffice(backend, "backoffice/documents/" + card.get("id").getAsInt(), "{\"status\":\"active\"}");
        assertEquals("approved", driver.get("status").getAsString());
    }

    @Test
    public void aFailedLoadHidesTheLoading() throws Exception {
        // no driver signed in: the stand-in refuses the documents
        Robolectric.buildActivity(DocumentsActivity.class, new Intent(context(), DocumentsActivity.class)).setup();
        // With no token stored the documents call fails. The test waits for that one request, then
        // for the loading dialog to close.
        waitFor(() -> backend.requestCount() == 1);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A driver who chose the account type, accepted the terms and has a profile photo.
     */
    private JsonObject signInAs(String accountType) {
        JsonObject driver = signIn();
        driver.addProperty("account_type", accountType);
        // The account type is set on the backend's driver and in preferences. The accepted terms
        // and the avatar are set only in preferences.
        SharedHelper.putKey(context(), "account_type", accountType);
        SharedHelper.putKey(context(), "LEGAL_FRAGMENT_ACCEPTED", true);
        SharedHelper.putKey(context(), "user_avatar", "photo.jpg");
        return driver;
    }

    /**
     * Opens the wizard and goes past the pages done to the first document page.
     */
    private void startAtTheDocuments() throws Exception {
        start();
        // Continue leads past the legal page and the document list, and next_button moves on from
        // the profile page, whose photo is already stored.
        click(button(R.id.continue_button));
        goTo(DocumentListFragment.class);
        click(button(R.id.continue_button));
        goTo(ProfileFragment.class);
        click(button(R.id.next_button));
    }

    private String dialogMessage() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message_text_view)).getText().toString();
    }

    private void chooseDate(Calendar date) {
        ((Spinner) view(R.id.month_spinner)).setSelection(date.get(Calendar.MONTH));
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) view(R.id.day_spinner)).setSelection(date.get(Calendar.DAY_OF_MONTH) - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anExpiryDateInThePastIsRefused() throws Exception {
        // the year spinner starts at this year, so yesterday must fall in it: on 1 January the
        // test runs in a zone where that day is over or not yet come
        for (String id : new String[]{"Etc/GMT+12", "Etc/GMT-14"})
            if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == 1) TimeZone.setDefault(TimeZone.getTimeZone(id));
        JsonObject driver = signInAs("taxi_driver");
        JsonObject card = new JsonObject();
        // An active property card already on the backend, so the wizard goes on to the operation
        // card page.
        card.addProperty("id", 99);
        card.addProperty("provider_id", driver.get("id").getAsInt());
        card.addProperty("document_code", "CR");
        card.addProperty("status", "active");
        backend.state.documents.add(card);
        startAtTheDocuments();
        goTo(OperationCardFragment.class);
        click(button(R.id.continue_button));
        pickPhoto(activity);
        waitFor(() -> "Guardar".contentEquals(button(R.id.continue_button).getText()));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        chooseDate(yesterday);
        int requests = backend.requestCount();
        click(button(R.id.continue_button));
        // The past date is refused on the screen with a dialog, and no request is made.
        assertEquals("La fecha de vencimiento no puede ser anterior a la fecha actual.", dialogMessage());
        assertEquals(requests, backend.requestCount());

        Calendar today = Calendar.getInstance();
        chooseDate(today);
        click(button(R.id.continue_button));
        goTo(TarjetonFragment.class);
        // The new operation card is at index 1, after the card seeded at index 0.
        JsonObject operationCard = backend.state.documents.get(1);
        assertEquals("OP_CARD", operationCard.get("document_code").getAsString());
        // %tF formats the chosen day as yyyy-MM-dd, and the expiry is sent as that day at
        // 23:59:59, its last second.
        assertEquals(String.format("%tF 23:59:59", today), operationCard.get("expires_at").getAsString());
    }

    @Test
    public void anIncompletePageDoesNotLetTheWizardGoOn() throws Exception {
        signInAs("driver");
        startAtTheDocuments();
        goTo(PropertyCardFragment.class);
        click(button(R.id.continue_button));
        pickPhoto(activity);
        waitFor(() -> "Guardar".contentEquals(button(R.id.continue_button).getText()));
        ((EditText) view(R.id.plate_edit_text)).setText("ABC123");
        int requests = backend.requestCount();

        click(button(R.id.continue_button));
        assertEquals("Debes ingresar el número de documento.", dialogMessage());
        assertEquals(requests, backend.requestCount());
        assertTrue(page() instanceof PropertyCardFragment);
        // next_button stays hidden while the page is incomplete.
        assertEquals(View.GONE, button(R.id.next_button).getVisibility());
    }

    /**
     * The driver leaves the wizard while its call is on the way: the answer must not reach the
     * page gone (an error nothing takes there ends the app on a device; here it is kept).
     */
    private void leaveWhileSending() throws Exception {
        List<Throwable> uncaught = new ArrayList<>();
        // RxJava hands any error that no subscriber takes to this handler. Collecting the errors
        // lets the test assert that there were none.
        RxJavaPlugins.setErrorHandler(uncaught::add);
        try {
            // Runs the lifecycle through to destroy while the call is still on its way.
            controller.pause().stop().destroy();
            // A real sleep gives the call, which runs on another thread, time to answer. The idle
            // that follows delivers anything it posted to the main thread.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new ArrayList<Throwable>(), uncaught);
        } finally {
            // In finally, so RxJava's default handler is put back even when the assert fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void leavingWhileTheAccountTypeIsSavedIsQuiet() throws Exception {
        signIn();
        start();
        click(view(R.id.private_vehicle_view));
        // performClick with no idle, so the save is still on its way when the test leaves.
        button(R.id.continue_button).performClick();
        leaveWhileSending();
    }

    /**
     * A taxi driver whose property and operation cards are accepted, on the tarjetón page.
     */
    private void startAtTheTarjeton() throws Exception {
        JsonObject driver = signInAs("taxi_driver");
        for (String code : new String[]{"CR", "OP_CARD"}) {
            JsonObject document = new JsonObject();
            // The ids are 90 and 91 when the list starts empty, one for each seeded document.
            document.addProperty("id", backend.state.documents.size() + 90);
            document.addProperty("provider_id", driver.get("id").getAsInt());
            document.addProperty("document_code", code);
            document.addProperty("status", "active");
            backend.state.documents.add(document);
        }
        startAtTheDocuments();
        goTo(TarjetonFragment.class);
    }

    @Test
    public void leavingWhileADocumentIsSentIsQuiet() throws Exception {
        startAtTheTarjeton();
        click(button(R.id.continue_button));
        pickPhoto(activity);
        waitFor(() -> "Guardar".contentEquals(button(R.id.continue_button).getText()));
        chooseDate(Calendar.getInstance());
        button(R.id.continue_button).performClick();
        // sending
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        leaveWhileSending();
    }

    /**
     * A picked file that is no image: decoding it gives null, as on a device.
     */
    private File notAnImage() throws Exception {
        // Makes Robolectric's BitmapFactory return null for bytes that are no image, as a device
        // does, instead of a made-up bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File file = new File(activity.getCacheDir(), "notes.jpg");
        Files.write(file.toPath(), "no image".getBytes());
        return file;
    }

    @Test
    public void aDocumentFileThatIsNoImageIsNotSent() throws Exception {
        startAtTheTarjeton();
        ((TarjetonFragment) page()).onImageSelected(notAnImage());
        chooseDate(Calendar.getInstance());
        int requests = backend.requestCount();
        click(button(R.id.continue_button));
        // The page refuses the file that cannot be decoded with the save error dialog, and sends
        // nothing.
        assertEquals("Ha ocurrido un error al guardar tu documento, inténtalo nuevamente.", dialogMessage());
        assertEquals(requests, backend.requestCount());
    }

    @Test
    public void aPropertyCardFileThatIsNoImageIsNotSent() throws Exception {
        signInAs("driver");
        startAtTheDocuments();
        goTo(PropertyCardFragment.class);
        ((PropertyCardFragment) page()).onImageSelected(notAnImage());
        ((EditText) view(R.id.document_edit_text)).setText("80123456");
        ((EditText) view(R.id.plate_edit_text)).setText("ABC123");
        int requests = backend.requestCount();
        click(button(R.id.continue_button));
        // The property card page handles a file that is no image the same way: an error dialog and
        // no request.
        assertEquals("Ha ocurrido un error al guardar tu documento, inténtalo nuevamente.", dialogMessage());
        assertEquals(requests, backend.requestCount());
    }
}
