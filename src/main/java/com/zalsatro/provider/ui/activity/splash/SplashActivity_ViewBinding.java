/*
 * Wires the splash screen's txtUrl view to the activity's onViewClicked handler through a
 * debounced click listener, and removes that wiring again on unbind.
 */
package com.zalsatro.provider.ui.activity.splash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released, so a second unbind throws.
   */
  private SplashActivity target;

  private View txtUrlView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtUrl, "method 'onViewClicked'");
    txtUrlView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class that still holds the activity, then the view
    // reference itself is released.
    txtUrlView.setOnClickListener(null);
    txtUrlView = null;
  }
}
