/*
 * Finds the accept check box in the given view and assigns it to LegalFragment's field. The
 * constructor throws if the box is missing or not a CheckBox. unbind sets the field and the target
 * back to null.
 */
package com.zalsatro.provider.ui.fragment.documents.legal;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

/**
 * Binds LegalFragment's check box; unbind must be called only once.
 */
public class LegalFragment_ViewBinding implements Unbinder {
  private LegalFragment target;

  @UiThread
  public LegalFragment_ViewBinding(LegalFragment target, View source) {
    this.target = target;

    target.acceptCheckBox = Utils.findRequiredViewAsType(source, R.id.accept_check_box, "field 'acceptCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field stops the fragment object from keeping its old views after unbind.
    target.acceptCheckBox = null;
  }
}
