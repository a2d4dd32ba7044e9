/*
 * Stand-in for Razorpay's PaymentResultListener (com.razorpay, checkout SDK), which no registry
 * here serves. Written for this project from its callers: the activity that opens Checkout gets
 * the outcome here.
 */
package com.razorpay;

public interface PaymentResultListener {

    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
