/*
 * Connects the email screen to its layout. It looks up the email field, dial-code picker, sign-up
 * link and next button, stores them on the activity, and routes clicks on the last two to
 * onViewClicked. Unbind reverses this.
 */
package com.zalsatro.provider.ui.activity.email;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbb20.CountryCodePicker;
import com.zalsatro.provider.R;

public class EmailActivity_ViewBinding implements Unbinder {
  private EmailActivity target;

  private View signUpView;

  private View nextView;

  @UiThread
  public EmailActivity_ViewBinding(EmailActivity target) {
    // This uses the window's decor view as the root, so it only finds the views after the activity
    // has set its content view. Otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailActivity_ViewBinding(final EmailActivity target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.dialCode = Utils.findRequiredViewAsType(source, R.id.dial_code, "field 'dialCode'", CountryCodePicker.class);
    view = Utils.findRequiredView(source, R.id.sign_up, "field 'signUp' and method 'onViewClicked'");
    target.signUp = Utils.castView(view, R.id.sign_up, "field 'signUp'", TextView.class);
    signUpView = view;
    // Sign-up and next share onViewClicked, which receives the clicked view so it can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", FloatingActionButton.class);
    nextView = view;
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
    EmailActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.dialCode = null;
    target.signUp = null;
    target.next = null;

    // Removing the listeners drops the anonymous listeners that hold the activity.
    signUpView.setOnClickListener(null);
    signUpView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
