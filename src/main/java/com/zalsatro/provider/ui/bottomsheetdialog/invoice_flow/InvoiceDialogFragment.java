/*
 * Shows the payable total of the trip in BaseActivity.DATUM and, on confirm, sets the trip's
 * status to COMPLETED through InvoiceDialogPresenter. Success broadcasts INTENT_FILTER carrying
 * the PAYMENT_CONFIRMED extra and closes the sheet. Failure only hides the loader, so the driver
 * can confirm again.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.invoice_flow;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.base.BaseBottomSheetDialogFragment;
import com.zalsatro.provider.data.network.model.Payment;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Bottom sheet with the invoice of the dropped trip (BaseActivity.DATUM); confirming it completes
 * the trip.
 */
public class InvoiceDialogFragment extends BaseBottomSheetDialogFragment implements InvoiceDialogIView {

    TextView totalTextView;
    Button confirmButton;

    InvoiceDialogPresenter<InvoiceDialogFragment> presenter = new InvoiceDialogPresenter<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_dialog;
    }

    @Override
    public void initView(View view) {
        totalTextView = view.findViewById(R.id.total_text_view);
        confirmButton = view.findViewById(R.id.confirm_payment_button);
        presenter.attachView(this);
        Payment payment = BaseActivity.DATUM != null ? BaseActivity.DATUM.getPayment() : null;
        if (payment != null) {
            // The int cast cuts off the fraction: 15300.75 shows as "$ 15,300" in an English
            // locale. With no payment, the layout's own text stays.
            totalTextView.setText(String.format(getResources().getConfiguration().locale, "$ %,d", (int) payment.getPayable()));
        }
        confirmButton.setOnClickListener(this::confirm);
    }

    private void confirm(View view) {
        // Without a current trip, the tap is ignored before showLoading, so no loader is left
        // showing.
        if (BaseActivity.DATUM == null) return;
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("status", "COMPLETED");
        showLoading();
        presenter.statusUpdate(params, BaseActivity.DATUM.getId());
    }

    @Override
    public void onSuccess(Object obj) {
        hideLoading();
        Intent intent = new Intent("INTENT_FILTER");
        // The presence of this key, not its value, is what separates this broadcast from the one
        // the cancel sheet sends on the same action.
        intent.putExtra("PAYMENT_CONFIRMED", "");
        activity().sendBroadcast(intent);
        // The sheet is closed without throwing even if the activity's state was already saved when
        // the response arrived.
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        super.onError(e);
    }
}
