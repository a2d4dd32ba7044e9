/*
 * Binds a ProfileFragment's views from an inflated layout. The constructor looks up the
 * description text and the photo image, writes them into the fragment's fields and sets a
 * debouncing click listener on the photo that calls chooseImage. unbind reverses each step and
 * clears the target, so a second call throws IllegalStateException.
 */
package com.zalsatro.provider.ui.fragment.documents.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

/**
 * Binds ProfileFragment's views (ProfileWithLicenceFragment too) and wires the photo click to
 * chooseImage.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  private View photoView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    // The required lookup throws when the layout lacks the id; the quoted text names the field in
    // that error.
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.photo_image_view, "field 'photoImageView' and method 'chooseImage'");
    target.photoImageView = Utils.castView(view, R.id.photo_image_view, "field 'photoImageView'", ImageView.class);
    // Kept so unbind can remove the listener; nulling the fragment's field would not.
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is the constructor's final parameter, so the click still reaches the fragment it
        // was bound to.
        target.chooseImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTextView = null;
    target.photoImageView = null;

    photoView.setOnClickListener(null);
    photoView = null;
  }
}
