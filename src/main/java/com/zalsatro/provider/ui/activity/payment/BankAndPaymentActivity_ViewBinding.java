/*
 * Attaches debounced click listeners to the bank-linking and payment items that forward to
 * BankAndPaymentActivity.onClick. unbind detaches them and throws if it is called a second time.
 */
package com.zalsatro.provider.ui.activity.payment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class BankAndPaymentActivity_ViewBinding implements Unbinder {
  private BankAndPaymentActivity target;

  private View bankLinkingItemView;

  private View paymentItemView;

  @UiThread
  public BankAndPaymentActivity_ViewBinding(BankAndPaymentActivity target) {
    // The decor view of the activity's window is the root searched for both item ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAndPaymentActivity_ViewBinding(final BankAndPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming the onClick method in the
    // message.
    view = Utils.findRequiredView(source, R.id.bank_linking_item, "method 'onClick'");
    bankLinkingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_item, "method 'onClick'");
    paymentItemView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unlike BankActivity's binding, there are no activity fields to clear, only this binding's
    // own references.
    target = null;

    bankLinkingItemView.setOnClickListener(null);
    bankLinkingItemView = null;
    paymentItemView.setOnClickListener(null);
    paymentItemView = null;
  }
}
