/*
 * ButterKnife binder for PaymentDialogFragment that looks up each layout view by id, stores it in
 * the fragment's matching field, and routes both payment buttons to the fragment's onClick.
 * unbind() reverses this by nulling every field and detaching the click listeners, and a second
 * unbind throws.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.payment_dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

/**
 * Injector for {@link PaymentDialogFragment}
 */
public class PaymentDialogFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind(), which lets a repeated unbind be detected.
     */
    private PaymentDialogFragment target;
    /**
     * Kept only so unbind() can detach its listener.
     */
    private View confirmPaymentButtonView;
    private View sendPaymentButtonView;

    @UiThread
    public PaymentDialogFragment_ViewBinding(final PaymentDialogFragment target, View source) {
        this.target = target;
        View view;
        // Each required lookup throws when the id is missing from the layout or the view has
        // another type, naming the field in its message.
        target.ambassadorImageView = Utils.findRequiredViewAsType(source, R.id.ambassador_image_view, "field 'ambassadorImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
        target.costTextView = Utils.findRequiredViewAsType(source, R.id.cost_text_view, "field 'costTextView'", TextView.class);
        target.costEditText = Utils.findRequiredViewAsType(source, R.id.cost_edit_text, "field 'costEditText'", EditText.class);
        target.couponTextView = Utils.findRequiredViewAsType(source, R.id.coupon_text_view, "field 'couponTextView'", TextView.class);
        target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_text_view, "field 'totalTextView'", TextView.class);
        target.walletContainer = Utils.findRequiredView(source, R.id.wallet_container, "field 'walletContainer'");
        target.cashContainer = Utils.findRequiredView(source, R.id.cash_container, "field 'cashContainer'");
        target.daviplataImageView = Utils.findRequiredViewAsType(source, R.id.daviplata_image_view, "field 'daviplataImageView'", ImageView.class);
        target.nequiImageView = Utils.findRequiredViewAsType(source, R.id.nequi_image_view, "field 'nequiImageView'", ImageView.class);
        target.accountNumberTextView = Utils.findRequiredViewAsType(source, R.id.account_number_text_view, "field 'accountNumberTextView'", TextView.class);
        // The button is found once, cast for the field, and then given the click listener that
        // forwards to onClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.confirm_payment_button, "field 'confirmPaymentButton' and method 'onClick'");
        target.confirmPaymentButton = Utils.castView(view, R.id.confirm_payment_button, "field 'confirmPaymentButton'", Button.class);
        confirmPaymentButtonView = view;
        // The debouncing listener ignores a click that arrives right after another, so a double
        // tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_payment_button, "field 'sendPaymentButton' and method 'onClick'");
        target.sendPaymentButton = Utils.castView(view, R.id.send_payment_button, "field 'sendPaymentButton'", Button.class);
        sendPaymentButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.paymentTextView = Utils.findRequiredViewAsType(source, R.id.payment_text_view, "field 'paymentTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final PaymentDialogFragment target = this.target;
        // Guards against unbinding twice; the fields were already cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ambassadorImageView = null;
        target.titleTextView = null;
        target.costTextView = null;
        target.costEditText = null;
        target.couponTextView = null;
        target.totalTextView = null;
        target.walletContainer = null;
        target.cashContainer = null;
        target.daviplataImageView = null;
        target.nequiImageView = null;
        target.accountNumberTextView = null;
        target.confirmPaymentButton = null;
        target.sendPaymentButton = null;
        target.paymentTextView = null;
        // Removing the listeners drops the views' references to the fragment through the anonymous
        // listener classes.
        confirmPaymentButtonView.setOnClickListener(null);
        confirmPaymentButtonView = null;
        sendPaymentButtonView.setOnClickListener(null);
        sendPaymentButtonView = null;
    }
}
