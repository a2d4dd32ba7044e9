/*
 * Wires the activity's fields and click handling to views in the layout, and undoes that wiring on
 * unbind. The constructor looks up each required view under the given root and assigns it to the
 * activity field. It routes clicks on the photo view and the save button to the activity's
 * onClick. It keeps those two clicked views so unbind can detach their listeners.
 */
package com.zalsatro.provider.ui.activity.vehicles.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class AddVehicleActivity_ViewBinding implements Unbinder {
  private AddVehicleActivity target;

  private View photoClickView;
  private View saveClickView;

  @UiThread
  public AddVehicleActivity_ViewBinding(AddVehicleActivity target) {
    // With no root given, the window's decor view is the search root, so every bound view must be
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVehicleActivity_ViewBinding(final AddVehicleActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws with the field name when the id is absent, instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.photo_image_view, "field 'photoImageView' and method 'onClick'");
    target.photoImageView = Utils.castView(view, R.id.photo_image_view, "field 'photoImageView'", ImageView.class);
    photoClickView = view;
    // The debouncing listener drops rapid repeat clicks, which adds to the activity's own enabled
    // flag against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'typeSpinner'", Spinner.class);
    target.documentEditText = Utils.findRequiredViewAsType(source, R.id.document_edit_text, "field 'documentEditText'", EditText.class);
    target.plateEditText = Utils.findRequiredViewAsType(source, R.id.plate_edit_text, "field 'plateEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onClick'");
    saveClickView = view;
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
    AddVehicleActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;
    target.typeSpinner = null;
    target.documentEditText = null;
    target.plateEditText = null;

    photoClickView.setOnClickListener(null);
    photoClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
  }
}
