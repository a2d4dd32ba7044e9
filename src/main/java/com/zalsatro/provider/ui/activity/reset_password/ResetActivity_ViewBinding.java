/*
 * Binds a ResetActivity's toolbar, text fields and buttons from its layout and sends clicks on
 * back and done to the activity. Both clicks go to one handler, onViewClicked(View), which gets
 * the clicked view so it can tell them apart. Every lookup is required, so the layout must hold
 * each id. unbind nulls the fields and detaches both listeners, and may be called only once.
 */
package com.zalsatro.provider.ui.activity.reset_password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalsatro.provider.R;

public class ResetActivity_ViewBinding implements Unbinder {
  private ResetActivity target;

  /**
   * Kept apart from target.back so unbind can still reach the view after the activity field is
   * nulled.
   */
  private View viewBack;

  private View viewBtnDone;

  @UiThread
  public ResetActivity_ViewBinding(ResetActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetActivity_ViewBinding(final ResetActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener: the view is found once, then cast to
    // ImageView for the field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through, so the shared handler can branch on its id (back here,
        // btnDone below).
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", EditText.class);
    target.txtOTP = Utils.findRequiredViewAsType(source, R.id.txtOTP, "field 'txtOTP'", EditText.class);
    target.txtNewPassword = Utils.findRequiredViewAsType(source, R.id.txtNewPassword, "field 'txtNewPassword'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", EditText.class);
    // Found and cast the same way as back, but to FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", FloatingActionButton.class);
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetActivity target = this.target;
    // A null target means unbind already ran; throwing stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.toolbar = null;
    target.txtEmail = null;
    target.txtOTP = null;
    target.txtNewPassword = null;
    target.txtPassword = null;
    target.btnDone = null;

    // Removing the listeners drops their captured activity reference.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
  }
}
