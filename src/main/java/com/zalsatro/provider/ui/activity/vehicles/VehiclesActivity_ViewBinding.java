/*
 * Connects the vehicles screen's layout to the activity. The two-argument constructor looks up the
 * service-type container, switch, both labels and the list view by id, stores them in the
 * activity's fields, and routes clicks on the add button to addVehicle. unbind undoes all of this,
 * setting each field and the click listener to null, and may be called only once.
 */
package com.zalsatro.provider.ui.activity.vehicles;

import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class VehiclesActivity_ViewBinding implements Unbinder {

  private VehiclesActivity target;

  private View addButtonView;

  @UiThread
  public VehiclesActivity_ViewBinding(VehiclesActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehiclesActivity_ViewBinding(final VehiclesActivity target, View source) {
    this.target = target;

    View view;
    target.serviceTypeContainer = Utils.findRequiredView(source, R.id.service_type_container, "field 'serviceTypeContainer'");
    target.serviceTypeSwitch = Utils.findRequiredViewAsType(source, R.id.service_type_switch, "field 'serviceTypeSwitch'", Switch.class);
    target.serviceTypeLeftTextView = Utils.findRequiredViewAsType(source, R.id.service_type_left, "field 'serviceTypeLeftTextView'", TextView.class);
    target.serviceTypeRightTextView = Utils.findRequiredViewAsType(source, R.id.service_type_right, "field 'serviceTypeRightTextView'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    // findRequiredView fails with the given description if the id is absent; the debouncing
    // listener drops a click that comes too soon after another.
    view = Utils.findRequiredView(source, R.id.add_button, "method 'addVehicle'");
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addVehicle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehiclesActivity target = this.target;
    // A second call throws because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceTypeContainer = null;
    target.serviceTypeSwitch = null;
    target.serviceTypeLeftTextView = null;
    target.serviceTypeRightTextView = null;
    target.listView = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
