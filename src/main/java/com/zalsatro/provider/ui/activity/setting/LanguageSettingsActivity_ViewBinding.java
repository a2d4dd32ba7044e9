/*
 * Connects LanguageSettingsActivity's spanish and english fields to the check boxes in a view tree
 * and releases them later. The one-argument constructor binds against the activity's window decor
 * view. unbind clears the fields and may run only once.
 */
package com.zalsatro.provider.ui.activity.setting;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class LanguageSettingsActivity_ViewBinding implements Unbinder {
  private LanguageSettingsActivity target;

  @UiThread
  public LanguageSettingsActivity_ViewBinding(LanguageSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageSettingsActivity_ViewBinding(LanguageSettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a CheckBox, so a
    // mismatched layout fails at bind time rather than at first use.
    target.spanish = Utils.findRequiredViewAsType(source, R.id.spanish_check_box, "field 'spanish'", CheckBox.class);
    target.english = Utils.findRequiredViewAsType(source, R.id.english_check_box, "field 'english'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSettingsActivity target = this.target;
    // target is nulled on the first unbind, so a second call lands on this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spanish = null;
    target.english = null;
  }
}
