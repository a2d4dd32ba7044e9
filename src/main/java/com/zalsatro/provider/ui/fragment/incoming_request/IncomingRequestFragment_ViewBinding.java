/*
 * Binds the incoming-request fragment's fields to views under the given root and sends clicks on
 * four views to the fragment's onViewClicked. The constructor looks up each view by id, casts it
 * to the field's type and assigns it. It keeps the click views in its own fields. unbind clears
 * the fragment's fields first and then removes each stored listener. The target reference is the
 * state both methods share: unbind nulls it before anything else, so a second unbind throws
 * instead of clearing twice. Each lookup goes through a required-view helper, so a missing id
 * makes construction fail with a message naming the field or method.
 */
package com.zalsatro.provider.ui.fragment.incoming_request;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class IncomingRequestFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used by unbind as its only sign that the bindings
   * are still live.
   */
  private IncomingRequestFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can clear its listener after the target
   * is released.
   */
  private View btnRejectView;

  private View btnAcceptView;

  private View progressBarContainerView;

  private View bottomContainerView;

  @UiThread
  public IncomingRequestFragment_ViewBinding(final IncomingRequestFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is missing. The
    // reject button is both a field and a click source, so the one view found here is cast for the
    // field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'onViewClicked'");
    target.btnReject = Utils.castView(view, R.id.btnReject, "field 'btnReject'", Button.class);
    btnRejectView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same fragment method, which must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'onViewClicked'");
    target.btnAccept = Utils.castView(view, R.id.btnAccept, "field 'btnAccept'", Button.class);
    btnAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here the fields get no listeners. This helper finds the view and casts it in one step,
    // and it fails if the view in the layout is not of the stated class.
    target.countProgressBar = Utils.findRequiredViewAsType(source, R.id.countProgressBar, "field 'countProgressBar'", ProgressBar.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
    target.lblUserName = Utils.findRequiredViewAsType(source, R.id.lblUserName, "field 'lblUserName'", TextView.class);
    target.lblRating = Utils.findRequiredViewAsType(source, R.id.lblRating, "field 'lblRating'", TextView.class);
    target.pickupAddress = Utils.findRequiredViewAsType(source, R.id.pickup_address, "field 'pickupAddress'", TextView.class);
    target.dropAddress = Utils.findRequiredViewAsType(source, R.id.drop_address, "field 'dropAddress'", TextView.class);
    target.lblDistanceToPickUp = Utils.findRequiredViewAsType(source, R.id.lblDistanceToPickUp, "field 'lblDistanceToPickUp'", TextView.class);
    target.lblTimeToPickUp = Utils.findRequiredViewAsType(source, R.id.lblTimeToPickUp, "field 'lblTimeToPickUp'", TextView.class);
    target.pickupAddressLayout = Utils.findRequiredViewAsType(source, R.id.pickup_address_layout, "field 'pickupAddressLayout'", LinearLayout.class);
    target.dropAddressLayout = Utils.findRequiredViewAsType(source, R.id.drop_address_layout, "field 'dropAddressLayout'", LinearLayout.class);
    target.lblCarType = Utils.findRequiredViewAsType(source, R.id.lblCarType, "field 'lblCarType'", TextView.class);
    target.lblVerified = Utils.findRequiredViewAsType(source, R.id.lblVerified, "field 'lblVerified'", TextView.class);
    target.estimatedFareTextView = Utils.findRequiredViewAsType(source, R.id.estimated_fare_text_view, "field 'estimatedFareTextView'", TextView.class);
    // Bound as a plain View, so no cast is checked for this container.
    target.estimatedFareContainer = Utils.findRequiredView(source, R.id.estimated_fare_container, "field 'estimatedFareContainer'");
    target.verifiedImageView = Utils.findRequiredViewAsType(source, R.id.verified_image_view, "field 'verifiedImageView'", ImageView.class);
    // Only a click target with no field, so it is kept in progressBarContainerView just to
    // unregister its listener later.
    view = Utils.findRequiredView(source, R.id.progress_bar_container, "method 'onViewClicked'");
    progressBarContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Like the progress container, this view has no field and is kept only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.bottom_container, "method 'onViewClicked'");
    bottomContainerView = view;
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
    // Copied to a local before the field is nulled, so the fragment's fields can still be cleared
    // through it below.
    IncomingRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree. The fragment's code
    // then sees null instead of stale views.
    target.btnReject = null;
    target.btnAccept = null;
    target.countProgressBar = null;
    target.imgUser = null;
    target.lblUserName = null;
    target.lblRating = null;
    target.pickupAddress = null;
    target.dropAddress = null;
    target.lblDistanceToPickUp = null;
    target.lblTimeToPickUp = null;
    target.pickupAddressLayout = null;
    target.dropAddressLayout = null;
    target.lblCarType = null;
    target.lblVerified = null;
    target.estimatedFareTextView = null;
    target.estimatedFareContainer = null;
    target.verifiedImageView = null;

    // These four fields are set in the constructor and only cleared here. Because a repeated
    // unbind throws above, each setOnClickListener call runs on a live view.
    btnRejectView.setOnClickListener(null);
    btnRejectView = null;
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    progressBarContainerView.setOnClickListener(null);
    progressBarContainerView = null;
    bottomContainerView.setOnClickListener(null);
    bottomContainerView = null;
  }
}
