/*
 * Wires the activity's view fields and button clicks to the inflated layout, and unwires them
 * again in unbind. The constructor looks up each required view by id, so a view that is missing or
 * of the wrong type fails at bind time instead of on first use. The delete and save buttons both
 * forward clicks to the activity's single onClick through debouncing listeners. The two button
 * views are kept as fields so unbind can remove their listeners.
 */
package com.zalsatro.provider.ui.activity.payment.phone_bank_account;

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

public class PhoneBankAccountActivity_ViewBinding implements Unbinder {
  private PhoneBankAccountActivity target;

  private View deleteButtonView;

  private View saveButtonView;

  @UiThread
  public PhoneBankAccountActivity_ViewBinding(PhoneBankAccountActivity target) {
    // Binding against the window's decor view lets lookups reach every view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBankAccountActivity_ViewBinding(final PhoneBankAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.userNameEditText = Utils.findRequiredViewAsType(source, R.id.user_name_edit_text, "field 'userNameEditText'", EditText.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phone_number_edit_text, "field 'phoneNumberEditText'", EditText.class);
    target.documentTypeSpinner = Utils.findRequiredViewAsType(source, R.id.document_type_spinner, "field 'documentTypeSpinner'", Spinner.class);
    target.documentNumberEditText = Utils.findRequiredViewAsType(source, R.id.document_number_edit_text, "field 'documentNumberEditText'", EditText.class);
    // The delete button is looked up once and serves both as the bound field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onClick'");
    target.deleteButton = Utils.castView(view, R.id.delete_button, "field 'deleteButton'", Button.class);
    deleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The save button has no field on the activity, so it is found here only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneBankAccountActivity target = this.target;
    // A second unbind is rejected, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEditText = null;
    target.phoneNumberEditText = null;
    target.documentTypeSpinner = null;
    target.documentNumberEditText = null;
    target.deleteButton = null;

    // Listeners are removed so the button views no longer hold references to the activity after
    // unbinding.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
