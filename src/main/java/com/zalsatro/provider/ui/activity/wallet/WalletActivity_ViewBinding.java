/*
 * ButterKnife binding for WalletActivity. The constructor finds each bound id in the given view
 * tree, assigns the activity's fields, and routes clicks on ivRequestMoney and addAmount to
 * onViewClicked. unbind undoes this by nulling the fields and removing both listeners, and it may
 * run only once.
 */
package com.zalsatro.provider.ui.activity.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View ivRequestMoneyView;

  private View addAmountView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // The window's decor view is used as the root, so the content layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if the id is absent, and the description string is included in the
    // error message.
    view = Utils.findRequiredView(source, R.id.ivRequestMoney, "field 'ivRequestMoney' and method 'onViewClicked'");
    target.ivRequestMoney = Utils.castView(view, R.id.ivRequestMoney, "field 'ivRequestMoney'", ImageView.class);
    ivRequestMoneyView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap gives one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.walletBalance = Utils.findRequiredViewAsType(source, R.id.wallet_balance, "field 'walletBalance'", TextView.class);
    target.walletRv = Utils.findRequiredViewAsType(source, R.id.wallet_rv, "field 'walletRv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", TextView.class);
    target.etRequestAmt = Utils.findRequiredViewAsType(source, R.id.etRequestAmt, "field 'etRequestAmt'", EditText.class);
    // addAmount has no field, only a click method, so its view is kept solely so unbind can detach
    // the listener.
    view = Utils.findRequiredView(source, R.id.addAmount, "method 'onViewClicked'");
    addAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivRequestMoney = null;
    target.walletBalance = null;
    target.walletRv = null;
    target.errorLayout = null;
    target.etRequestAmt = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    ivRequestMoneyView.setOnClickListener(null);
    ivRequestMoneyView = null;
    addAmountView.setOnClickListener(null);
    addAmountView = null;
  }
}
