/*
 * Connects the weekly earnings fragment to its layout. The constructor looks up each required view
 * under the given root, stores the display views in the fragment's fields, and attaches click
 * handlers that forward to the fragment's onClick, onHelpClick and onPaymentsButtonClick methods.
 * Views that only need a listener are kept in this object's own fields so that unbind can detach
 * them later. The constructor runs on the UI thread once the layout exists. Unbind may be called
 * only once, and afterwards the fragment's view fields are null again.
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

public class WeeklyEarningsFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment that receives the views and clicks. It becomes null once unbind has run,
   * which is how a second unbind call is detected.
   */
  private WeeklyEarningsFragment target;

  /**
   * Views that carry a listener are held here, not only in the fragment. Several of them (the help
   * and payment views) have no fragment field, and unbind still has to clear their listeners.
   */
  private View previousWeekView;

  private View nextWeekView;

  private View helpView;

  private View tripsHelpView;

  private View timeHelpView;

  private View previousBalanceHelpView;

  private View totalEarningsHelpView;

  private View paymentsButtonView;

  private View bonusInfoView;

  @UiThread
  public WeeklyEarningsFragment_ViewBinding(final WeeklyEarningsFragment target, View source) {
    this.target = target;

    View view;
    // This throws if the id is absent from the layout under source. The description string only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.previous_week_image_view, "field 'previousWeekImageView' and method 'onClick'");
    // castView fails if the found view is not an ImageView, so a change of widget type in the
    // layout shows up here at bind time rather than as a later ClassCastException.
    target.previousWeekImageView = Utils.castView(view, R.id.previous_week_image_view, "field 'previousWeekImageView'", ImageView.class);
    previousWeekView = view;
    // Both week arrows share the fragment's single onClick, which receives the clicked view so it
    // can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_week_image_view, "field 'nextWeekImageView' and method 'onClick'");
    target.nextWeekImageView = Utils.castView(view, R.id.next_week_image_view, "field 'nextWeekImageView'", ImageView.class);
    nextWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views need no listener, so findRequiredViewAsType does the lookup and the type
    // check in one step, and nothing of theirs is kept here.
    target.dateRangeTextView = Utils.findRequiredViewAsType(source, R.id.date_range_text_view, "field 'dateRangeTextView'", TextView.class);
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
    // The three bars are bound as plain View, so any widget type is accepted for them.
    target.firstBar = Utils.findRequiredView(source, R.id.first_bar, "field 'firstBar'");
    target.secondBar = Utils.findRequiredView(source, R.id.second_bar, "field 'secondBar'");
    target.thirdBar = Utils.findRequiredView(source, R.id.third_bar, "field 'thirdBar'");
    target.firstBarTextView = Utils.findRequiredViewAsType(source, R.id.first_bar_text_view, "field 'firstBarTextView'", TextView.class);
    target.secondBarTextView = Utils.findRequiredViewAsType(source, R.id.second_bar_text_view, "field 'secondBarTextView'", TextView.class);
    target.thirdBarTextView = Utils.findRequiredViewAsType(source, R.id.third_bar_text_view, "field 'thirdBarTextView'", TextView.class);
    // The general help view has no fragment field, so the only reference to it afterwards is
    // helpView.
    view = Utils.findRequiredView(source, R.id.help_text_view, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trips_help_text_view, "method 'onClick' and method 'onHelpClick'");
    tripsHelpView = view;
    // For these four help views, onClick runs before onHelpClick on every click, so any state that
    // onClick changes is already visible when onHelpClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onHelpClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_help_text_view, "method 'onClick' and method 'onHelpClick'");
    timeHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onHelpClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.previous_balance_help_text_view, "method 'onClick' and method 'onHelpClick'");
    previousBalanceHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onHelpClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_earnings_help_text_view, "method 'onClick' and method 'onHelpClick'");
    totalEarningsHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
        target.onHelpClick(v);
      }
    });
    // The payments button goes only to onPaymentsButtonClick, not to the shared onClick.
    view = Utils.findRequiredView(source, R.id.payments_button, "method 'onPaymentsButtonClick'");
    paymentsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPaymentsButtonClick(v);
      }
    });
    // Bonus info goes only to onHelpClick, with no onClick call before it, unlike the other help
    // views.
    view = Utils.findRequiredView(source, R.id.bonus_info_text_view, "method 'onHelpClick'");
    bonusInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHelpClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of touching fields that are already cleared.
    WeeklyEarningsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the view tree be released while the fragment lives
    // on. Reading these fields afterwards gives null.
    target.previousWeekImageView = null;
    target.nextWeekImageView = null;
    target.dateRangeTextView = null;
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
    target.firstBar = null;
    target.secondBar = null;
    target.thirdBar = null;
    target.firstBarTextView = null;
    target.secondBarTextView = null;
    target.thirdBarTextView = null;

    // Removing each listener drops the anonymous listener, which holds the fragment, so the views
    // no longer keep the fragment reachable.
    previousWeekView.setOnClickListener(null);
    previousWeekView = null;
    nextWeekView.setOnClickListener(null);
    nextWeekView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    tripsHelpView.setOnClickListener(null);
    tripsHelpView = null;
    timeHelpView.setOnClickListener(null);
    timeHelpView = null;
    previousBalanceHelpView.setOnClickListener(null);
    previousBalanceHelpView = null;
    totalEarningsHelpView.setOnClickListener(null);
    totalEarningsHelpView = null;
    paymentsButtonView.setOnClickListener(null);
    paymentsButtonView = null;
    bonusInfoView.setOnClickListener(null);
    bonusInfoView = null;
  }
}
