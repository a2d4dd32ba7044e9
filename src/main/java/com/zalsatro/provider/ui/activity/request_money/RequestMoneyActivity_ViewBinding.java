/*
 * Fills a RequestMoneyActivity's view fields from its layout and routes taps on the submit view to
 * the activity's onViewClicked; unbind later clears all of it. The constructor must run after the
 * layout is inflated, since each lookup is required and fails when the id is missing.
 */
package com.zalsatro.provider.ui.activity.request_money;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class RequestMoneyActivity_ViewBinding implements Unbinder {
  private RequestMoneyActivity target;

  /**
   * Holds the submit view so unbind can remove its listener after the activity's fields are
   * cleared.
   */
  private View viewTvSubmit;

  @UiThread
  public RequestMoneyActivity_ViewBinding(RequestMoneyActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have been
    // called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestMoneyActivity_ViewBinding(final RequestMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.etRequestAmt = Utils.findRequiredViewAsType(source, R.id.etRequestAmt, "field 'etRequestAmt'", EditText.class);
    target.rvRequestedData = Utils.findRequiredViewAsType(source, R.id.rvRequestedData, "field 'rvRequestedData'", RecyclerView.class);
    target.llHistoryContainer = Utils.findRequiredViewAsType(source, R.id.llHistoryContainer, "field 'llHistoryContainer'", LinearLayout.class);
    target.tvHistoryPlaceholder = Utils.findRequiredViewAsType(source, R.id.tvHistoryPlaceholder, "field 'tvHistoryPlaceholder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    viewTvSubmit = view;
    // The debouncing listener ignores repeated taps that arrive before the first one is handled,
    // so one fast double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw rather than run twice.
    this.target = null;

    target.etRequestAmt = null;
    target.rvRequestedData = null;
    target.llHistoryContainer = null;
    target.tvHistoryPlaceholder = null;

    // The anonymous listener captures the activity, so detaching it stops the view from keeping
    // that activity reachable.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
