/*
 * Shows the fare breakdown of the finished trip held in DATUM_history_detail. initView binds the
 * views, and when both the detail and its payment exist, it fills each amount line with the value
 * stored under "currency" followed by a whole-number amount. The coupon banner is visible only for
 * an influencer promo code. The click handlers open help dialogs for three info labels, an outside
 * chat link, or the bank screen.
 */
package com.zalsatro.provider.ui.activity.invoice;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.HistoryDetail;
import com.zalsatro.provider.data.network.model.Payment;
import com.zalsatro.provider.ui.activity.payment.BankActivity;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.date_text_view)
    TextView dateTextView;
    @BindView(R.id.distance_text_view)
    TextView distance;
    @BindView(R.id.time_text_view)
    TextView duration;
    @BindView(R.id.total_text_view)
    TextView totalTextView;
    @BindView(R.id.coupon_banner)
    View couponBanner;
    @BindView(R.id.coupon_text_view)
    TextView couponTextView;
    @BindView(R.id.new_subtotal_text_view)
    TextView newSubtotalTextView;
    @BindView(R.id.subtotal_text_view)
    TextView subtotalTextView;
    @BindView(R.id.rate_info_text_view)
    TextView rateInfoTextView;
    @BindView(R.id.rate_text_view)
    TextView rateTextView;
    @BindView(R.id.minimal_fare_text_view)
    TextView minimalFareTextView;
    @BindView(R.id.basic_fare_text_view)
    TextView basicFareTextView;
    @BindView(R.id.nocturnal_fare_text_view)
    TextView nocturnalTextView;
    @BindView(R.id.airport_fare_text_view)
    TextView airportTextView;
    @BindView(R.id.toll_fare_text_view)
    TextView tollTextView;
    @BindView(R.id.cancellation_fare_text_view)
    TextView cancellationTextView;
    @BindView(R.id.total_paid_text_view)
    TextView totalPaidTextView;
    @BindView(R.id.bonus_text_view)
    TextView bonusTextView;
    @BindView(R.id.tip_text_view)
    TextView tipTextView;
    @BindView(R.id.door_to_door_fare_text_view)
    TextView doorToDoorFareTextView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    /**
     * Uses the configuration locale with year-month-day and 24-hour time, so a trip finished at
     * 2:05 pm shows 14:05:00. Any exception, such as from a null date, is printed and null is
     * returned, which setText shows as empty text.
     */
    private String convertDateFormat(Date date){
        String dateString;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getResources().getConfiguration().locale);
            dateString = sdf.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            dateString = null;
        }
        return dateString;
    }

    @Override
    public void initView() {

        ButterKnife.bind(this);
        setToolbarTitle(R.string.trip_invoice);

        // A null detail leaves every view with its layout text; a null payment still lets the
        // coupon banner be set.
        HistoryDetail detail = DATUM_history_detail;

        if (detail != null){

            Payment payment = detail.getPayment();

            if (payment != null) {
                dateTextView.setText(convertDateFormat(detail.getFinishedAt()));

                // Each amount is cast to int before formatting, which drops any fraction. In an
                // English locale a base fare of 1234.9 shows as $1,234, because %,d inserts the
                // locale's thousands separator.
                basicFareTextView.setText(String.format("%s %s", SharedHelper.getKey(activity(), "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getBaseFare())));
                minimalFareTextView.setText(String.format("%s %s", SharedHelper.getKey(activity(), "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getMinimumFare())));
                distance.setText(String.format("%s Km", payment.getDistance()));
                duration.setText(String.format("%s Min", payment.getMinute()));
                nocturnalTextView.setText(String.format("%s %s", SharedHelper.getKey(activity(), "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getNightFare())));
                airportTextView.setText(String.format("%s %s", SharedHelper.getKey(activity(), "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getAirportFare())));
                cancellationTextView.setText(String.format("%s %s", SharedHelper.getKey(activity(), "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getCancellationFare())));
                tollTextView.setText(String.format("%s %s", SharedHelper.getKey(activity(), "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getTollFare())));
                subtotalTextView.setText(String.format("%s %s", SharedHelper.getKey(activity(), "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getTotal())));
                // The percentage is turned into a string and fills a string placeholder in the
                // rate text resource.
                rateInfoTextView.setText(String.format(getString(R.string.invoice_mat_service_rate), payment.getMatPercentage()+""));
                // Deductions, meaning this fee and the coupon discount, carry a leading minus
                // before the currency.
                rateTextView.setText(String.format("-%s %s", SharedHelper.getKey(activity(), "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getMatTotal())));
                // The new subtotal is the total minus the fee, truncated after subtraction: a
                // total of 10000 and a fee of 1500 show $8,500.
                newSubtotalTextView.setText(String.format("%s %s", SharedHelper.getKey(activity(), "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) (payment.getTotal() - payment.getMatTotal()))));
                bonusTextView.setText(String.format("%s %s", SharedHelper.getKey(activity(), "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getBonus())));
                tipTextView.setText(String.format("%s %s", SharedHelper.getKey(this, "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getTip())));
                doorToDoorFareTextView.setText(String.format("%s %s", SharedHelper.getKey(this, "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getDoorToDoor())));
                couponTextView.setText(String.format("-%s %s", SharedHelper.getKey(activity(), "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getDiscount())));
                totalPaidTextView.setText(String.format("%s %s", SharedHelper.getKey(activity(), "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getPayable())));
                // The headline total shows the provider's pay, while the total paid line above
                // shows the payable amount.
                totalTextView.setText(String.format("%s %s", SharedHelper.getKey(activity(), "currency"), String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getProviderPay())));

            }
            // Runs even when payment is null; a null promo code, or any category other than
            // exactly "influencer", hides the banner.
            couponBanner.setVisibility((detail.getPromocode() != null && "influencer".equals(detail.getPromocode().getCategory()))?View.VISIBLE:View.GONE);

        }

    }

    /**
     * Each info label picks its own title and message, and every case builds the same dialog with
     * a warning icon and one button whose listener is null.
     */
    @OnClick({R.id.total_info_text_view, R.id.rate_info_text_view, R.id.bonus_info_text_view})
    public void onHelpClick( View view ){
        String title = null, message = null;
        switch (view.getId()){
            case R.id.bonus_info_text_view:
                title = getString(R.string.invoice_bonus_help_alert_title);
                message = getString(R.string.invoice_bonus_help_alert_message);
                break;
            case R.id.rate_info_text_view:
                title = getString(R.string.invoice_rate_help_alert_title);
                message = getString(R.string.invoice_rate_help_alert_message);
                break;
            case R.id.total_info_text_view:
                title = getString(R.string.invoice_total_help_alert_title);
                message = getString(R.string.invoice_total_help_alert_message);
                break;
        }

        new SimpleAlertDialog(this, true)
                .setIcon(R.drawable.ic_warning)
                .setYesButton(getString(R.string.understood), null)
                .setTitle(title)
                .setMessage(message)
                .show();
    }

    @OnClick({R.id.help_text_view, R.id.coupon_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.help_text_view:
                // Opens an outside chat link with a fixed recipient and a URL-encoded prefilled
                // message ending in the trip id, which is read from DATUM_history_detail when the
                // click happens.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=15555550100&text=Hola%2C+tengo+una+pregunta+con+el+recibo+de+viaje+%23"+DATUM_history_detail.getId())));
                break;
            // The banner, shown only for influencer promo codes, leads to BankActivity.
            case R.id.coupon_banner:
                startActivity(new Intent(this, BankActivity.class));
                break;
        }
    }
}
