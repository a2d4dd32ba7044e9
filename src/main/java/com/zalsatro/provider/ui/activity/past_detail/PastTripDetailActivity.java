/*
 * Loads one past trip by the id in the PAST_TRIP_ID extra, which is 0 when the extra is missing.
 * It fills in the finish date and, when the trip has a payment, the distance, minutes, payment
 * mode and two amounts. The loaded detail goes into the shared DATUM_history_detail before
 * anything is shown, because the invoice screen opened from the payment row reads the trip from
 * there.
 */
package com.zalsatro.provider.ui.activity.past_detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.ui.activity.invoice.InvoiceActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.HistoryDetail;
import com.zalsatro.provider.data.network.model.Payment;

import java.text.SimpleDateFormat;

/**
 * One past trip, opened from the past-trip list with its id in the PAST_TRIP_ID extra. The loaded
 * detail is kept in DATUM_history_detail, which the invoice screens read.
 */
public class PastTripDetailActivity extends BaseActivity implements PastTripDetailIView {

    @BindView(R.id.date_text_view)
    TextView dateTextView;
    @BindView(R.id.trip_info_text_view)
    TextView tripInfoTextView;
    @BindView(R.id.payment_mode_text_view)
    TextView paymentModeTextView;
    @BindView(R.id.payable_text_view)
    TextView payableTextView;
    @BindView(R.id.provider_pay_text_view)
    TextView providerPayTextView;
    @BindView(R.id.payment_layout)
    View paymentLayout;

    PastTripDetailPresenter<PastTripDetailActivity> presenter = new PastTripDetailPresenter<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_past_trip_detail;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        setToolbarTitle(R.string.past_trip_detail);
        // The spinner closes in onSuccess.
        showLoading();
        presenter.getPastTripDetail(getIntent().getIntExtra("PAST_TRIP_ID", 0));
    }

    /**
     * Writes the stored currency, a dollar sign and the whole amount with grouping in the device
     * locale; the cast drops the decimals, so 1234.56 with a stored currency of COP gives "COP
     * $1,234" in an English locale.
     */
    private String amount(double value) {
        return String.format(getResources().getConfiguration().locale, "%s $%,d",
                SharedHelper.getKey(this, "currency"), (int) value);
    }

    @Override
    public void onSuccess(HistoryDetail historyDetail) {
        hideLoading();
        // Stored first, since the invoice screen reads the trip from this field rather than from
        // an extra.
        DATUM_history_detail = historyDetail;
        if (historyDetail.getFinishedAt() != null) {
            // A null finish time leaves the date text as the layout set it; otherwise the month
            // name and AM/PM marker follow the device locale.
            dateTextView.setText(new SimpleDateFormat("MMM dd yyyy hh:mm aa",
                    getResources().getConfiguration().locale).format(historyDetail.getFinishedAt()));
        }
        Payment payment = historyDetail.getPayment();
        // A trip cancelled before it ran has no payment
        paymentLayout.setVisibility(payment != null ? View.VISIBLE : View.GONE);
        if (payment != null) {
            // Distance is rounded to one decimal and minutes are cut to a whole number: 12.36 km
            // and 18.9 min give "12.4 KM / 18 min".
            tripInfoTextView.setText(String.format(getResources().getConfiguration().locale,
                    "%.1f KM / %d min", payment.getDistance(), (int) payment.getMinute()));
            paymentModeTextView.setText(payment.getPaymentMode());
            payableTextView.setText(amount(payment.getPayable()));
            providerPayTextView.setText(amount(payment.getProviderPay()));
            // the whole fare, as the invoice breaks it down
            paymentLayout.setOnClickListener(v -> startActivity(new Intent(this, InvoiceActivity.class)));
        }
    }
}
