/*
 * Stand-in for Razorpay's Checkout (com.razorpay, checkout SDK), which no registry here serves.
 * Written for this project from its callers. Billing is not part of this build: open() takes no
 * payment and answers the opening activity, if it is a PaymentResultListener, with onPaymentError.
 */
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

public class Checkout {

    public void setImage(int drawable) {
    }

    public void open(Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultListener)
            ((PaymentResultListener) activity).onPaymentError(0, "Payment not taken: billing is not available in this build");
    }
}
