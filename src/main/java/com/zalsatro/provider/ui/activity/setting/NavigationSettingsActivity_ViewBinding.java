/*
 * Connects NavigationSettingsActivity's google, waze and wazeTextView fields to views in a given
 * tree and releases them on unbind. The one-argument form binds against the activity's window
 * decor view. Each lookup throws if the id is absent or the view has the wrong type, so a layout
 * that does not match fails at bind time.
 */
package com.zalsatro.provider.ui.activity.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class NavigationSettingsActivity_ViewBinding implements Unbinder {
  private NavigationSettingsActivity target;

  @UiThread
  public NavigationSettingsActivity_ViewBinding(NavigationSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationSettingsActivity_ViewBinding(NavigationSettingsActivity target, View source) {
    this.target = target;

    target.google = Utils.findRequiredViewAsType(source, R.id.google_check_box, "field 'google'", CheckBox.class);
    target.waze = Utils.findRequiredViewAsType(source, R.id.waze_check_box, "field 'waze'", CheckBox.class);
    // This label is where the activity writes the not-installed text when the package check fails.
    target.wazeTextView = Utils.findRequiredViewAsType(source, R.id.waze_text_view, "field 'wazeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationSettingsActivity target = this.target;
    // unbind works only once: target is nulled just below, so a repeat call hits this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.google = null;
    target.waze = null;
    target.wazeTextView = null;
  }
}
