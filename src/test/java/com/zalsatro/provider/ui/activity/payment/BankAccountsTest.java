/*
 * Tests the payout account flow: the bank and payment menu, the bank linking screen, the payment
 * methods screen, and the forms that create, edit and delete accounts. Screens are opened with
 * Robolectric, and click follows a row to the Intent it started and opens that screen from it, so
 * each form gets the extras the list passed. Accounts are seeded and read back through the app's
 * own API client with blocking calls. Checks compare the backend's stored list with the masked
 * numbers and check boxes the screens show. Every test but the first and last signs in; the last
 * leaves the driver signed out so the load fails.
 */
package com.zalsatro.provider.ui.activity.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.ui.activity.payment.bank_account.BankAccountActivity;
import com.zalsatro.provider.ui.activity.payment.phone_bank_account.PhoneBankAccountActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class BankAccountsTest extends AppTest {

    /**
     * Opens a screen with an Intent that names only its class and has no extras.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(context(), screen));
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The screen the click started, started by its Intent.
     */
    private <T extends Activity> T click(Activity activity, int id, Class<T> screen) {
        // Clicks the row, checks which screen the click started, then builds that screen from the
        // same Intent so it receives the row's extras.
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The message of the most recent alert dialog, where the screens show validation errors and
     * load failures.
     */
    private String dialogMessage() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.message_text_view)).getText().toString();
    }

    /**
     * Idles first so the dialog's pending setup has run before yes is clicked.
     */
    private void clickDialogYes() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes_button).performClick();
    }

    /**
     * A tap by the driver (the screens ignore changes made by code).
     */
    private void tap(Activity activity, int checkBox) {
        // Pressed is set only for the click and cleared right after, so later code changes to the
        // box are not read as taps.
        CheckBox box = activity.findViewById(checkBox);
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    /**
     * Creates the account on the backend and returns the stored copy, whose id a test can later
     * match in the stored list.
     */
    private BankAccount account(String type, String bank, String number, boolean primary, boolean acceptPayments) {
        BankAccount account = new BankAccount();
        account.setAccountHolderName("Ana Gomez");
        account.setAccountType(type);
        account.setBankName(bank);
        account.setAccountNumber(number);
        account.setDocumentType("CC");
        account.setDocumentNumber("1010");
        account.setPrimary(primary);
        account.setAcceptPayments(acceptPayments);
        return APIClient.getAPIClient().createBankAccount(account).blockingFirst().getData();
    }

    /**
     * Reads all of the driver's accounts; the tests index them in creation order, 0 for the first
     * seeded and 1 for the second.
     */
    private List<BankAccount> stored() {
        return APIClient.getAPIClient().getBankAccounts(null).blockingFirst().getData();
    }

    /**
     * Picks position 19 of the bank spinner and position 1 of the type spinner, which the first
     * save test reads back as the expected bank name and checkings. The number is typed as given,
     * spaces included.
     */
    private void fillBankForm(Activity form, String number) {
        type(form, R.id.user_name_edit_text, "Ana Gomez");
        ((Spinner) form.findViewById(R.id.bank_name_spinner)).setSelection(19);
        ((Spinner) form.findViewById(R.id.account_type_spinner)).setSelection(1);
        type(form, R.id.account_number_edit_text, number);
        type(form, R.id.document_number_edit_text, "1010");
    }

    @Test
    public void theMenuOpensBankLinkingAndPaymentMethods() {
        BankAndPaymentActivity menu = open(BankAndPaymentActivity.class);
        menu.findViewById(R.id.bank_linking_item).performClick();
        assertEquals(BankActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.payment_item).performClick();
        assertEquals(PaymentActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCreatedBankAccountIsListedAsPrimary() throws Exception {
        signIn();
        BankActivity bank = open(BankActivity.class);
        // Before any account exists the bank screen stores SHOW_BANK_ACCOUNT_BANNER as true; after
        // one is saved it stores false, as the end of this test checks.
        waitFor(() -> SharedHelper.getBoolKey(context(), "SHOW_BANK_ACCOUNT_BANNER", false));

        BankAccountActivity form = click(bank, R.id.bank_account_item, BankAccountActivity.class);
        // The spaces are dropped on save, so "1234 5678 90" is stored as 1234567890.
        fillBankForm(form, "1234 5678 90");
        form.findViewById(R.id.save_button).performClick();
        waitFor(form::isFinishing);

        BankAccount saved = stored().get(0);
        assertEquals("Bancolombia", saved.getBankName());
        assertEquals("checkings", saved.getAccountType());
        assertEquals("1234567890", saved.getAccountNumber());
        // The first account created becomes the primary account.
        assertTrue(saved.isPrimary());

        BankActivity again = open(BankActivity.class);
        // The list shows four asterisks and then the last four digits, so 1234567890 appears as
        // ****7890.
        waitFor(() -> "****7890".equals(text(again, R.id.bank_account_number_text_view)));
        assertTrue(((CheckBox) again.findViewById(R.id.bank_check_box)).isChecked());
        assertFalse(SharedHelper.getBoolKey(context(), "SHOW_BANK_ACCOUNT_BANNER", true));
    }

    @Test
    public void anEditedBankAccountIsChangedAndADeletedOneGone() throws Exception {
        signIn();
        // A primary savings account is seeded so the bank row has an account to edit.
        account("savings", "Banco Popular", "1111222233", true, false);
        BankActivity bank = open(BankActivity.class);
        waitFor(() -> "****2233".equals(text(bank, R.id.bank_account_number_text_view)));

        BankAccountActivity form = click(bank, R.id.bank_account_item, BankAccountActivity.class);
        fillBankForm(form, "9999888877");
        form.findViewById(R.id.save_button).performClick();
        // replacing the account asks first
        clickDialogYes();
        waitFor(form::isFinishing);
        // The first stored account now carries the new number and the bank from the form.
        assertEquals("9999888877", stored().get(0).getAccountNumber());
        assertEquals("Bancolombia", stored().get(0).getBankName());

        // Idles so pending main-thread work on the bank screen runs before its row is clicked
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        BankAccountActivity again = click(bank, R.id.bank_account_item, BankAccountActivity.class);
        // Deleting asks for no confirmation here: the form finishes and the stored list ends up
        // empty.
        again.findViewById(R.id.delete_button).performClick();
        waitFor(again::isFinishing);
        assertTrue(stored().isEmpty());
    }

    @Test
    public void anAccountBeingEditedIsKeptWhenTheScreenTurns() throws Exception {
        signIn();
        account("savings", "Banco Popular", "1111222233", true, false);
        BankActivity bank = open(BankActivity.class);
        waitFor(() -> "****2233".equals(text(bank, R.id.bank_account_number_text_view)));

        bank.findViewById(R.id.bank_account_item).performClick();
        // The form is built from the Intent the row started and then recreated, as on rotation.
        // The save must still count as a replacement, so the confirm dialog appears and the stored
        // account is updated.
        ActivityController<BankAccountActivity> controller = Robolectric.buildActivity(BankAccountActivity.class, shadowOf(bank).getNextStartedActivity()).setup();
        BankAccountActivity form = controller.recreate().get();
        fillBankForm(form, "9999888877");
        form.findViewById(R.id.save_button).performClick();
        clickDialogYes();
        waitFor(form::isFinishing);
        assertEquals("9999888877", stored().get(0).getAccountNumber());
    }

    @Test
    public void aBankFormWithoutABankIsRefusedAndNothingSent() {
        signIn();
        // The static account the form reads is set to a blank one, so the form opens with no bank
        // chosen and without going through the list.
        BankAccountActivity.bankAccount = new BankAccount();
        BankAccountActivity form = open(BankAccountActivity.class);
        type(form, R.id.user_name_edit_text, "Ana Gomez");
        type(form, R.id.account_number_edit_text, "1234567890");
        int sent = backend.requestCount();
        form.findViewById(R.id.save_button).performClick();
        // The missing bank is caught on the device: the request count is unchanged and the form
        // stays open.
        assertEquals("Debes seleccionar el banco.", dialogMessage());
        assertEquals(sent, backend.requestCount());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aPhoneWalletNeedsTenDigitsAndIsSavedWithItsType() throws Exception {
        signIn();
        PaymentActivity payment = open(PaymentActivity.class);
        // Waits for the screen's one load request, so a later count of 1 shows no save was sent.
        waitFor(() -> backend.requestCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();

        PhoneBankAccountActivity form = click(payment, R.id.nequi_item, PhoneBankAccountActivity.class);
        type(form, R.id.user_name_edit_text, "Ana Gomez");
        // Nine digits, even with spaces, are refused; ten digits with spaces are accepted and
        // stored without the spaces.
        type(form, R.id.phone_number_edit_text, "300 123 456");
        type(form, R.id.document_number_edit_text, "1010");
        form.findViewById(R.id.save_button).performClick();
        assertEquals("El número de teléfono debe tener 10 dígitos.", dialogMessage());
        assertEquals(1, backend.requestCount());

        type(form, R.id.phone_number_edit_text, "300 123 4567");
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.save_button).performClick();
        waitFor(form::isFinishing);
        BankAccount saved = stored().get(0);
        // A wallet form stores the wallet's name as both the account type and the bank name, and
        // sets accept payments.
        assertEquals("Nequi", saved.getAccountType());
        assertEquals("Nequi", saved.getBankName());
        assertEquals("3001234567", saved.getAccountNumber());
        assertTrue(saved.isAcceptPayments());

        PaymentActivity again = open(PaymentActivity.class);
        // The same masking as bank accounts: 3001234567 is shown as ****4567.
        waitFor(() -> "****4567".equals(text(again, R.id.nequi_account_number_text_view)));
        assertTrue(((CheckBox) again.findViewById(R.id.nequi_check_box)).isChecked());
    }

    @Test
    public void ticksSaveWhichWalletTakesPaymentsAndWhichAccountIsPrimary() throws Exception {
        signIn();
        account("savings", "Banco Popular", "1111222233", true, false);
        // The second account is kept so its id can be compared with the account the backend later
        // marks as primary.
        BankAccount daviplata = account("Daviplata", "Daviplata", "3007654321", false, false);

        PaymentActivity payment = open(PaymentActivity.class);
        waitFor(() -> "****4321".equals(text(payment, R.id.daviplata_account_number_text_view)));
        // Ticking a wallet on the payment screen asks for confirmation and then sets accept
        // payments on that account.
        tap(payment, R.id.daviplata_check_box);
        clickDialogYes();
        waitFor(() -> stored().get(1).isAcceptPayments());

        BankActivity bank = open(BankActivity.class);
        waitFor(() -> "****4321".equals(text(bank, R.id.daviplata_account_number_text_view)));
        // Ticking the same wallet on the bank screen makes it primary and takes primary from the
        // first account, and both boxes follow.
        tap(bank, R.id.daviplata_check_box);
        clickDialogYes();
        waitFor(() -> stored().get(1).isPrimary() && !stored().get(0).isPrimary());
        assertEquals(daviplata.getId(), stored().get(1).getId());
        assertTrue(((CheckBox) bank.findViewById(R.id.daviplata_check_box)).isChecked());
        assertFalse(((CheckBox) bank.findViewById(R.id.bank_check_box)).isChecked());
    }

    @Test
    public void aFailedLoadClosesThePaymentMethodsScreen() throws Exception {
        // not signed in: the stand-in refuses the accounts
        PaymentActivity payment = open(PaymentActivity.class);
        // Waits for a dialog that is both recorded and still showing, since the failure arrives
        // only after the load.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Ha ocurrido un error al cargar la información de tu cuentas, por favor inténtalo nuevamente.", dialogMessage());
        clickDialogYes();
        // Answering yes to the load error finishes the payment methods screen.
        assertTrue(payment.isFinishing());
    }
}
