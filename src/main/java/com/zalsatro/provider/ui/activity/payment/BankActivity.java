/*
 * Shows the user's linked payout accounts in three slots (a regular bank account, Daviplata and
 * Nequi) and lets the user pick which one is primary. Each onResume asks BankPresenter for the
 * account list. The list arrives in onSuccess(List), is kept in the bankAccounts field, and
 * setCheckboxes redraws all three slots from it. Tapping a slot opens an editor screen, handing it
 * a stripped-down copy of the matching account through a static field. Pressing an unchecked box
 * either asks to make that account primary or, when no such account exists yet, opens the editor
 * to create one. Choosing a primary flips the flag on every cached account and sends one update
 * per account.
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
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.ui.activity.payment.bank_account.BankAccountActivity;
import com.zalsatro.provider.ui.activity.payment.phone_bank_account.PhoneBankAccountActivity;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class BankActivity extends BaseActivity implements BankIView {
    @BindView(R.id.bank_check_box)
    protected CheckBox bankCheckBox;
    @BindView(R.id.daviplata_check_box)
    protected CheckBox daviplataCheckBox;
    @BindView(R.id.nequi_check_box)
    protected CheckBox nequiCheckBox;
    @BindView(R.id.bank_account_number_text_view)
    protected TextView bankAccountNumberTextView;
    @BindView(R.id.daviplata_account_number_text_view)
    protected TextView daviplataAccountNumberTextView;
    @BindView(R.id.nequi_account_number_text_view)
    protected TextView nequiAccountNumberTextView;

    /**
     * Attached in initView; its callbacks arrive on the main thread and land in onSuccess or
     * onError.
     */
    private BankPresenter<BankIView> presenter = new BankPresenter<>();
    /**
     * Starts empty, so lookups before the first load find nothing; each non-null list from the
     * presenter replaces it rather than merging.
     */
    private List<BankAccount> bankAccounts = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        presenter.attachView(this);

        setToolbarTitle(R.string.payment_bank_linking);

        // One shared listener serves all three boxes; onCheckedChanged tells them apart by
        // reference.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (checkbox, isChecked) -> onCheckedChanged(checkbox, isChecked);
        bankCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        daviplataCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
        nequiCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the slots after returning from an editor screen; the
        // spinner shown here is hidden in onSuccess or onError.
        showLoading();
        presenter.getBankAccounts(null);
    }

    /**
     * Open corresponding view depending on the item clicked by the user
     * @param view View
     */
    @OnClick({R.id.bank_account_item, R.id.daviplata_item, R.id.nequi_item})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bank_account_item:
                // A null type picks the first account that is neither Nequi nor Daviplata; when
                // there is no match the editor receives null and starts a new account.
                openBankAccount(getBankAccount(null));
                break;
            case R.id.daviplata_item:
                openDaviplata(getBankAccount("Daviplata"));
                break;
            case R.id.nequi_item:
                openNequi(getBankAccount("Nequi"));
                break;
        }
    }

    /**
     * Manage an answer for the operation of getting the bank accounts
     * @param bankAccounts List<BankAccount>
     */
    @Override
    public void onSuccess(List<BankAccount> bankAccounts) {
        // A null list keeps the previous cache, so the slots are redrawn from the old data.
        if (bankAccounts != null) {
            this.bankAccounts = bankAccounts;
        }
        setCheckboxes();

        hideLoading();

        // Reads the argument, not the field, so the banner flag is true for a null or empty result
        // even though the cached list is kept.
        SharedHelper.putKey(this, "SHOW_BANK_ACCOUNT_BANNER", bankAccounts == null || bankAccounts.isEmpty());
    }

    /**
     * Called after a bank account was updated; nothing to do here.
     * @param bankAccount BankAccount
     */
    @Override
    public void onSuccess(BankAccount bankAccount) {

    }

    @Override
    public void onError(Throwable throwable) {
        hideLoading();
        // A load failure leaves nothing to show, so this dialog has no back button and its only
        // button closes the screen; other failures, such as an update, get a dismissible message.
        if (throwable instanceof GettingBankAccountException) {
            new SimpleAlertDialog(this, false)
                    .showBackButton(false)
                    .setIcon(R.drawable.ic_warning_red)
                    .setMessage("Ha ocurrido un error al cargar la información de tu cuentas, por favor inténtalo nuevamente.")
                    .setYesButton(getString(R.string.understood), () -> finish())
                    .show();
        } else {
            new SimpleAlertDialog(this, false)
                    .showBackButton(true)
                    .setIcon(R.drawable.ic_warning_red)
                    .setMessage("Ha ocurrido un error, por favor inténtalo nuevamente.")
                    .setYesButton(getString(R.string.understood), null)
                    .show();
        }
    }

    // A null account type selects the regular bank account (neither Nequi nor Daviplata)
    private BankAccount getBankAccount(String accountType) {
        // Returns the first match in list order, comparing types case-insensitively. Example: with
        // types 'NEQUI' and 'Savings' cached, getBankAccount(null) returns the 'Savings' account
        // and getBankAccount("Nequi") returns the 'NEQUI' one; an empty list gives null.
        for (BankAccount bankAccount : bankAccounts) {
            if (accountType == null && !"Nequi".equalsIgnoreCase(bankAccount.getAccountType()) &&
                    !"Daviplata".equalsIgnoreCase(bankAccount.getAccountType())) {
                return bankAccount;
            } else if (bankAccount.getAccountType().equalsIgnoreCase(accountType)) {
                return bankAccount;
            }
        }
        return null;
    }

    /**
     * isPressed is true only while the user is touching the box, so the setChecked calls in
     * setCheckboxes pass through here without opening dialogs.
     */
    private void onCheckedChanged(CompoundButton view, boolean isChecked) {
        if (view.isPressed()) {
            // Undo the user's toggle; the check state is set again once the choice is confirmed
            view.setChecked(false);

            // Each slot follows the same pattern: an existing account gets a yes/no prompt whose
            // yes makes it primary, while a missing account opens the editor with null so a new
            // one is created.
            if (view == bankCheckBox) {
                BankAccount bankAccount = getBankAccount(null);
                if (bankAccount != null) {
                    new SimpleAlertDialog(this, false)
                            .showBackButton(true)
                            .setIcon(R.drawable.ic_question_blue)
                            .setMessage("¿Deseas establecer " + bankAccount.getBankName() + " como tu cuenta principal?")
                            .setYesButton(getString(R.string.yes), () -> setBankAccountAsPrimary(bankAccount))
                            .setNoButton(getString(R.string.no), null)
                            .show();
                } else {
                    openBankAccount(null);
                }
            } else if (view == daviplataCheckBox) {
                BankAccount bankAccount = getBankAccount("Daviplata");
                if (bankAccount != null) {
                    new SimpleAlertDialog(this, false)
                            .showBackButton(true)
                            .setIcon(R.drawable.ic_question_blue)
                            .setMessage("¿Deseas establecer Daviplata como tu cuenta principal?")
                            .setYesButton(getString(R.string.yes), () -> setDaviplataAsPrimary(bankAccount))
                            .setNoButton(getString(R.string.no), null)
                            .show();
                } else {
                    openDaviplata(null);
                }
            } else {
                // Any box other than the bank or Daviplata box is treated as the Nequi box.
                BankAccount bankAccount = getBankAccount("Nequi");
                if (bankAccount != null) {
                    new SimpleAlertDialog(this, false)
                            .showBackButton(true)
                            .setIcon(R.drawable.ic_question_blue)
                            .setMessage("¿Deseas establecer Nequi como tu cuenta principal?")
                            .setYesButton(getString(R.string.yes), () -> setNequiAsPrimary(bankAccount))
                            .setNoButton(getString(R.string.no), null)
                            .show();
                } else {
                    openNequi(null);
                }
            }
        }
    }

    /**
     * The three set...AsPrimary methods do the same thing; setCheckboxes runs right after
     * setPrimary so the boxes reflect the local flags without waiting for the server replies.
     */
    private void setBankAccountAsPrimary(BankAccount bankAccount) {
        setPrimary(bankAccount);
        setCheckboxes();
    }

    private void setDaviplataAsPrimary(BankAccount bankAccount) {
        setPrimary(bankAccount);
        setCheckboxes();
    }

    private void setNequiAsPrimary(BankAccount bankAccount) {
        setPrimary(bankAccount);
        setCheckboxes();
    }

    /**
     * Hands the editor a new object holding only the id and primary flag, leaving the cached
     * account untouched. With no existing account, the new one is primary only when nothing is
     * cached, so the very first linked account becomes primary.
     */
    private void openBankAccount(BankAccount bankAccount) {
        BankAccount newBankAccount;
        if (bankAccount == null) {
            newBankAccount = new BankAccount();
            newBankAccount.setPrimary(bankAccounts.isEmpty());
        } else {
            newBankAccount = new BankAccount();
            newBankAccount.setId(bankAccount.getId());
            newBankAccount.setPrimary(bankAccount.isPrimary());
        }

        // Passed through a static field rather than the Intent, so it must be set before
        // startActivity.
        BankAccountActivity.bankAccount = newBankAccount;

        Intent intent = new Intent(this, BankAccountActivity.class);
        startActivity(intent);
    }

    private void openDaviplata(BankAccount bankAccount) {
        BankAccount newDaviplata;
        if (bankAccount == null) {
            newDaviplata = new BankAccount();
            newDaviplata.setPrimary(bankAccounts.isEmpty());
        } else {
            newDaviplata = new BankAccount();
            newDaviplata.setId(bankAccount.getId());
            newDaviplata.setPrimary(bankAccount.isPrimary());
        }

        PhoneBankAccountActivity.bankAccount = newDaviplata;

        Intent intent = new Intent(this, PhoneBankAccountActivity.class);
        // PhoneBankAccountActivity serves both phone-number account types; this extra tells it
        // which one to edit.
        intent.putExtra("ACCOUNT_TYPE", "Daviplata");
        startActivity(intent);
    }

    private void openNequi(BankAccount bankAccount) {
        BankAccount newNequi;
        if (bankAccount == null) {
            newNequi = new BankAccount();
            newNequi.setPrimary(bankAccounts.isEmpty());
        } else {
            newNequi = new BankAccount();
            newNequi.setId(bankAccount.getId());
            newNequi.setPrimary(bankAccount.isPrimary());
        }

        PhoneBankAccountActivity.bankAccount = newNequi;

        Intent intent = new Intent(this, PhoneBankAccountActivity.class);
        intent.putExtra("ACCOUNT_TYPE", "Nequi");
        startActivity(intent);
    }

    /**
     * Resets every slot to unchecked and hidden first, so a slot whose account has left the list
     * is cleared rather than left stale.
     */
    private void setCheckboxes() {
        bankAccountNumberTextView.setVisibility(View.GONE);
        daviplataAccountNumberTextView.setVisibility(View.GONE);
        nequiAccountNumberTextView.setVisibility(View.GONE);

        bankCheckBox.setChecked(false);
        BankAccount bankAccount = getBankAccount(null);
        if (bankAccount != null) {
            bankCheckBox.setChecked(bankAccount.isPrimary());

            if (bankAccount.getAccountNumber() != null) {
                bankAccountNumberTextView.setVisibility(View.VISIBLE);
                // Shows only the last four characters after a mask, e.g. '1234567890' becomes
                // '****7890'.
                bankAccountNumberTextView.setText("****" + bankAccount.getAccountNumber().substring(bankAccount.getAccountNumber().length() - 4));
            }
        }
        // A checked box is disabled so the primary can't be unselected; the user changes it by
        // pressing another slot.
        bankCheckBox.setEnabled(!bankCheckBox.isChecked());

        daviplataCheckBox.setChecked(false);
        bankAccount = getBankAccount("Daviplata");
        if (bankAccount != null) {
            daviplataCheckBox.setChecked(bankAccount.isPrimary());

            if (bankAccount.getAccountNumber() != null) {
                daviplataAccountNumberTextView.setVisibility(View.VISIBLE);
                daviplataAccountNumberTextView.setText("****" + bankAccount.getAccountNumber().substring(bankAccount.getAccountNumber().length() - 4));
            }
        }
        daviplataCheckBox.setEnabled(!daviplataCheckBox.isChecked());

        nequiCheckBox.setChecked(false);
        bankAccount = getBankAccount("Nequi");
        if (bankAccount != null) {
            nequiCheckBox.setChecked(bankAccount.isPrimary());

            if (bankAccount.getAccountNumber() != null) {
                nequiAccountNumberTextView.setVisibility(View.VISIBLE);
                nequiAccountNumberTextView.setText("****" + bankAccount.getAccountNumber().substring(bankAccount.getAccountNumber().length() - 4));
            }
        }
        nequiCheckBox.setEnabled(!nequiCheckBox.isChecked());
    }

    /**
     * Marks as primary only the cached object identical to the argument (reference comparison) and
     * clears the flag on the rest. It then sends an update for every account, so three cached
     * accounts mean three requests; each reply goes to onSuccess(BankAccount), which does nothing.
     */
    private void setPrimary(BankAccount bankAccount) {
        for (BankAccount account : bankAccounts) {
            account.setPrimary(account == bankAccount);

            presenter.updateBankAccount(account);
        }
    }

    /**
     * Marker the presenter sends to onError for any list-loading failure; it selects the dialog
     * that closes the screen.
     */
    static class GettingBankAccountException extends Throwable {

    }
}
