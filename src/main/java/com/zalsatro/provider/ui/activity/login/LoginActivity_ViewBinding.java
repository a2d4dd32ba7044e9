/*
 * Binds LoginActivity's phone field, dial-code picker and Next button to views found under a root
 * view, and routes clicks on Next and on the registration label to onClick, which dispatches on
 * view id. unbind clears those fields and listeners and throws if called a second time.
 */
package com.zalsatro.provider.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.zalsatro.provider.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View nextView;

  private View registrationLabelView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", EditText.class);
    target.dialCode = Utils.findRequiredViewAsType(source, R.id.dial_code, "field 'dialCode'", CountryCodePicker.class);
    // Lookups throw IllegalStateException when an id is missing or the view has another class;
    // Next is both stored in nextButton and given the debounced click listener.
    view = Utils.findRequiredView(source, R.id.next, "field 'nextButton' and method 'onClick'");
    target.nextButton = Utils.castView(view, R.id.next, "field 'nextButton'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The registration label has no activity field, so registrationLabelView is its only
    // reference, needed later to remove the listener.
    view = Utils.findRequiredView(source, R.id.lblRegistration, "method 'onClick'");
    registrationLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhoneNumber = null;
    target.dialCode = null;
    target.nextButton = null;

    // Removing listeners drops the captured activity reference from views that may outlive it.
    nextView.setOnClickListener(null);
    nextView = null;
    registrationLabelView.setOnClickListener(null);
    registrationLabelView = null;
  }
}
