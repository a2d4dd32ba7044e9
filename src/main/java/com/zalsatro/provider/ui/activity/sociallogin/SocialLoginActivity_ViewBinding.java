/*
 * Connects SocialLoginActivity's fields to views in its layout and routes clicks on the Facebook
 * label, Google label and submit button to onViewClicked. The single-argument constructor uses the
 * window's decor view as the search root. unbind clears every field and listener it set and throws
 * if called a second time.
 */
package com.zalsatro.provider.ui.activity.sociallogin;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.zalsatro.provider.R;

public class SocialLoginActivity_ViewBinding implements Unbinder {
  private SocialLoginActivity target;

  private View lblFacebookView;

  private View lblGoogleView;

  private View submitView;

  @UiThread
  public SocialLoginActivity_ViewBinding(SocialLoginActivity target) {
    // The activity's whole window is the root that every view id is looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialLoginActivity_ViewBinding(final SocialLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.lblFacebook, "field 'lblFacebook' and method 'onViewClicked'");
    target.lblFacebook = Utils.castView(view, R.id.lblFacebook, "field 'lblFacebook'", TextView.class);
    // The view is kept only so that unbind can remove its click listener.
    lblFacebookView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lblGoogle, "field 'lblGoogle' and method 'onViewClicked'");
    target.lblGoogle = Utils.castView(view, R.id.lblGoogle, "field 'lblGoogle'", TextView.class);
    lblGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four views are only assigned and get no listener.
    target.socialLoginLayout = Utils.findRequiredViewAsType(source, R.id.social_login_layout, "field 'socialLoginLayout'", LinearLayout.class);
    target.mobileLayout = Utils.findRequiredViewAsType(source, R.id.mobile_layout, "field 'mobileLayout'", LinearLayout.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.dialCode = Utils.findRequiredViewAsType(source, R.id.dial_code, "field 'dialCode'", CountryCodePicker.class);
    // Submit has no field on the activity. Only its click handler is bound, and the view is kept
    // so that it can be detached.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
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
    SocialLoginActivity target = this.target;
    // target is null only after a previous unbind, so a repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblFacebook = null;
    target.lblGoogle = null;
    target.socialLoginLayout = null;
    target.mobileLayout = null;
    target.mobile = null;
    target.dialCode = null;

    // Listeners are removed so the views stop holding the anonymous classes that refer to the
    // activity.
    lblFacebookView.setOnClickListener(null);
    lblFacebookView = null;
    lblGoogleView.setOnClickListener(null);
    lblGoogleView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
