/*
 * Connects the fragment's fields to views in a layout and later undoes it. The constructor finds
 * each required view by id, casts it into the matching field, and gives the photo view a click
 * listener that calls chooseImage. unbind nulls those fields and removes that listener, and it can
 * run only once for each binding.
 */
package com.zalsatro.provider.ui.fragment.documents.property_card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class PropertyCardFragment_ViewBinding implements Unbinder {
  private PropertyCardFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View photoView;

  @UiThread
  public PropertyCardFragment_ViewBinding(final PropertyCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.photo_image_view, "field 'photoImageView' and method 'chooseImage'");
    target.photoImageView = Utils.castView(view, R.id.photo_image_view, "field 'photoImageView'", ImageView.class);
    photoView = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseImage();
      }
    });
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'typeSpinner'", Spinner.class);
    target.documentEditText = Utils.findRequiredViewAsType(source, R.id.document_edit_text, "field 'documentEditText'", EditText.class);
    target.plateEditText = Utils.findRequiredViewAsType(source, R.id.plate_edit_text, "field 'plateEditText'", EditText.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_text_view, "field 'statusTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyCardFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;
    target.typeSpinner = null;
    target.documentEditText = null;
    target.plateEditText = null;
    target.statusTextView = null;

    photoView.setOnClickListener(null);
    photoView = null;
  }
}
