/*
 * Wires InvoiceActivity's fare and total text views into the activity's fields and routes taps on
 * five views to its handlers, then undoes both on unbind. The constructor finds each required view
 * by id under a root view and assigns it to the matching activity field. For each clickable view
 * it attaches a listener forwarding to onHelpClick or onViewClicked, and keeps its own reference
 * so unbind can detach it. unbind may run once per binding; a second call throws because target is
 * already null.
 */
package com.zalsatro.provider.ui.activity.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InvoiceActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private InvoiceActivity target;

    /**
     * This and the other four View fields exist only so unbind can detach click listeners;
     * helpView, bonusInfoView and totalInfoView have no matching field on the activity.
     */
    private View rateInfoView;

    private View helpView;

    private View couponBannerView;

    private View bonusInfoView;

    private View totalInfoView;

    @UiThread
    public InvoiceActivity_ViewBinding(InvoiceActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout; the content view must already be set or the required lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
        this.target = target;

        // Reused as scratch for each clickable view, so it can be both assigned to a field and
        // given a listener without a second lookup.
        View view;
        // Each required lookup throws if the id is absent or the view is not a TextView, and the
        // quoted string names the field in that error.
        target.dateTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.date_text_view, "field 'dateTextView'", TextView.class);
        target.basicFareTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.basic_fare_text_view, "field 'basicFareTextView'", TextView.class);
        target.minimalFareTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.minimal_fare_text_view, "field 'minimalFareTextView'", TextView.class);
        target.distance = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.distance_text_view, "field 'distance'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.time_text_view, "field 'duration'", TextView.class);
        target.nocturnalTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.nocturnal_fare_text_view, "field 'nocturnalTextView'", TextView.class);
        target.airportTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.airport_fare_text_view, "field 'airportTextView'", TextView.class);
        target.cancellationTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.cancellation_fare_text_view, "field 'cancellationTextView'", TextView.class);
        target.tollTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.toll_fare_text_view, "field 'tollTextView'", TextView.class);
        target.subtotalTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.subtotal_text_view, "field 'subtotalTextView'", TextView.class);
        target.couponTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.coupon_text_view, "field 'couponTextView'", TextView.class);
        target.totalTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.total_text_view, "field 'totalTextView'", TextView.class);
        target.totalPaidTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.total_paid_text_view, "field 'totalPaidTextView'", TextView.class);
        // Found as a plain View and then cast, because the same view is needed both as a typed
        // field and as a click target.
        view = Utils.findRequiredView(source, com.zalsatro.provider.R.id.rate_info_text_view, "field 'rateInfoTextView' and method 'onHelpClick'");
        target.rateInfoTextView = Utils.castView(view, com.zalsatro.provider.R.id.rate_info_text_view, "field 'rateInfoTextView'", TextView.class);
        rateInfoView = view;
        // The debouncing listener drops rapid repeated taps, so onHelpClick is not run several
        // times for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpClick(v);
            }
        });
        target.rateTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.rate_text_view, "field 'rateTextView'", TextView.class);
        target.newSubtotalTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.new_subtotal_text_view, "field 'newSubtotalTextView'", TextView.class);
        target.bonusTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.bonus_text_view, "field 'bonusTextView'", TextView.class);
        target.tipTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.tip_text_view, "field 'tipTextView'", TextView.class);
        target.doorToDoorFareTextView = Utils.findRequiredViewAsType(source, com.zalsatro.provider.R.id.door_to_door_fare_text_view, "field 'doorToDoorFareTextView'", TextView.class);
        // Stored on the activity as a plain View with no cast, so any view type works for
        // coupon_banner.
        view = Utils.findRequiredView(source, com.zalsatro.provider.R.id.coupon_banner, "field 'couponBanner' and method 'onViewClicked'");
        target.couponBanner = view;
        couponBannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The help view gets no activity field, only a listener; it shares onViewClicked with the
        // coupon banner, so that handler must tell them apart by the view passed in.
        view = Utils.findRequiredView(source, com.zalsatro.provider.R.id.help_text_view, "method 'onViewClicked'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bonus info and total info both forward to onHelpClick, as rate info does, making three
        // views reach one handler with their own view as argument.
        view = Utils.findRequiredView(source, com.zalsatro.provider.R.id.bonus_info_text_view, "method 'onHelpClick'");
        bonusInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.zalsatro.provider.R.id.total_info_text_view, "method 'onHelpClick'");
        totalInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHelpClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and nulled before any clearing, so a second call fails
        // the null check instead of touching already-cleared views.
        InvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the activity stop holding views from a layout it no longer
        // shows.
        target.dateTextView = null;
        target.basicFareTextView = null;
        target.minimalFareTextView = null;
        target.distance = null;
        target.duration = null;
        target.nocturnalTextView = null;
        target.airportTextView = null;
        target.cancellationTextView = null;
        target.tollTextView = null;
        target.subtotalTextView = null;
        target.couponTextView = null;
        target.totalTextView = null;
        target.totalPaidTextView = null;
        target.rateInfoTextView = null;
        target.rateTextView = null;
        target.newSubtotalTextView = null;
        target.bonusTextView = null;
        target.tipTextView = null;
        target.doorToDoorFareTextView = null;
        target.couponBanner = null;

        // Each listener is an inner object that holds target, so clearing it stops the view from
        // keeping the activity reachable after unbinding.
        rateInfoView.setOnClickListener(null);
        rateInfoView = null;
        couponBannerView.setOnClickListener(null);
        couponBannerView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        bonusInfoView.setOnClickListener(null);
        bonusInfoView = null;
        totalInfoView.setOnClickListener(null);
        totalInfoView = null;
    }
}
