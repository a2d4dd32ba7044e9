/*
 * Connects DailyEarningsFragment to its layout. The constructor looks up each required view,
 * stores it in the fragment's fields and installs click listeners that forward to the fragment's
 * handlers, and unbind undoes all of it. Views that only take clicks are kept in this object's own
 * fields so unbind can detach their listeners later. unbind may be called only once, and
 * afterwards the fragment's view fields are null and must not be used.
 */
package com.zalsatro.provider.ui.activity.earnings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class DailyEarningsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private DailyEarningsFragment target;

  /**
   * This field and the other clickable-view fields below exist only so unbind can remove each
   * listener.
   */
  private View previousWeekImageView;

  private View nextWeekImageView;

  private View helpTextView;

  private View tripsHelpTextView;

  private View timeHelpTextView;

  private View previousBalanceHelpTextView;

  private View totalEarningsHelpTextView;

  private View paymentsButton;

  private View bonusInfoTextView;

  @UiThread
  public DailyEarningsFragment_ViewBinding(final DailyEarningsFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.previous_week_image_view, "field 'previousWeekImageView' and method 'onClick'");
    target.previousWeekImageView = Utils.castView(view, R.id.previous_week_image_view, "field 'previousWeekImageView'", ImageView.class);
    previousWeekImageView = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another, so a quick
    // double tap on an arrow moves the day only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_week_image_view, "field 'nextWeekImageView' and method 'onClick'");
    target.nextWeekImageView = Utils.castView(view, R.id.next_week_image_view, "field 'nextWeekImageView'", ImageView.class);
    nextWeekImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Display-only views are found and cast in one step and get no listeners.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_range_text_view, "field 'dateTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_text_view, "field 'totalTextView'", TextView.class);
    target.tripCountTextView = Utils.findRequiredViewAsType(source, R.id.trip_count_text_view, "field 'tripCountTextView'", TextView.class);
    target.connectedTimeTextView = Utils.findRequiredViewAsType(source, R.id.connected_time_text_view, "field 'connectedTimeTextView'", TextView.class);
    target.cashTextView = Utils.findRequiredViewAsType(source, R.id.cash_text_view, "field 'cashTextView'", TextView.class);
    target.cardTextView = Utils.findRequiredViewAsType(source, R.id.card_text_view, "field 'cardTextView'", TextView.class);
    target.earningsSubtotalTextView = Utils.findRequiredViewAsType(source, R.id.earnings_subtotal_text_view, "field 'earningsSubtotalTextView'", TextView.class);
    target.commissionTextView = Utils.findRequiredViewAsType(source, R.id.commission_text_view, "field 'commissionTextView'", TextView.class);
    target.bonusTextView = Utils.findRequiredViewAsType(source, R.id.bonus_text_view, "field 'bonusTextView'", TextView.class);
    target.couponsTextView = Utils.findRequiredViewAsType(source, R.id.coupons_text_view, "field 'couponsTextView'", TextView.class);
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tip_text_view, "field 'tipTextView'", TextView.class);
    target.commissionSubtotalTextView = Utils.findRequiredViewAsType(source, R.id.commission_subtotal_text_view, "field 'commissionSubtotalTextView'", TextView.class);
    target.previousBalanceTextView = Utils.findRequiredViewAsType(source, R.id.previous_balance_text_view, "field 'previousBalanceTextView'", TextView.class);
    target.totalEarningsTextView = Utils.findRequiredViewAsType(source, R.id.total_earnings_text_view, "field 'totalEarningsTextView'", TextView.class);
    target.offsetBar = Utils.findRequiredViewAsType(source, R.id.offset_bar, "field 'offsetBar'", RelativeLayout.class);
    // The day bars are bound as plain View because only their layout params are changed.
    target.sundayBar = Utils.findRequiredView(source, R.id.sunday_bar, "field 'sundayBar'");
    target.mondayBar = Utils.findRequiredView(source, R.id.monday_bar, "field 'mondayBar'");
    target.tuesdayBar = Utils.findRequiredView(source, R.id.tuesday_bar, "field 'tuesdayBar'");
    target.wednesdayBar = Utils.findRequiredView(source, R.id.wednesday_bar, "field 'wednesdayBar'");
    target.thursdayBar = Utils.findRequiredView(source, R.id.thursday_bar, "field 'thursdayBar'");
    target.fridayBar = Utils.findRequiredView(source, R.id.friday_bar, "field 'fridayBar'");
    target.saturdayBar = Utils.findRequiredView(source, R.id.saturday_bar, "field 'saturdayBar'");
    // The general help view is bound for clicks only; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.help_text_view, "method 'onClick'");
    helpTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The four help views call onClick first and then onHelpClick. onClick has no case for them,
    // so the alert comes from onHelpClick.
    view = Utils.findRequiredView(source, R.id.trips_help_text_view, "method 'onClick' and method 'onHelpClick'");
    tripsHelpTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
        target.onHelpClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_help_text_view, "method 'onClick' and method 'onHelpClick'");
    timeHelpTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
        target.onHelpClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_balance_help_text_view, "method 'onClick' and method 'onHelpClick'");
    previousBalanceHelpTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
        target.onHelpClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_earnings_help_text_view, "method 'onClick' and method 'onHelpClick'");
    totalEarningsHelpTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
        target.onHelpClick(clicked);
      }
    });
    // The payments button goes to its own handler rather than to onClick.
    view = Utils.findRequiredView(source, R.id.payments_button, "method 'onPaymentsButtonClick'");
    paymentsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPaymentsButtonClick(clicked);
      }
    });
    // The bonus info view goes to onHelpClick only, since onClick's annotation does not list it.
    view = Utils.findRequiredView(source, R.id.bonus_info_text_view, "method 'onHelpClick'");
    bonusInfoTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHelpClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyEarningsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeated unbind fail at the check above instead
    // of partway through.
    this.target = null;

    target.previousWeekImageView = null;
    target.nextWeekImageView = null;
    target.dateTextView = null;
    target.totalTextView = null;
    target.tripCountTextView = null;
    target.connectedTimeTextView = null;
    target.cashTextView = null;
    target.cardTextView = null;
    target.earningsSubtotalTextView = null;
    target.commissionTextView = null;
    target.bonusTextView = null;
    target.couponsTextView = null;
    target.tipTextView = null;
    target.commissionSubtotalTextView = null;
    target.previousBalanceTextView = null;
    target.totalEarningsTextView = null;
    target.offsetBar = null;
    target.sundayBar = null;
    target.mondayBar = null;
    target.tuesdayBar = null;
    target.wednesdayBar = null;
    target.thursdayBar = null;
    target.fridayBar = null;
    target.saturdayBar = null;

    // Removing each listener stops the view from referencing its anonymous listener, which holds
    // target.
    previousWeekImageView.setOnClickListener(null);
    previousWeekImageView = null;
    nextWeekImageView.setOnClickListener(null);
    nextWeekImageView = null;
    helpTextView.setOnClickListener(null);
    helpTextView = null;
    tripsHelpTextView.setOnClickListener(null);
    tripsHelpTextView = null;
    timeHelpTextView.setOnClickListener(null);
    timeHelpTextView = null;
    previousBalanceHelpTextView.setOnClickListener(null);
    previousBalanceHelpTextView = null;
    totalEarningsHelpTextView.setOnClickListener(null);
    totalEarningsHelpTextView = null;
    paymentsButton.setOnClickListener(null);
    paymentsButton = null;
    bonusInfoTextView.setOnClickListener(null);
    bonusInfoTextView = null;
  }
}
