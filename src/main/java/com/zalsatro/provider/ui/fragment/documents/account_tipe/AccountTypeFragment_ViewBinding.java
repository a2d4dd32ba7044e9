/*
 * Connects AccountTypeFragment to its inflated layout. The constructor looks up eight views by id,
 * fills the fragment's four view fields and gives every one of the eight a debouncing click
 * listener that forwards to onViewClicked. It keeps its own reference to each clickable view so
 * that unbind can clear the fragment's fields, remove every listener and drop those references.
 * Unbind works once per binding.
 */
package com.zalsatro.provider.ui.fragment.documents.account_tipe;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class AccountTypeFragment_ViewBinding implements Unbinder {

    /**
     * The fragment that receives fields and clicks; it is null after unbind, which marks the
     * binding as cleared.
     */
    private AccountTypeFragment target;

    /**
     * Kept only so that unbind can remove the listeners; the four icon and text views have no
     * fragment field.
     */
    private View privateVehicleViewClickable;
    private View privateVehicleImageViewClickable;
    private View privateVehicleIconClickable;
    private View privateVehicleTextClickable;
    private View taxiVehicleViewClickable;
    private View taxiVehicleImageViewClickable;
    private View taxiVehicleIconClickable;
    private View taxiVehicleTextClickable;

    @UiThread
    public AccountTypeFragment_ViewBinding(AccountTypeFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the failure message when the id is
        // not found in the layout.
        view = Utils.findRequiredView(source, R.id.private_vehicle_view, "field 'privateVehicleView' and method 'onViewClicked'");
        target.privateVehicleView = view;
        privateVehicleViewClickable = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.private_vehicle_image_view, "field 'privateVehicleImageView' and method 'onViewClicked'");
        // The view is checked as an ImageView before it is assigned to the typed field.
        target.privateVehicleImageView = Utils.castView(view, R.id.private_vehicle_image_view, "field 'privateVehicleImageView'", ImageView.class);
        privateVehicleImageViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.taxi_vehicle_view, "field 'taxiVehicleView' and method 'onViewClicked'");
        target.taxiVehicleView = view;
        taxiVehicleViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.taxi_vehicle_image_view, "field 'taxiVehicleImageView' and method 'onViewClicked'");
        target.taxiVehicleImageView = Utils.castView(view, R.id.taxi_vehicle_image_view, "field 'taxiVehicleImageView'", ImageView.class);
        taxiVehicleImageViewClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The icon and text views are clickable only; they forward to the same onViewClicked as
        // the tile itself.
        view = Utils.findRequiredView(source, R.id.private_vehicle_icon_image_view, "method 'onViewClicked'");
        privateVehicleIconClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.private_vehicle_text_view, "method 'onViewClicked'");
        privateVehicleTextClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.taxi_vehicle_icon_image_view, "method 'onViewClicked'");
        taxiVehicleIconClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.taxi_vehicle_text_view, "method 'onViewClicked'");
        taxiVehicleTextClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountTypeFragment target = this.target;

        // A second unbind fails here instead of dereferencing the already cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields stops it from holding on to views after its view is
        // destroyed.
        target.privateVehicleView = null;
        target.privateVehicleImageView = null;
        target.taxiVehicleView = null;
        target.taxiVehicleImageView = null;

        // Each listener is removed before its reference is dropped, because the listeners capture
        // the fragment and would otherwise keep it reachable from the views.
        privateVehicleViewClickable.setOnClickListener(null);
        privateVehicleViewClickable = null;
        privateVehicleImageViewClickable.setOnClickListener(null);
        privateVehicleImageViewClickable = null;
        taxiVehicleViewClickable.setOnClickListener(null);
        taxiVehicleViewClickable = null;
        taxiVehicleImageViewClickable.setOnClickListener(null);
        taxiVehicleImageViewClickable = null;
        privateVehicleIconClickable.setOnClickListener(null);
        privateVehicleIconClickable = null;
        privateVehicleTextClickable.setOnClickListener(null);
        privateVehicleTextClickable = null;
        taxiVehicleIconClickable.setOnClickListener(null);
        taxiVehicleIconClickable = null;
        taxiVehicleTextClickable.setOnClickListener(null);
        taxiVehicleTextClickable = null;
    }

}
