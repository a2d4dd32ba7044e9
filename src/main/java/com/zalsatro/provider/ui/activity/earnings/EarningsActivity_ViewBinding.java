/*
 * Binds the activity's view pager and tab layout by id into its fields and clears them on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any given root. unbind nulls its own target first, so calling it a second time throws.
 */
package com.zalsatro.provider.ui.activity.earnings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zalsatro.provider.R;

public class EarningsActivity_ViewBinding implements Unbinder {
  private EarningsActivity target;

  @UiThread
  public EarningsActivity_ViewBinding(EarningsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningsActivity_ViewBinding(EarningsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted field name labels that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
