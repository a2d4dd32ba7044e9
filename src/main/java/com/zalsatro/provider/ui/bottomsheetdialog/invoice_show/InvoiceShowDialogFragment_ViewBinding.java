/*
 * Connects InvoiceShowDialogFragment to its inflated layout. The constructor assigns twelve text
 * views to the fragment's fields and adds debounced click listeners to the back arrow and the help
 * view. Both listeners call the fragment's onViewClicked with the clicked view. Each lookup
 * throws, naming the field or method, if the id is missing or the view has the wrong type. unbind
 * clears the same fields and listeners, and it can run only once.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.invoice_show;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class InvoiceShowDialogFragment_ViewBinding implements Unbinder {
  private InvoiceShowDialogFragment target;

  /**
   * backArrowView and helpView are kept only so unbind can remove their listeners, since the
   * fragment has no fields for them.
   */
  private View backArrowView;

  private View helpView;

  @UiThread
  public InvoiceShowDialogFragment_ViewBinding(final InvoiceShowDialogFragment target,
      View source) {
    this.target = target;

    // This local is reused for both clickable views, because each needs the plain View to attach a
    // listener to.
    View view;
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTextView'", TextView.class);
    target.basicFareTextView = Utils.findRequiredViewAsType(source, R.id.basic_fare_text_view, "field 'basicFareTextView'", TextView.class);
    target.minimalFareTextView = Utils.findRequiredViewAsType(source, R.id.minimal_fare_text_view, "field 'minimalFareTextView'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance_text_view, "field 'distance'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'duration'", TextView.class);
    target.nocturnalTextView = Utils.findRequiredViewAsType(source, R.id.nocturnal_fare_text_view, "field 'nocturnalTextView'", TextView.class);
    target.airportTextView = Utils.findRequiredViewAsType(source, R.id.airport_fare_text_view, "field 'airportTextView'", TextView.class);
    target.cancellationTextView = Utils.findRequiredViewAsType(source, R.id.cancellation_fare_text_view, "field 'cancellationTextView'", TextView.class);
    target.tollTextView = Utils.findRequiredViewAsType(source, R.id.toll_fare_text_view, "field 'tollTextView'", TextView.class);
    target.subtotalTextView = Utils.findRequiredViewAsType(source, R.id.subtotal_text_view, "field 'subtotalTextView'", TextView.class);
    target.couponTextView = Utils.findRequiredViewAsType(source, R.id.coupon_text_view, "field 'couponTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_text_view, "field 'totalTextView'", TextView.class);
    // The description names only the method because this view has no field, and that text is what
    // the exception reports if the id is missing.
    view = Utils.findRequiredView(source, R.id.back_arrow_image_view, "method 'onViewClicked'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets the fragment's single handler choose the action by the
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_text_view, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceShowDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a second call fails at the check
    // above.
    this.target = null;

    target.dateTextView = null;
    target.basicFareTextView = null;
    target.minimalFareTextView = null;
    target.distance = null;
    target.duration = null;
    target.nocturnalTextView = null;
    target.airportTextView = null;
    target.cancellationTextView = null;
    target.tollTextView = null;
    target.subtotalTextView = null;
    target.couponTextView = null;
    target.totalTextView = null;

    // Removing each listener drops the anonymous class's hold on the fragment, which it captured
    // through the final target parameter.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
