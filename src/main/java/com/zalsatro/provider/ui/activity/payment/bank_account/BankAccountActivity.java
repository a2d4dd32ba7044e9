/*
 * A form that creates, updates or deletes one bank account, which is handed in through the static
 * bankAccount field. initView fills the bank, account type and document type spinners and copies
 * any existing values into the form. Save validates the form, writes the values into that same
 * object, and either creates it or, after a confirmation, updates it. Delete removes the account
 * by id. Each success callback from BankAccountPresenter closes the screen, while errors keep the
 * form open for another try.
 */
package com.zalsatro.provider.ui.activity.payment.bank_account;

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

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BankAccountActivity extends BaseActivity implements BankAccountIView {

    @BindView(R.id.user_name_edit_text)
    protected EditText userNameEditText;
    @BindView(R.id.bank_name_spinner)
    protected Spinner bankNameSpinner;
    @BindView(R.id.account_type_spinner)
    protected Spinner accountTypeSpinner;
    @BindView(R.id.account_number_edit_text)
    protected EditText accountNumberEditText;
    @BindView(R.id.document_type_spinner)
    protected Spinner documentTypeSpinner;
    @BindView(R.id.document_number_edit_text)
    protected EditText documentNumberEditText;
    @BindView(R.id.delete_button)
    protected Button deleteButton;

    private BankAccountPresenter<BankAccountActivity> presenter = new BankAccountPresenter<>();
    /**
     * Maps each spinner label to the code stored on the account, for example "Ahorros" to
     * "savings". documentTypes works the same way.
     */
    private Map<String, String> accountTypes;
    private Map<String, String> documentTypes;
    private List<String> bankNames;
    /**
     * Set by the caller before launch and cleared when the screen closes. Save assumes it is
     * non-null.
     */
    public static BankAccount bankAccount;

    /**
     * Position 0 holds the "Seleccionar" placeholder, which isFormValid rejects, so it must remain
     * first in the list.
     */
    private List<String> getBankNames() {
        List<String> names = new ArrayList<>();

        names.add("Seleccionar");
        names.add("BBVA Colombia");
        names.add("Bancamia S.A.");
        names.add("Banco AV Villas");
        names.add("Banco Agrario");
        names.add("Banco Caja Social BCSC SA");
        names.add("Banco Cooperativo Coopcentral");
        names.add("Banco Davivienda SA");
        names.add("Banco Falabella SA");
        names.add("Banco GNB Sudameris");
        names.add("Banco Pichincha");
        names.add("Banco Popular");
        names.add("Banco Procredit Colombia");
        names.add("Banco Santander");
        names.add("Banco Serfinanza");
        names.add("Banco W S.A.");
        names.add("Banco de Bogotá");
        names.add("Banco de Occidente");
        names.add("Bancoldex S.A.");
        names.add("Bancolombia");
        names.add("Bancoomeva");
        names.add("Confiar Cooperativa Financiera");
        names.add("Daviplata");
        names.add("Itau");
        names.add("Itau antes Corpbanca");
        names.add("Rappipay");
        names.add("Scotiabank Colpatria S.A.");

        return names;
    }

    @OnClick({R.id.save_button, R.id.delete_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_button:
                if (bankAccount != null) {
                    showLoading();
                    presenter.deleteBankAccount(bankAccount.getId());
                }
                break;
            case R.id.save_button:
                // Save stops at validation; the spinners for account type and document type always
                // have a real selection, so only the text fields and bank are checked.
                if (isFormValid()) {
                    // The form writes into the shared object before any request, so after a failed
                    // call the object holds the edited values.
                    bankAccount.setAccountHolderName(userNameEditText.getText().toString().trim());
                    bankAccount.setBankName(bankNameSpinner.getSelectedItem().toString());
                    // The label shown in the spinner is turned back into its code, so "Corriente"
                    // is stored as "checkings".
                    bankAccount.setAccountType(accountTypes.get(accountTypeSpinner.getSelectedItem().toString()));
                    // Spaces typed inside the number are removed, so "3001 234 567" is sent as
                    // "3001234567".
                    bankAccount.setAccountNumber(accountNumberEditText.getText().toString().replace(" ", "").trim());
                    bankAccount.setDocumentNumber(documentNumberEditText.getText().toString().trim());
                    bankAccount.setDocumentType(documentTypes.get(documentTypeSpinner.getSelectedItem().toString()));

                    // An id above zero marks an account that already exists, which is confirmed
                    // and then updated; an id of 0 is created directly.
                    if (bankAccount.getId() > 0) {
                        new SimpleAlertDialog(this, true)
                                .setIcon(R.drawable.ic_question_red)
                                .setMessage("Los datos de tu cuenta ingresados anteriormente serán reemplazados.\n\n¿Estás seguro de que quieres actualizar la información de tu cuenta?")
                                .setNoButton("Cancelar", null)
                                .setYesButton("Actualizar", () -> updateAccount())
                                .show();
                    } else {
                        showLoading();
                        presenter.createBankAccount(bankAccount);
                    }
                }
                break;
        }
    }

    private void updateAccount() {
        showLoading();
        presenter.updateBankAccount(bankAccount);
    }

    /**
     * Checks the fields in screen order and shows only the first failure, returning false. The
     * account number check ignores spaces, so an entry of only spaces fails.
     */
    private boolean isFormValid() {
        if (userNameEditText.getText().toString().trim().isEmpty()) {
            new SimpleAlertDialog(this, true)
                    .showBackButton(true)
                    .setIcon(R.drawable.ic_warning_red)
                    .setMessage("Debes ingresar el nombre completo del titular.")
                    .setYesButton(getString(R.string.understood), null)
                    .show();

            return false;
        }

        if (bankNameSpinner.getSelectedItemPosition() == 0) {
            new SimpleAlertDialog(this, true)
                    .showBackButton(true)
                    .setIcon(R.drawable.ic_warning_red)
                    .setMessage("Debes seleccionar el banco.")
                    .setYesButton(getString(R.string.understood), null)
                    .show();

            return false;
        }

        if (accountNumberEditText.getText().toString().trim().replace(" ", "").isEmpty()) {
            new SimpleAlertDialog(this, true)
                    .showBackButton(true)
                    .setIcon(R.drawable.ic_warning_red)
                    .setMessage("Debes ingresar el número de cuenta.")
                    .setYesButton(getString(R.string.understood), null)
                    .show();

            return false;
        }

        if (documentNumberEditText.getText().toString().trim().isEmpty()) {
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

    /**
     * Reverse lookup that returns the first key whose value equals the given one. With
     * accountTypes, "checkings" gives "Corriente"; an unknown or null value gives null, and
     * adapter.getPosition then returns -1, so no selection is made.
     */
    public <K, V> K getKey(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays
        // while account and document numbers are shown. It is set here because this runs before
        // the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        return R.layout.activity_bank_account;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);

        getIntent().getExtras();

        setToolbarTitle(getString(R.string.payment_bank_account));

        bankNames = getBankNames();
        // The adapter's position i matches bankNames position i, which is what isFormValid's
        // position-0 check relies on.
        ArrayAdapter<String> bankNamesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, bankNames.toArray(new String[bankNames.size()]));
        bankNamesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bankNameSpinner.setAdapter(bankNamesAdapter);

        // LinkedHashMap keeps insertion order, so the spinner lists "Ahorros" first and selects it
        // by default for a new account.
        accountTypes = new LinkedHashMap<>();
        accountTypes.put("Ahorros", "savings");
        accountTypes.put("Corriente", "checkings");
        ArrayAdapter<String> accountTypesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, accountTypes.keySet().toArray(new String[accountTypes.size()]));
        accountTypesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountTypeSpinner.setAdapter(accountTypesAdapter);

        documentTypes = new LinkedHashMap<>();
        documentTypes.put("Cédula de ciudadanía", "CC");
        documentTypes.put("Cédula de extrangería", "CE");
        ArrayAdapter<String> documentTypesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, documentTypes.keySet().toArray(new String[documentTypes.size()]));
        documentTypesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        documentTypeSpinner.setAdapter(documentTypesAdapter);

        if (bankAccount != null) {
            userNameEditText.setText(bankAccount.getAccountHolderName());
            accountNumberEditText.setText(bankAccount.getAccountNumber());

            // A bank name that is not in the list gives -1, which leaves the placeholder selected,
            // so the user must pick a bank again before saving.
            int bankNamePosition = bankNamesAdapter.getPosition(bankAccount.getBankName());
            if (bankNamePosition >= 0) {
                bankNameSpinner.setSelection(bankNamePosition);
            }

            int accountTypePosition = accountTypesAdapter.getPosition(getKey(accountTypes, bankAccount.getAccountType()));
            if (accountTypePosition >= 0) {
                accountTypeSpinner.setSelection(accountTypePosition);
            }

            int documentTypePosition = documentTypesAdapter.getPosition(getKey(documentTypes, bankAccount.getDocumentType()));
            if (documentTypePosition >= 0) {
                documentTypeSpinner.setSelection(documentTypePosition);
            }

            documentNumberEditText.setText(bankAccount.getDocumentNumber());
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached on every destroy, including a rotation, and attached again in
        // initView.
        presenter.onDetach();
        // Clears the static field once the screen is closed, so that the next launch does not pick
        // up this account; a screen recreated after a rotation keeps it.
        if (isFinishing()) {
            bankAccount = null;
        }
        super.onDestroy();
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();

        // The dialog leaves the form as it is, so the user can retry the same request.
        new SimpleAlertDialog(this, false)
                .showBackButton(true)
                .setIcon(R.drawable.ic_warning_red)
                .setMessage("Ha ocurrido un error, por favor inténtalo nuevamente.")
                .setYesButton(getString(R.string.understood), null)
                .show();
    }

    @Override
    public void onSuccess(BankAccount bankAccount) {
        hideLoading();
        finish();
    }

    @Override
    public void onSuccess(Status status) {
        hideLoading();
        finish();
    }
}
