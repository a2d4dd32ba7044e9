/*
 * Binds the cancel dialog fragment's comment field and submit button to an inflated view, and
 * sends submit clicks to the fragment's onViewClicked. The constructor looks up each view by id
 * and throws, naming the field or method, if the id is missing or the view has the wrong type.
 * unbind clears the same fields and the listener, and it can run only once per binding.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.cancel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class CancelDialogFragment_ViewBinding implements Unbinder {
  private CancelDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener after the target's fields are cleared.
   */
  private View btnSubmitView;

  @UiThread
  public CancelDialogFragment_ViewBinding(final CancelDialogFragment target, View source) {
    this.target = target;

    View view;
    target.comments = Utils.findRequiredViewAsType(source, R.id.txtComments, "field 'comments'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // first one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelDialogFragment target = this.target;
    // The first call sets target to null, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comments = null;
    target.btnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
