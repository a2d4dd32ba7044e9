/*
 * Binds the six views of the past trip detail screen onto fields of PastTripDetailActivity, and
 * unbind sets those fields back to null. The one-argument constructor searches from the window's
 * decor view, so the activity's layout must already be set. Each lookup is required, so a missing
 * id makes the constructor throw.
 */
package com.zalsatro.provider.ui.activity.past_detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class PastTripDetailActivity_ViewBinding implements Unbinder {
    private PastTripDetailActivity target;

    @UiThread
    public PastTripDetailActivity_ViewBinding(PastTripDetailActivity target) {
        // The decor view is the root of the whole window, so every view in the activity's content
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PastTripDetailActivity_ViewBinding(PastTripDetailActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing under source or the view is not a
        // TextView; the quoted string names the field in that error.
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_text_view, "field 'dateTextView'", TextView.class);
        target.tripInfoTextView = Utils.findRequiredViewAsType(source, R.id.trip_info_text_view, "field 'tripInfoTextView'", TextView.class);
        target.paymentModeTextView = Utils.findRequiredViewAsType(source, R.id.payment_mode_text_view, "field 'paymentModeTextView'", TextView.class);
        target.payableTextView = Utils.findRequiredViewAsType(source, R.id.payable_text_view, "field 'payableTextView'", TextView.class);
        target.providerPayTextView = Utils.findRequiredViewAsType(source, R.id.provider_pay_text_view, "field 'providerPayTextView'", TextView.class);
        // paymentLayout is stored as a plain View, so only its presence is checked and not its
        // type.
        target.paymentLayout = Utils.findRequiredView(source, R.id.payment_layout, "field 'paymentLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PastTripDetailActivity target = this.target;
        // A null target means unbind has already run, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so this binding no longer refers to the
        // activity after the call.
        this.target = null;

        target.dateTextView = null;
        target.tripInfoTextView = null;
        target.paymentModeTextView = null;
        target.payableTextView = null;
        target.providerPayTextView = null;
        target.paymentLayout = null;
    }
}
