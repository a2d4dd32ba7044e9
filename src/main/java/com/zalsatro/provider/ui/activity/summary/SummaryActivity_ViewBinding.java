/*
 * Finds the summary screen's card layout and its four card/value pairs (rides, revenue, scheduled,
 * canceled) under the given root view and assigns them to the activity's fields, and unbind sets
 * those same fields back to null.
 */
package com.zalsatro.provider.ui.activity.summary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class SummaryActivity_ViewBinding implements Unbinder {
  /**
   * Not null while bound, and set to null by unbind, which is how a repeated unbind is detected.
   */
  private SummaryActivity target;

  @UiThread
  public SummaryActivity_ViewBinding(SummaryActivity target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SummaryActivity_ViewBinding(SummaryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class, so a
    // layout change fails here instead of leaving a null field to fail later.
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_layout, "field 'cardLayout'", LinearLayout.class);
    target.ridesValue = Utils.findRequiredViewAsType(source, R.id.rides_value, "field 'ridesValue'", TextView.class);
    target.ridesCard = Utils.findRequiredViewAsType(source, R.id.rides_card, "field 'ridesCard'", CardView.class);
    target.revenueValue = Utils.findRequiredViewAsType(source, R.id.revenue_value, "field 'revenueValue'", TextView.class);
    target.revenueCard = Utils.findRequiredViewAsType(source, R.id.revenue_card, "field 'revenueCard'", CardView.class);
    target.scheduledValue = Utils.findRequiredViewAsType(source, R.id.scheduled_value, "field 'scheduledValue'", TextView.class);
    target.scheduledCard = Utils.findRequiredViewAsType(source, R.id.scheduled_card, "field 'scheduledCard'", CardView.class);
    target.canceledValue = Utils.findRequiredViewAsType(source, R.id.canceled_value, "field 'canceledValue'", TextView.class);
    target.canceledCard = Utils.findRequiredViewAsType(source, R.id.canceled_card, "field 'canceledCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Held in a local before the field is cleared, so the activity's fields can still be nulled
    // after the binding lets go of it.
    SummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardLayout = null;
    target.ridesValue = null;
    target.ridesCard = null;
    target.revenueValue = null;
    target.revenueCard = null;
    target.scheduledValue = null;
    target.scheduledCard = null;
    target.canceledValue = null;
    target.canceledCard = null;
  }
}
