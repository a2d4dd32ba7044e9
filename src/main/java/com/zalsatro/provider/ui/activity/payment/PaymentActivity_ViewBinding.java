/*
 * Connects PaymentActivity to its layout for ButterKnife. The constructor finds the two checkboxes
 * and two text views by id in source and stores them in the activity's protected fields. It also
 * routes clicks on the Daviplata and Nequi rows to the activity's onClick through debouncing
 * listeners. unbind reverses all of this, and calling it a second time fails.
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

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View daviplataItemView;

  private View nequiItemView;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Without a given root view, lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.daviplataCheckBox = Utils.findRequiredViewAsType(source, R.id.daviplata_check_box, "field 'daviplataCheckBox'", CheckBox.class);
    target.nequiCheckBox = Utils.findRequiredViewAsType(source, R.id.nequi_check_box, "field 'nequiCheckBox'", CheckBox.class);
    target.daviplataAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.daviplata_account_number_text_view, "field 'daviplataAccountNumberTextView'", TextView.class);
    target.nequiAccountNumberTextView = Utils.findRequiredViewAsType(source, R.id.nequi_account_number_text_view, "field 'nequiAccountNumberTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.daviplata_item, "method 'onClick'");
    // The row views are kept only so that unbind can detach their listeners.
    daviplataItemView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap opens the editor
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nequi_item, "method 'onClick'");
    nequiItemView = view;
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
    PaymentActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, and that state makes a
    // second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released once it is gone.
    target.daviplataCheckBox = null;
    target.nequiCheckBox = null;
    target.daviplataAccountNumberTextView = null;
    target.nequiAccountNumberTextView = null;

    // Detaching the listeners stops clicks from reaching an activity that is no longer bound.
    daviplataItemView.setOnClickListener(null);
    daviplataItemView = null;
    nequiItemView.setOnClickListener(null);
    nequiItemView = null;
  }
}
