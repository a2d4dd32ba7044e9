/*
 * Binds ContractFragment's text view and attaches click listeners to the back arrow and the
 * show-contract view, both forwarding to its onClick. Each lookup throws if the id is missing from
 * the source. unbind nulls the field and removes both listeners, and it throws if called twice.
 */
package com.zalsatro.provider.ui.fragment.contract;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class ContractFragment_ViewBinding implements Unbinder {
  private ContractFragment target;

  private View backArrowView;

  private View showContractView;

  @UiThread
  public ContractFragment_ViewBinding(final ContractFragment target, View source) {
    this.target = target;

    View view;
    target.contractTextView = Utils.findRequiredViewAsType(source, R.id.contract_description, "field 'contractTextView'", TextView.class);
    // The fragment has no field for this view or for the show-contract view, so this class keeps
    // them only to detach the listeners later.
    view = Utils.findRequiredView(source, R.id.back_arrow_image_view, "method 'onClick'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_contract, "method 'onClick'");
    showContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractFragment target = this.target;
    // Clearing target on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contractTextView = null;

    // Removing the listeners releases the fragment, which the anonymous listeners capture.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    showContractView.setOnClickListener(null);
    showContractView = null;
  }
}
