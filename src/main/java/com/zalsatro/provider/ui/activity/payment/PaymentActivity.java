/*
 * Shows the provider's Nequi and Daviplata payment accounts as two checkboxes with masked account
 * numbers, and lets the user switch whether each one accepts payments. Each onResume asks
 * BankPresenter for the account list, and onSuccess stores it in bankAccounts before setCheckboxes
 * redraws both rows from it. A user tap on a box asks for confirmation, then flips the account's
 * flag through toggle and the presenter. Tapping a row, or checking a type that has no account
 * yet, opens PhoneBankAccountActivity and hands the account over through that class's static
 * bankAccount field.
 */
package com.zalsatro.provider.ui.activity.payment;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.ui.activity.payment.phone_bank_account.PhoneBankAccountActivity;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends BaseActivity implements BankIView {

    @BindView(R.id.nequi_check_box)
    protected CheckBox nequiCheckBox;
    @BindView(R.id.daviplata_check_box)
    protected CheckBox daviplataCheckBox;
    @BindView(R.id.nequi_account_number_text_view)
    protected TextView nequiAccountNumberTextView;
    @BindView(R.id.daviplata_account_number_text_view)
    protected TextView daviplataAccountNumberTextView;

    private BankPresenter<BankIView> presenter = new BankPresenter<>();
    /**
     * Last list returned by the presenter; it starts empty, so lookups made before the first load
     * find nothing.
     */
    private List<BankAccount> bankAccounts = new ArrayList<>();

    /**
     * Returns the first account whose type matches accountType, ignoring case. A null accountType
     * instead returns the first account that is neither Nequi nor Daviplata. For example, with the
     * list [NEQUI, savings], the query "Nequi" gives the first entry and null gives the second.
     */
    private BankAccount getBankAccount(String accountType) {
        for (BankAccount ba : bankAccounts) {
            if (accountType == null && (!"Nequi".equalsIgnoreCase(ba.getAccountType()) && !"Daviplata".equalsIgnoreCase(ba.getAccountType()))) {
                return ba;
            } else if (ba.getAccountType().equalsIgnoreCase(accountType)) {
                return ba;
            }
        }

        return null;
    }

    /**
     * Shared listener for both boxes; any box that is not daviplataCheckBox is treated as the
     * Nequi box.
     */
    private void onCheckChanged(final CompoundButton checkBox, boolean checked) {
        // Only changes made while the box is pressed, that is by the user's touch, go further. The
        // setChecked calls from setCheckboxes and from the No button therefore do not reopen a
        // dialog.
        if (checkBox.isPressed()) {

            if (checkBox == daviplataCheckBox) {
                final BankAccount bankAccount = getBankAccount("Daviplata");
                if (bankAccount != null) {
                    // The box has already flipped when this runs, so an unchecked box means the
                    // user wants to remove it. No flips the box back and leaves the account
                    // unchanged; Yes saves the flip.
                    new SimpleAlertDialog(this, false)
                            .showBackButton(true)
                            .setIcon(R.drawable.ic_question_blue)
                            .setMessage(!checkBox.isChecked() ? "¿Deseas remover Daviplata de tus métodos adicionales de pago?" : "¿Deseas establecer Daviplata como método adicional de pago?")
                            .setYesButton(getString(R.string.yes), () -> toggleDaviplata(bankAccount))
                            .setNoButton(getString(R.string.no), () -> checkBox.setChecked(!checkBox.isChecked()))
                            .show();
                } else {
                    // With no Daviplata account there is nothing to toggle, so the user is sent to
                    // create one; the list reload in onResume redraws the box on return.
                    openDaviplata(null);
                }
            } else {
                final BankAccount bankAccount = getBankAccount("Nequi");
                if (bankAccount != null) {
                    new SimpleAlertDialog(this, false)
                            .showBackButton(true)
                            .setIcon(R.drawable.ic_question_blue)
                            .setMessage(!checkBox.isChecked() ? "¿Deseas remover Nequi de tus métodos adicionales de pago?" : "¿Deseas establecer Nequi como método adicional de pago?")
                            .setYesButton(getString(R.string.yes), () -> toggleNequi(bankAccount))
                            .setNoButton(getString(R.string.no), () -> checkBox.setChecked(!checkBox.isChecked()))
                            .show();
                } else {
                    openNequi(null);
                }
            }
        }
    }

    private void toggleDaviplata(BankAccount bankAccount) {
        // Toggling and redrawing at once makes the box reflect the new flag before the server
        // answers.
        toggle(bankAccount);
        setCheckboxes();
    }

    private void toggleNequi(BankAccount bankAccount) {
        toggle(bankAccount);
        setCheckboxes();
    }

    private void openDaviplata(BankAccount bankAccount) {
        // The editor receives a fresh object rather than the listed one, with only the id and
        // acceptPayments copied over.
        PhoneBankAccountActivity.bankAccount = bankAccount == null ? new BankAccount() : new BankAccount();
        if (bankAccount == null) {
            // A new account accepts payments only when the user has no accounts at all: an empty
            // list gives true, and one existing bank account gives false.
            PhoneBankAccountActivity.bankAccount.setAcceptPayments(bankAccounts.isEmpty());
        } else {
            PhoneBankAccountActivity.bankAccount.setId(bankAccount.getId());
            PhoneBankAccountActivity.bankAccount.setAcceptPayments(bankAccount.isAcceptPayments());
        }
        Intent intent = new Intent(this, PhoneBankAccountActivity.class);
        // The account type travels as an intent extra, while the account data travels through the
        // static field.
        intent.putExtra("ACCOUNT_TYPE", "Daviplata");
        startActivity(intent);
    }

    private void openNequi(BankAccount bankAccount) {
        PhoneBankAccountActivity.bankAccount = bankAccount == null ? new BankAccount() : new BankAccount();
        if (bankAccount == null) {
            PhoneBankAccountActivity.bankAccount.setAcceptPayments(bankAccounts.isEmpty());
        } else {
            PhoneBankAccountActivity.bankAccount.setId(bankAccount.getId());
            PhoneBankAccountActivity.bankAccount.setAcceptPayments(bankAccount.isAcceptPayments());
        }
        Intent intent = new Intent(this, PhoneBankAccountActivity.class);
        intent.putExtra("ACCOUNT_TYPE", "Nequi");
        startActivity(intent);
    }

    /**
     * Hides and unchecks both rows first, so an account missing from the latest list leaves no
     * stale state behind. Each row is then filled in from its account if one exists.
     */
    private void setCheckboxes() {
        daviplataAccountNumberTextView.setVisibility(View.GONE);
        nequiAccountNumberTextView.setVisibility(View.GONE);

        daviplataCheckBox.setChecked(false);
        BankAccount bankAccount = getBankAccount("Daviplata");
        if (bankAccount != null) {
            daviplataCheckBox.setChecked(bankAccount.isAcceptPayments());
            if (bankAccount.getAccountNumber() != null) {
                daviplataAccountNumberTextView.setVisibility(View.VISIBLE);
                // Shows only the last four characters, so "3001234567" becomes "****4567".
                daviplataAccountNumberTextView.setText("****" + bankAccount.getAccountNumber().substring(bankAccount.getAccountNumber().length() - 4));
            }
        }

        nequiCheckBox.setChecked(false);
        bankAccount = getBankAccount("Nequi");
        if (bankAccount != null) {
            nequiCheckBox.setChecked(bankAccount.isAcceptPayments());
            if (bankAccount.getAccountNumber() != null) {
                nequiAccountNumberTextView.setVisibility(View.VISIBLE);
                nequiAccountNumberTextView.setText("****" + bankAccount.getAccountNumber().substring(bankAccount.getAccountNumber().length() - 4));
            }
        }
    }

    /**
     * Changes the flag on the object inside bankAccounts before the request. If the update fails,
     * onError reloads the list so the screen shows the stored state again.
     */
    private void toggle(BankAccount bankAccount) {
        bankAccount.setAcceptPayments(!bankAccount.isAcceptPayments());
        presenter.updateBankAccount(bankAccount);
    }

    /**
     * Tapping a row opens the editor for that account type; a missing account is passed as null,
     * which starts a new one.
     */
    @OnClick({R.id.daviplata_item, R.id.nequi_item})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.daviplata_item:
                openDaviplata(getBankAccount("Daviplata"));
                break;
            case R.id.nequi_item:
                openNequi(getBankAccount("Nequi"));
                break;
        }
    }

    @Override
    public void initView() {
        // Binding must come first, because the checkbox fields used below are null until then.
        ButterKnife.bind(this);
        presenter.attachView(this);
        setToolbarTitle(R.string.payment_methods);

        CompoundButton.OnCheckedChangeListener listener = this::onCheckChanged;
        daviplataCheckBox.setOnCheckedChangeListener(listener);
        nequiCheckBox.setOnCheckedChangeListener(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();

        // A failure to load the accounts closes the screen, because there is no list to show.
        // Other errors keep the user here and load the accounts again.
        if (e instanceof BankActivity.GettingBankAccountException) {
            new SimpleAlertDialog(this, false)
                    .showBackButton(false)
                    .setIcon(R.drawable.ic_warning_red)
                    .setMessage("Ha ocurrido un error al cargar la información de tu cuentas, por favor inténtalo nuevamente.")
                    .setYesButton(getString(R.string.understood), this::finish)
                    .show();
        } else {
            new SimpleAlertDialog(this, false)
                    .showBackButton(true)
                    .setIcon(R.drawable.ic_warning_red)
                    .setMessage("Ha ocurrido un error, por favor inténtalo nuevamente.")
                    .setYesButton(getString(R.string.understood), null)
                    .show();
            // A refused update leaves a flag flipped in the list; reloading redraws the stored
            // state.
            presenter.getBankAccounts(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        showLoading();
        // Reloads every time the screen comes back, so changes made in PhoneBankAccountActivity
        // appear. The loading indicator is hidden in onSuccess or onError.
        presenter.getBankAccounts(null);
    }

    @Override
    public void onSuccess(BankAccount model) {

    }

    @Override
    public void onSuccess(List<BankAccount> models) {
        // A null list keeps the previous accounts, yet the rows are still redrawn and loading
        // ends.
        if (models != null) {
            bankAccounts = models;
        }

        setCheckboxes();
        hideLoading();
    }
}
