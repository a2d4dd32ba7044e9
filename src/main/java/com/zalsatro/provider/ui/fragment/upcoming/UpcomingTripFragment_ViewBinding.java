/*
 * Binds UpcomingTripFragment's trip list, error layout and progress bar from an inflated layout,
 * and unbind clears them again; no click listeners are attached. Each lookup throws at bind time
 * if its id is missing or has another type. A second unbind throws because target is nulled on the
 * first.
 */
package com.zalsatro.provider.ui.fragment.upcoming;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class UpcomingTripFragment_ViewBinding implements Unbinder {
  private UpcomingTripFragment target;

  @UiThread
  public UpcomingTripFragment_ViewBinding(UpcomingTripFragment target, View source) {
    this.target = target;

    target.upcomingTripRv = Utils.findRequiredViewAsType(source, R.id.upcoming_trip_rv, "field 'upcomingTripRv'", RecyclerView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingTripFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upcomingTripRv = null;
    target.errorLayout = null;
    target.progressBar = null;
  }
}
