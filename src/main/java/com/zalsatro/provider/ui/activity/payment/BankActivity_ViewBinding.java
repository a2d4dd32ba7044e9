/*
 * Wires BankActivity to its layout. It looks up the three checkboxes and the three account-number
 * labels into the activity's fields, and attaches click listeners on the three slot items that
 * forward to BankActivity.onClick. unbind reverses this by clearing the fields and listeners; it
 * may run once, and a second call throws IllegalStateException.
 */
package com.zalsatro.provider.ui.activity.payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class BankActivity_ViewBinding implements Unbinder {
  private BankActivity target;

  private View bankAccountItemView;

  private View daviplataItemView;

  private View nequiItemView;

  @UiThread
  public BankActivity_ViewBinding(BankActivity target) {
    // Uses the activity's whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankActivity_ViewBinding(final BankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or holds a view of another type,
    // so the layout must contain all these views.
    target.bankCheckBox = Utils.findRequiredViewAsType(source, R.id.bank_check_box, "field 'bankCheckBox'", CheckBox.class);
    target.daviplataCheckBox = Utils.findRequiredViewAsType(source, R.id.daviplata_check_box, "field 'daviplataCheckBox'", CheckBox.class);
    target.nequiCheckBox = Utils.findRequiredViewAsType(source, R.id.nequi_check_box, "field 'nequiCheckBox'", CheckBox.class);
    target.bankAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.bank_account_number_text_view, "field 'bankAccountNumberTextView'", TextView.class);
    target.daviplataAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.daviplata_account_number_text_view, "field 'daviplataAccountNumberTextView'", TextView.class);
    target.nequiAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.nequi_account_number_text_view, "field 'nequiAccountNumberTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bank_account_item, "method 'onClick'");
    // The item views are kept so unbind can detach their listeners.
    bankAccountItemView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on a slot is
    // handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.daviplata_item, "method 'onClick'");
    daviplataItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.nequi_item, "method 'onClick'");
    nequiItemView = view;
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
    // Nulls the activity's fields and this binding's references so neither keeps the views after
    // unbind.
    BankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankCheckBox = null;
    target.daviplataCheckBox = null;
    target.nequiCheckBox = null;
    target.bankAccountNumberTextView = null;
    target.daviplataAccountNumberTextView = null;
    target.nequiAccountNumberTextView = null;

    // Listeners are removed before the references are dropped, so clicks on the old views no
    // longer reach the activity.
    bankAccountItemView.setOnClickListener(null);
    bankAccountItemView = null;
    daviplataItemView.setOnClickListener(null);
    daviplataItemView = null;
    nequiItemView.setOnClickListener(null);
    nequiItemView = null;
  }
}
