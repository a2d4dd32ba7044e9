/*
 * Connects VehicleItemView's annotated fields and its onClick method to views in the inflated
 * layout. The constructor finds each required child under source by id, stores it in the matching
 * field of target, and gives delete_view and main_view click listeners that forward to
 * target.onClick. unbind undoes all of this. The one-argument form searches target itself, which
 * is how the row binds its own children.
 */
package com.zalsatro.provider.ui.activity.vehicles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class VehicleItemView_ViewBinding implements Unbinder {
  private VehicleItemView target;

  private View deleteViewRef;
  private View mainViewRef;

  @UiThread
  public VehicleItemView_ViewBinding(VehicleItemView target) {
    this(target, target);
  }

  @UiThread
  public VehicleItemView_ViewBinding(final VehicleItemView target, View source) {
    this.target = target;

    target.brandTextView = Utils.findRequiredViewAsType(source, R.id.brand_text_view, "field 'brandTextView'", TextView.class);
    target.lineTextView = Utils.findRequiredViewAsType(source, R.id.line_text_view, "field 'lineTextView'", TextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.year_text_view, "field 'yearTextView'", TextView.class);
    target.plateTextView = Utils.findRequiredViewAsType(source, R.id.plate_text_view, "field 'plateTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_text_view, "field 'statusTextView'", TextView.class);
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.status_image_view, "field 'statusImageView'", ImageView.class);
    target.vehicleImageView = Utils.findRequiredViewAsType(source, R.id.vehicle_image_view, "field 'vehicleImageView'", ImageView.class);
    target.checkImageView = Utils.findRequiredViewAsType(source, R.id.check_image_view, "field 'checkImageView'", ImageView.class);

    View view;
    view =  Utils.findRequiredView(source, R.id.delete_view, "field 'deleteView' and method 'onClick'");
    target.deleteView = view;
    // Keeps the view so unbind can detach its listener even after target.deleteView has been
    // cleared.
    deleteViewRef = view;
    // The debouncing listener filters out rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");

    // main_view is only used for clicks and has no field, so only this reference is kept.
    view =  Utils.findRequiredView(source, R.id.main_view, "method 'onClick'");
    mainViewRef = view;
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
    VehicleItemView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandTextView = null;
    target.lineTextView = null;
    target.yearTextView = null;
    target.plateTextView = null;
    target.statusTextView = null;
    target.statusImageView = null;
    target.vehicleImageView = null;
    target.checkImageView = null;
    target.deleteView = null;
    target.separator = null;

    // Removing the listeners drops their references to target, which no longer holds its view
    // fields.
    deleteViewRef.setOnClickListener(null);
    deleteViewRef = null;
    mainViewRef.setOnClickListener(null);
    mainViewRef = null;
  }
}
