/*
 * Form screen for creating, editing or deleting a phone-number payment account, backed by a
 * presenter that makes the network calls. An account object handed over through a static field
 * fills the form in initView, and the same object is edited in place on save. A positive id means
 * an update, confirmed in a dialog first, and any other id means a create. Any success from the
 * presenter closes the screen, while an error shows a dialog and keeps the entered data. Before
 * super runs, onDestroy detaches the presenter and clears the static account once the screen is
 * finishing.
 */
package com.zalsatro.provider.ui.activity.payment.phone_bank_account;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.data.network.model.Status;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneBankAccountActivity extends BaseActivity implements PhoneBankAccountIView {

    @BindView(R.id.user_name_edit_text) protected EditText userNameEditText;
    @BindView(R.id.phone_number_edit_text) protected EditText phoneNumberEditText;
    @BindView(R.id.document_type_spinner) protected Spinner documentTypeSpinner;
    @BindView(R.id.document_number_edit_text) protected EditText documentNumberEditText;
    @BindView(R.id.delete_button) protected Button deleteButton;
    /**
     * Maps each display label shown in the spinner to the short document code stored on the
     * account.
     */
    private Map<String, String> documentTypes;
    private PhoneBankAccountPresenter<PhoneBankAccountActivity> presenter = new PhoneBankAccountPresenter<>();
    /**
     * Static hand-off from the opening screen; null means nothing to edit, and onDestroy clears it
     * when the screen closes so a later launch starts fresh.
     */
    public static BankAccount bankAccount;
    private String accountType = "";


    @Override
    public int getLayoutId() {
        // FLAG_SECURE makes the system block screenshots and screen recording of this window,
        // which shows account and identity data.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_phone_bank_account;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        Bundle extras = getIntent().getExtras();
        if ( extras != null ) {
            // If extras exist but lack this key, getString yields null and replaces the empty
            // default, so the title and the account type become null.
            accountType = extras.getString("ACCOUNT_TYPE");
        }

        setToolbarTitle(accountType);

        // LinkedHashMap keeps insertion order, so the spinner lists the labels in the order they
        // are put here, and adapter positions match that order.
        documentTypes = new LinkedHashMap<>();
        documentTypes.put("Cédula de ciudadanía", "CC");
        documentTypes.put("Cédula de extrangería", "CE");

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, documentTypes.keySet().toArray(new String[0]));
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        documentTypeSpinner.setAdapter(spinnerAdapter);

        if ( bankAccount != null ) {
            userNameEditText.setText(bankAccount.getAccountHolderName());
            phoneNumberEditText.setText(bankAccount.getAccountNumber());

            // Stored codes are turned back into labels with getKey; an unknown code gives a null
            // label, getPosition returns -1 and the spinner stays on its first item.
            int position = spinnerAdapter.getPosition(getKey(documentTypes, bankAccount.getDocumentType()));
            if ( position >= 0 ) {
                documentTypeSpinner.setSelection(position);
            }

            documentNumberEditText.setText(bankAccount.getDocumentNumber());
        }

    }

    /**
     * Both buttons share this handler; the generated binding wraps it in a debouncing listener, so
     * rapid repeated taps do not fire it twice.
     */
    @OnClick({R.id.delete_button, R.id.save_button })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_button: {
                // Delete does nothing unless an account was handed over, since only an existing
                // account has an id to send.
                if ( bankAccount != null ) {
                    showLoading();
                    presenter.deleteBankAccount(bankAccount.getId());
                }
                break;
            }
            case R.id.save_button: {
                if ( isFormValid() ) {
                    bankAccount.setAccountHolderName(userNameEditText.getText().toString().trim());
                    // Spaces are stripped with the same normalization the validator uses, so "300
                    // 123 4567" is stored as "3001234567", the 10 characters that passed the
                    // check.
                    bankAccount.setAccountNumber(phoneNumberEditText.getText().toString().replace(" ", "").trim());
                    bankAccount.setDocumentNumber(documentNumberEditText.getText().toString().trim());
                    // The selected label is mapped back to its code, so the account stores the
                    // code rather than the text shown to the user.
                    bankAccount.setDocumentType(documentTypes.get(documentTypeSpinner.getSelectedItem().toString()));

                    // A positive id marks an account already saved on the server, so the user
                    // confirms before it is replaced; the update itself starts only from the
                    // dialog's yes button.
                    if ( bankAccount.getId() > 0 ) {
                        new SimpleAlertDialog(this, true)
                                .setIcon(R.drawable.ic_question_red)
                                .setMessage("Los datos de tu cuenta ingresados anteriormente serán reemplazados.\n\n¿Estás seguro de que quieres actualizar la información de tu cuenta?")
                                .setNoButton("Cancelar", null)
                                .setYesButton("Actualizar", () -> submitUpdate())
                                .show();
                    } else {
                        showLoading();
                        // A new account takes both its type and its bank name from the type passed
                        // in the launch extras.
                        bankAccount.setAccountType(accountType);
                        bankAccount.setBankName(accountType);
                        presenter.createBankAccount(bankAccount);
                    }
                }
                break;
            }
        }
    }


    private void submitUpdate() {
        showLoading();
        presenter.updateBankAccount(bankAccount);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so one tap shows at most one
     * warning dialog.
     */
    private boolean isFormValid() {
        if ( userNameEditText.getText().toString().trim().isEmpty() ) {
            new SimpleAlertDialog(this, true)
                    .showBackButton(true)
                    .setIcon(R.drawable.ic_warning_red)
                    .setMessage("Debes ingresar el nombre completo del titular.")
                    .setYesButton(getString(R.string.understood), null)
                    .show();
            return false;
        }
        if ( phoneNumberEditText.getText().toString().trim().replace(" ", "").isEmpty() ) {
            new SimpleAlertDialog(this, true)
                    .showBackButton(true)
                    .setIcon(R.drawable.ic_warning_red)
                    .setMessage("Debes ingresar el número de teléfono de la cuenta.")
                    .setYesButton(getString(R.string.understood), null)
                    .show();
            return false;
        }
        // The length check counts characters after removing spaces, not digits alone; "300 123
        // 4567" has 10 and passes, while "300 123 456" has 9 and fails.
        if ( phoneNumberEditText.getText().toString().trim().replace(" ", "").length() != 10 ) {
            new SimpleAlertDialog(this, true)
                    .showBackButton(true)
                    .setIcon(R.drawable.ic_warning_red)
                    .setMessage("El número de teléfono debe tener 10 dígitos.")
                    .setYesButton(getString(R.string.understood), null)
                    .show();
            return false;
        }
        if ( documentNumberEditText.getText().toString().trim().isEmpty() ) {
            new SimpleAlertDialog(this, true)
                    .showBackButton(true)
                    .setIcon(R.drawable.ic_warning_red)
                    .setMessage("Debes ingresar el número de documento del titular.")
                    .setYesButton(getString(R.string.understood), null)
                    .show();
            return false;
        }
        return true;
    }

    // Reverse lookup: returns the first key mapped to the given value, or null.
    public <K,V> K getKey(Map<K,V> map, V value) {
        for ( Map.Entry<K,V> entry : map.entrySet()) {
            if ( entry.getValue().equals(value) ) return entry.getKey();
        }
        return null;
    }

    /**
     * Called after a delete succeeds; the status is not inspected, and the screen closes.
     */
    @Override
    public void onSuccess(Status status) {
        hideLoading();
        finish();
    }

    /**
     * Called after a create or update succeeds; the returned account is not used, and the screen
     * closes.
     */
    @Override
    public void onSuccess(BankAccount account) {
        hideLoading();
        finish();
    }

    /**
     * On failure the screen stays open with the form intact, so the user can retry the same
     * action.
     */
    @Override
    public void onError(Throwable error) {
        hideLoading();
        new SimpleAlertDialog(this, false)
                .showBackButton(true)
                .setIcon(R.drawable.ic_warning_red)
                .setMessage("Ha ocurrido un error, por favor inténtalo nuevamente.")
                .setYesButton(getString(R.string.understood), null)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Detaching first lets the presenter drop its pending subscriptions before the activity is
        // torn down.
        presenter.onDetach();
        // Cleared before super once the screen is closed, so the static account does not outlive
        // it or leak into the next launch; a screen recreated after a rotation keeps it.
        if ( isFinishing() ) {
            bankAccount = null;
        }
        super.onDestroy();
    }
}
