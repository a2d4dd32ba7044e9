/*
 * Connects BankAccountActivity to its layout for ButterKnife. The constructor finds the three text
 * fields and three spinners by id, and also the delete button, which is stored as a field and
 * wired to onClick. The save button is only wired to onClick. unbind nulls every field, removes
 * both click listeners, and fails if it is called again.
 */
package com.zalsatro.provider.ui.activity.payment.bank_account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class BankAccountActivity_ViewBinding implements Unbinder {
  private BankAccountActivity target;

  private View deleteButtonView;

  private View saveButtonView;

  @UiThread
  public BankAccountActivity_ViewBinding(BankAccountActivity target) {
    // Uses the window's root view, so ids are searched across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAccountActivity_ViewBinding(final BankAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given type,
    // naming the field in the error message.
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.user_name_edit_text, "field 'userNameEditText'", EditText.class);
    target.bankNameSpinner = Utils.findRequiredViewAsType(source, R.id.bank_name_spinner, "field 'bankNameSpinner'", Spinner.class);
    target.accountTypeSpinner = Utils.findRequiredViewAsType(source, R.id.account_type_spinner, "field 'accountTypeSpinner'", Spinner.class);
    target.accountNumberEditText = Utils.findRequiredViewAsType(source, R.id.account_number_edit_text, "field 'accountNumberEditText'", EditText.class);
    target.documentTypeSpinner = Utils.findRequiredViewAsType(source, R.id.document_type_spinner, "field 'documentTypeSpinner'", Spinner.class);
    target.documentNumberEditText = Utils.findRequiredViewAsType(source, R.id.document_number_edit_text, "field 'documentNumberEditText'", EditText.class);
    // One lookup serves two purposes: castView checks that the delete view is a Button for the
    // field, and the same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onClick'");
    target.deleteButton = Utils.castView(view, R.id.delete_button, "field 'deleteButton'", Button.class);
    deleteButtonView = view;
    // Clicks pass through a debouncing listener, so a fast double tap sends only one delete or
    // save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The save button has no field on the activity; it is kept here only so that unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAccountActivity target = this.target;
    // A null target means unbind already ran, and a repeat call is reported as an error instead of
    // being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released after it is gone.
    target.userNameEditText = null;
    target.bankNameSpinner = null;
    target.accountTypeSpinner = null;
    target.accountNumberEditText = null;
    target.documentTypeSpinner = null;
    target.documentNumberEditText = null;
    target.deleteButton = null;

    // Removing listeners keeps late clicks from calling onClick on an unbound activity.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
