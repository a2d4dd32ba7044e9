/*
 * Connects ProfileActivity's view fields to the layout and sends clicks on five views to its
 * onViewClicked. The constructor looks up each view by id, checks its type and assigns it to the
 * activity's field. The avatar, both save labels, the club icon and the logout button also get a
 * click listener. unbind reverses this: it nulls the fields, removes the listeners and refuses to
 * run twice. The activity's switch on view id decides what each click does.
 */
package com.zalsatro.provider.ui.activity.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.zalsatro.provider.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null here marks the binding as already
   * released.
   */
  private ProfileActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners even after the
   * activity's fields are nulled.
   */
  private View imgProfileClickView;
  private View saveContact1ClickView;
  private View saveContact2ClickView;
  private View clubImageClickView;
  private View logoutClickView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    View view;
    // A missing view fails at once with an error that names the field and the method, rather than
    // failing later with a null.
    view = Utils.findRequiredView(source, R.id.imgProfile, "field 'imgProfile' and method 'onViewClicked'");
    target.imgProfile = Utils.castView(view, R.id.imgProfile, "field 'imgProfile'", CircleImageView.class);
    imgProfileClickView = view;
    // The debouncing listener drops repeated taps that arrive before the first one is handled.
    // This keeps, for example, a double tap on save from toggling the contact twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_text_view, "field 'txtPhoneNumber'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.email_text_view, "field 'txtEmail'", TextView.class);
    target.emergencyMobile1 = Utils.findRequiredViewAsType(source, R.id.contact_1_edit_text, "field 'emergencyMobile1'", EditText.class);
    target.emergencyMobile2 = Utils.findRequiredViewAsType(source, R.id.contact_2_edit_text, "field 'emergencyMobile2'", EditText.class);
    // Same pattern as the avatar: look up, cast to TextView, keep for unbind and forward clicks
    // with the clicked view, whose id the activity switches on.
    view = Utils.findRequiredView(source, R.id.save_contact_1_text_view, "field 'saveContact1TextView' and method 'onViewClicked'");
    target.saveContact1TextView = Utils.castView(view, R.id.save_contact_1_text_view, "field 'saveContact1TextView'", TextView.class);
    saveContact1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_contact_2_text_view, "field 'saveContact2TextView' and method 'onViewClicked'");
    target.saveContact2TextView = Utils.castView(view, R.id.save_contact_2_text_view, "field 'saveContact2TextView'", TextView.class);
    saveContact2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These three views and the overlay are bound as plain View without a type check, so any view
    // type in the layout works.
    target.serviceTypeGoView = Utils.findRequiredView(source, R.id.service_type_go, "field 'serviceTypeGoView'");
    target.serviceTypeBasicView = Utils.findRequiredView(source, R.id.service_type_basic, "field 'serviceTypeBasicView'");
    target.serviceTypePrimeView = Utils.findRequiredView(source, R.id.service_type_prime, "field 'serviceTypePrimeView'");
    target.dialCodeOverlayView = Utils.findRequiredView(source, R.id.dial_code_overlay, "field 'dialCodeOverlayView'");
    target.dialCode = Utils.findRequiredViewAsType(source, R.id.dial_code, "field 'dialCode'", CountryCodePicker.class);
    target.clubCodeEditText = Utils.findRequiredViewAsType(source, R.id.club_code_edit_text, "field 'clubCodeEditText'", EditText.class);
    target.clubCodeErrorEditText = Utils.findRequiredViewAsType(source, R.id.club_code_error_edit_text, "field 'clubCodeErrorEditText'", TextView.class);
    // The club icon is both a field and a click source. Its tap starts the club join when the code
    // is non-blank.
    view = Utils.findRequiredView(source, R.id.club_image_view, "field 'clubImageView' and method 'onViewClicked'");
    target.clubImageView = Utils.castView(view, R.id.club_image_view, "field 'clubImageView'", ImageView.class);
    clubImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ratingTextView = Utils.findRequiredViewAsType(source, R.id.rating_text_view, "field 'ratingTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    // The logout button has no field in the activity. It is only looked up to attach the listener
    // and kept here so it can be detached.
    view = Utils.findRequiredView(source, R.id.logout_button, "method 'onViewClicked'");
    logoutClickView = view;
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
    ProfileActivity target = this.target;
    // A second unbind throws instead of silently nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.nameTextView = null;
    target.txtPhoneNumber = null;
    target.txtEmail = null;
    target.emergencyMobile1 = null;
    target.emergencyMobile2 = null;
    target.saveContact1TextView = null;
    target.saveContact2TextView = null;
    target.serviceTypeGoView = null;
    target.serviceTypeBasicView = null;
    target.serviceTypePrimeView = null;
    target.dialCodeOverlayView = null;
    target.dialCode = null;
    target.clubCodeEditText = null;
    target.clubCodeErrorEditText = null;
    target.clubImageView = null;
    target.ratingTextView = null;
    target.ratingBar = null;

    // Listeners are removed so that views still alive after unbind cannot call into the released
    // activity.
    imgProfileClickView.setOnClickListener(null);
    imgProfileClickView = null;
    saveContact1ClickView.setOnClickListener(null);
    saveContact1ClickView = null;
    saveContact2ClickView.setOnClickListener(null);
    saveContact2ClickView = null;
    clubImageClickView.setOnClickListener(null);
    clubImageClickView = null;
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
  }
}
