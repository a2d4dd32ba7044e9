/*
 * Shows a trip's fare breakdown in a bottom sheet, using the history detail held in the static
 * BaseActivity.DATUM_history_detail field. initView binds the views and then fills them, so that
 * field must be set before the sheet opens. If the field or its payment is null, every text view
 * keeps its layout default. Each amount is shown as the stored currency key, then a "$", then a
 * whole number grouped for the locale. The back arrow dismisses the sheet, and the help text opens
 * an external chat link.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.invoice_show;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.base.BaseBottomSheetDialogFragment;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.HistoryDetail;
import com.zalsatro.provider.data.network.model.Payment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InvoiceShowDialogFragment extends BaseBottomSheetDialogFragment implements InvoiceShowDialogIView {

    @BindView(R.id.date_text_view)
    TextView dateTextView;
    @BindView(R.id.basic_fare_text_view)
    TextView basicFareTextView;
    @BindView(R.id.minimal_fare_text_view)
    TextView minimalFareTextView;
    @BindView(R.id.distance_text_view)
    TextView distance;
    @BindView(R.id.time_text_view)
    TextView duration;
    @BindView(R.id.nocturnal_fare_text_view)
    TextView nocturnalTextView;
    @BindView(R.id.airport_fare_text_view)
    TextView airportTextView;
    @BindView(R.id.cancellation_fare_text_view)
    TextView cancellationTextView;
    @BindView(R.id.toll_fare_text_view)
    TextView tollTextView;
    @BindView(R.id.subtotal_text_view)
    TextView subtotalTextView;
    @BindView(R.id.coupon_text_view)
    TextView couponTextView;
    @BindView(R.id.total_text_view)
    TextView totalTextView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invoice_show_dialog_new;
    }

    @Override
    public void initView(View view) {
        // Binding must come before init(), which writes to the bound fields; in the reverse order
        // those fields would still be null.
        ButterKnife.bind(this, view);
        init();
    }

    /**
     * Left empty, so any error passed here is not shown to the user.
     */
    @Override
    public void onError(Throwable e) {

    }

    /**
     * Each amount is cast to int, which drops any fraction: a base fare of 1234.9 in an English
     * locale shows as "<currency> $1,234".
     */
    private void init() {
        if (BaseActivity.DATUM_history_detail != null) {
            HistoryDetail historyDetail = BaseActivity.DATUM_history_detail;
            Payment payment = historyDetail.getPayment();
            if (payment != null) {
                dateTextView.setText(convertDateFormat(historyDetail.getFinishedAt()));
                // The "%,d" grouping follows the configuration locale, so in a locale whose group
                // separator is "." the number 1234 shows as "1.234".
                basicFareTextView.setText(String.format("%s %s",
                        SharedHelper.getKey(activity(), "currency"),
                        String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getBaseFare())));
                minimalFareTextView.setText(String.format("%s %s",
                        SharedHelper.getKey(activity(), "currency"),
                        String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getMinimumFare())));
                // Distance and minutes go through "%s", so each appears in its getter's own string
                // form with no rounding, for example "3.5 Km".
                distance.setText(String.format("%s Km", payment.getDistance()));
                duration.setText(String.format("%s Min", payment.getMinute()));
                nocturnalTextView.setText(String.format("%s %s",
                        SharedHelper.getKey(activity(), "currency"),
                        String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getNightFare())));
                airportTextView.setText(String.format("%s %s",
                        SharedHelper.getKey(activity(), "currency"),
                        String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getAirportFare())));
                cancellationTextView.setText(String.format("%s %s",
                        SharedHelper.getKey(activity(), "currency"),
                        String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getCancellationFare())));
                tollTextView.setText(String.format("%s %s",
                        SharedHelper.getKey(activity(), "currency"),
                        String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getTollFare())));
                // Subtotal is total minus discount, taken before the int cast: a total of 10000.0
                // and a discount of 1500.0 give "$8,500".
                subtotalTextView.setText(String.format("%s %s",
                        SharedHelper.getKey(activity(), "currency"),
                        String.format(getResources().getConfiguration().locale, "$%,d", (int) (payment.getTotal() - payment.getDiscount()))));
                couponTextView.setText(String.format("%s %s",
                        SharedHelper.getKey(activity(), "currency"),
                        String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getDiscount())));
                totalTextView.setText(String.format("%s %s",
                        SharedHelper.getKey(activity(), "currency"),
                        String.format(getResources().getConfiguration().locale, "$%,d", (int) payment.getTotal())));
            }
        }
    }

    /**
     * Formats the finish time with a 24-hour hour field, in the device locale.
     * It returns null when formatting throws, for example on a null date.
     */
    private String convertDateFormat(Date date) {
        try {
            // A new formatter is built on each call. It uses the configuration locale and prints
            // seconds as well as hours and minutes.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", getResources().getConfiguration().locale);
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result passed to setText leaves the date view empty.
        return null;
    }

    @OnClick({R.id.back_arrow_image_view, R.id.help_text_view})
    public void onViewClicked(View view) {
        // Only the two ids wired in the view binding reach this switch, and any other id would
        // fall through and do nothing.
        switch (view.getId()) {
            case R.id.back_arrow_image_view:
                // dismissAllowingStateLoss does not throw when the fragment's state has already
                // been saved.
                dismissAllowingStateLoss();
                break;
            case R.id.help_text_view:
                // ACTION_VIEW with a link lets the system choose which installed app opens it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens a chat link whose prefilled text ends with the trip id; without the shared
                // history detail, as in init(), the text ends with no id.
                intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=15555550100&text=Hola%2C+tengo+una+pregunta+con+el+recibo+de+viaje+%23" + (BaseActivity.DATUM_history_detail != null ? BaseActivity.DATUM_history_detail.getId() : "")));
                startActivity(intent);
                break;
        }
    }
}
