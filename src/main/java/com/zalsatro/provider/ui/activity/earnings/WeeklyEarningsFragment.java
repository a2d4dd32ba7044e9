/*
 * Shows one week's earnings breakdown and a three-bar chart comparing that week with the two weeks
 * before it. A load asks the presenter for three offsets at once. Each reply comes back through
 * onSuccess with its slot index, fills values and downloaded, and sets that bar's label. Only the
 * slot-2 reply, which is the selected week, fills the breakdown text and replaces currentWeek with
 * the server's count. The chart is redrawn once all three flags are true; the arrow buttons reload
 * around currentWeek, and the help views open explanatory dialogs.
 */
package com.zalsatro.provider.ui.activity.earnings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseFragment;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.Earnings;
import com.zalsatro.provider.ui.activity.payment.BankActivity;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TimeZone;

public class WeeklyEarningsFragment
        extends BaseFragment
        implements EarningsIView {

    @BindView(R.id.first_bar)
    View firstBar;

    @BindView(R.id.second_bar)
    View secondBar;

    @BindView(R.id.third_bar)
    View thirdBar;

    @BindView(R.id.first_bar_text_view)
    TextView firstBarTextView;

    @BindView(R.id.second_bar_text_view)
    TextView secondBarTextView;

    @BindView(R.id.third_bar_text_view)
    TextView thirdBarTextView;

    @BindView(R.id.offset_bar)
    RelativeLayout offsetBar;

    @BindView(R.id.date_range_text_view)
    TextView dateRangeTextView;

    @BindView(R.id.trip_count_text_view)
    TextView tripCountTextView;

    @BindView(R.id.connected_time_text_view)
    TextView connectedTimeTextView;

    @BindView(R.id.cash_text_view)
    TextView cashTextView;

    @BindView(R.id.card_text_view)
    TextView cardTextView;

    @BindView(R.id.earnings_subtotal_text_view)
    TextView earningsSubtotalTextView;

    @BindView(R.id.commission_text_view)
    TextView commissionTextView;

    @BindView(R.id.bonus_text_view)
    TextView bonusTextView;

    @BindView(R.id.tip_text_view)
    TextView tipTextView;

    @BindView(R.id.coupons_text_view)
    TextView couponsTextView;

    @BindView(R.id.commission_subtotal_text_view)
    TextView commissionSubtotalTextView;

    @BindView(R.id.previous_balance_text_view)
    TextView previousBalanceTextView;

    @BindView(R.id.total_earnings_text_view)
    TextView totalEarningsTextView;

    @BindView(R.id.total_text_view)
    TextView totalTextView;

    @BindView(R.id.previous_week_image_view)
    ImageView previousWeekImageView;

    @BindView(R.id.next_week_image_view)
    ImageView nextWeekImageView;

    /**
     * Attached to this fragment in initView, before any request is sent.
     */
    EarningsPresenter<WeeklyEarningsFragment> presenter = new EarningsPresenter<>();

    /**
     * Week offset used as the base for the arrow buttons; 0 hides the next-week arrow. Replaced by
     * every slot-2 reply.
     */
    private int currentWeek = 0;

    /**
     * One flag per chart slot. Each load clears them, and each flag is set when its slot's reply
     * arrives, so the chart draws only after all three are in.
     */
    private boolean[] downloaded = {
            false, false, false,
    };

    /**
     * Net earnings per slot, where slot 0 is the oldest of the three weeks and slot 2 is the
     * selected one. Used to scale the bars.
     */
    private float[] values = {
            0f, 0f, 0f,
    };

    /**
     * Builds a short bar label from the start and end days plus the end month abbreviated as "MMM"
     * in the device locale. It uses the same short template whatever the months are, and returns
     * null when either date is missing.
     */
    private String getBarDate(Date startDate, Date endDate) {

        if (startDate != null && endDate != null) {
            Calendar calStart = Calendar.getInstance();
            // Both calendars use a fixed GMT-05:00 offset, so the day numbers do not depend on the
            // device's time zone.
            calStart.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));
            calStart.setTime(startDate);

            Calendar calEnd = Calendar.getInstance();
            calEnd.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));
            calEnd.setTime(endDate);

            int startDay = calStart.get(Calendar.DAY_OF_MONTH);
            int endDay = calEnd.get(Calendar.DAY_OF_MONTH);

            String dateRange;
                dateRange = getString(R.string.same_month_date_template_min);
                dateRange = dateRange.replace("@START_DAY@", "" + startDay).replace("@END_DAY@", "" + endDay).replace("@END_MONTH@",
                        new SimpleDateFormat(
                                "MMM",
                                getResources()
                                        .getConfiguration()
                                        .locale).format(calEnd.getTime()));

            return dateRange;

        } else {
            return null;
        }
    }

    // Loads the selected week (index 2) and the two weeks before it (indexes 1 and 0)
    private void getEarnings(int offset) {
        showLoading();

        // The previous load's pending replies are dropped and the flags are cleared before sending,
        // so the chart waits for this load's three replies.
        presenter.onDetach();
        downloaded[0] = false;
        downloaded[1] = false;
        downloaded[2] = false;
        // Example: offset 3 requests offsets 3, 4 and 5 for slots 2, 1 and 0, so slot 0 always
        // holds the oldest week.
        presenter.getEarnings(Earnings.Type.previous_week.toString(), offset, 2);
        presenter.getEarnings(Earnings.Type.previous_week.toString(), offset + 1, 1);
        presenter.getEarnings(Earnings.Type.previous_week.toString(), offset + 2, 0);
    }

    /**
     * Scales each bar to the largest value: height = offsetBar height × value / max. Example:
     * values 50, 100 and 200 with a height of 300 give bars of 75, 150 and 300.
     */
    private void updateChart() {
        try {
            // If every value is 0, max stays 0 and each 0/0 division gives NaN, which the int cast
            // turns into a height of 0.
            double max = 0f;

            for (float value : values) {
                if (value > max) {
                    max = value;
                }
            }

            // offsetBar's declared layout width and height serve as the bar width and the
            // full-scale height.
            ViewGroup.LayoutParams params = offsetBar.getLayoutParams();
            int width = params.width;
            int maxHeight = params.height;

            for (int i = 0; i < 3; i++) {
                int barHeight = (int) (maxHeight * (values[i] / max));
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(width, barHeight);
                switch (i) {
                    case 0:
                        // The first bar gets RelativeLayout params pinned to the parent's bottom,
                        // so it grows upward from the baseline. The other two get LinearLayout
                        // params.
                        RelativeLayout.LayoutParams r = new RelativeLayout.LayoutParams(width, barHeight);
                        r.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        firstBar.setLayoutParams(r);
                        break;
                    case 1:
                        secondBar.setLayoutParams(layoutParams);
                        break;
                    case 2:
                        thirdBar.setLayoutParams(layoutParams);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public View initView(View parent) {
        // Views are bound and the presenter is attached before the first request, because replies
        // write into these fields through the view.
        ButterKnife.bind(this, parent);
        presenter.attachView(this);
        getEarnings(currentWeek);
        return parent;
    }

    @OnClick({R.id.previous_week_image_view, R.id.next_week_image_view, R.id.help_text_view, R.id.trips_help_text_view, R.id.time_help_text_view, R.id.previous_balance_help_text_view, R.id.total_earnings_help_text_view})
    public void onClick(View view) {
        switch (view.getId()) {
            // Next moves one week toward the present (offset minus 1), and previous moves one week
            // back (offset plus 1). currentWeek itself changes only when the slot-2 reply arrives.
            case R.id.next_week_image_view:
                getEarnings(currentWeek - 1);
                break;
            case R.id.previous_week_image_view:
                getEarnings(currentWeek + 1);
                break;
            case R.id.help_text_view:
                // Passes a fixed prefilled message link to whatever app handles ACTION_VIEW.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://api.whatsapp.com/send?phone=15550100000&text=Hola,%20tengo%20una%20pregunta%20con%20mis%20ganancias...")));
                break;
            // The other bound ids do nothing in this handler.
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only the loading indicator is cleared. values and downloaded keep their state, so a
        // failed slot stops the chart from redrawing for this load.
        hideLoading();
    }

    @OnClick({R.id.trips_help_text_view, R.id.time_help_text_view, R.id.previous_balance_help_text_view, R.id.total_earnings_help_text_view, R.id.bonus_info_text_view})
    public void onHelpClick(View view) {
        String title;
        String message;
        switch (view.getId()) {
            case R.id.bonus_info_text_view:
                title = getString(R.string.invoice_bonus_help_alert_title);
                message = getString(R.string.invoice_bonus_help_alert_message);
                break;
            case R.id.previous_balance_help_text_view:
                title = getString(R.string.earning_previous_balance_help_alert_title);
                message = getString(R.string.earning_previous_balance_help_alert_message);
                break;
            case R.id.time_help_text_view:
                title = getString(R.string.earning_time_help_alert_title);
                message = getString(R.string.earning_time_help_alert_message);
                break;
            case R.id.total_earnings_help_text_view:
                title = getString(R.string.earning_total_earnings_help_alert_title);
                message = getString(R.string.earning_total_earnings_help_alert_message);
                break;
            case R.id.trips_help_text_view:
                title = getString(R.string.earning_trips_help_alert_title);
                message = getString(R.string.earning_trips_help_alert_message);
                break;
            // For an unlisted id the dialog still opens, with a null title and message.
            default:
                title = null;
                message = null;
                break;
        }
        new SimpleAlertDialog(getContext(), true).setIcon(
                R.drawable.ic_warning)
                .setYesButton(getString(R.string.understood), null).setTitle(title)
                .setMessage(message)
                .show();
    }

    @OnClick(R.id.payments_button)
    public void onPaymentsButtonClick(View view){
        startActivity(new Intent(getContext(), BankActivity.class));
    }

    /**
     * Daily results are not used by this screen.
     */
    @Override
    public void onSuccess(LinkedHashMap<String, Earnings> earnings) {

    }

    @Override
    public void onSuccess(Earnings earnings, int index) {
        // A null record leaves its flag unset, so the chart is not redrawn for this load; loading
        // is still hidden at the end.
        if (earnings != null) {
            // Net for the week is cash + card − commission + bonus + tip + coupons. Example: 100 +
            // 50 − 20 + 10 + 5 + 5 = 150.
            float netEarnings = earnings.getTotalEarningsInCash()
                    + earnings.getTotalEarningsInCreditCard()
                    - earnings.getTotalCommission()
                    + earnings.getTotalBonus()
                    + earnings.getTip()
                    + earnings.getTotalCoupons();
            downloaded[index] = true;
            values[index] = netEarnings;

            if (index == 2) {
                // The server's week count becomes the new base for the arrows. At 0 the next arrow
                // is hidden but keeps its layout space.
                currentWeek = earnings.getPreviousWeekCount();
                nextWeekImageView.setVisibility(
                        (currentWeek == 0) ? View.INVISIBLE : View.VISIBLE);
                if (earnings.getStartDate() != null && earnings.getEndDate() != null) {
                    Calendar calStart = Calendar.getInstance();
                    calStart.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));
                    calStart.setTime(earnings.getStartDate());

                    Calendar calEnd = Calendar.getInstance();
                    calEnd.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));
                    calEnd.setTime(earnings.getEndDate());

                    int startDay = calStart.get(Calendar.DAY_OF_MONTH);
                    int endDay = calEnd.get(Calendar.DAY_OF_MONTH);
                    int year = calEnd.get(Calendar.YEAR);

                    String dateRange;
                    // The two-month template is chosen whenever the start and end MONTH fields
                    // differ.
                    boolean same = calStart.get(Calendar.MONTH) == calEnd.get(Calendar.MONTH);
                    dateRange = same
                            ? getString(R.string.same_month_date_template)
                            : getString(R.string.different_month_date_template);
                    // The placeholders are replaced with day numbers, full month names ("MMMM") in
                    // the device locale, and the end date's year.
                    dateRange = dateRange.replace("@START_DAY@", "" + startDay).replace(
                            "@START_MONTH@",
                            new SimpleDateFormat(
                                    "MMMM",
                                    getResources()
                                            .getConfiguration()
                                            .locale).format(calStart.getTime())).replace(
                            "@END_DAY@", "" + endDay).replace(
                            "@END_MONTH@",
                            new SimpleDateFormat(
                                    "MMMM",
                                    getResources()
                                            .getConfiguration()
                                            .locale).format(calEnd.getTime())).replace("@YEAR@", "" + year);

                    dateRangeTextView.setText(dateRange);
                }
                tripCountTextView.setText(
                        String.format("%s", earnings.getTripsCount()));
                String connectionTime = "";
                int totalTime = earnings.getTotalMinutesConnected();
                // Minutes are split into hours and a remainder: 135 gives "2 h 15 min", and 45
                // gives "45 min" because the hour part is left out when it is zero.
                int hours = totalTime / 60;
                int minutes = totalTime % 60;
                if (hours > 0) {
                    connectionTime = hours + " h ";
                }
                connectionTime = connectionTime + minutes + " min";
                connectedTimeTextView.setText(connectionTime);


                // Each amount is shown as the stored currency key, a space, then a "$" figure
                // grouped for the device locale. The int cast drops the fraction, so 1234.9 shows
                // as $1,234 under an English locale.
                cashTextView.setText(
                        String.format(
                                "%s %s", SharedHelper.getKey(getContext(), "currency"),
                                String.format(
                                        getResources().getConfiguration().locale, "$%,d",
                                        (int) earnings.getTotalEarningsInCash())));
                cardTextView.setText(
                        String.format(
                                "%s %s", SharedHelper.getKey(getContext(), "currency"),
                                String.format(
                                        getResources().getConfiguration().locale, "$%,d",
                                        (int) earnings.getTotalEarningsInCreditCard())));
                earningsSubtotalTextView.setText(
                        String.format(
                                "%s %s", SharedHelper.getKey(getContext(), "currency"),
                                String.format(
                                        getResources().getConfiguration().locale, "$%,d",
                                        (int) (earnings.getTotalEarningsInCash() + earnings.getTotalEarningsInCreditCard()))));


                // Commission gets a leading minus because it is subtracted in the net.
                commissionTextView.setText(
                        String.format(
                                "-%s %s", SharedHelper.getKey(getContext(), "currency"),
                                String.format(
                                        getResources().getConfiguration().locale, "$%,d",
                                        (int) earnings.getTotalCommission())));


                bonusTextView.setText(
                        String.format(
                                "%s %s", SharedHelper.getKey(getContext(), "currency"),
                                String.format(
                                        getResources().getConfiguration().locale, "$%,d",
                                        (int) earnings.getTotalBonus())));

                tipTextView.setText(
                        String.format(
                                "%s %s", SharedHelper.getKey(getContext(), "currency"),
                                String.format(
                                        getResources().getConfiguration().locale, "$%,d",
                                        (int) earnings.getTip())));

                couponsTextView.setText(
                        String.format(
                                "%s %s", SharedHelper.getKey(getContext(), "currency"),
                                String.format(
                                        getResources().getConfiguration().locale, "$%,d",
                                        (int) earnings.getTotalCoupons())));


                commissionSubtotalTextView.setText(
                        String.format(
                                "%s %s",
                                SharedHelper.getKey(getContext(), "currency"), String.format(
                                        getResources().getConfiguration().locale, "$%,d",
                                        (int) netEarnings)));

                // %d accepts only an integral value, and this one is passed without a cast.
                previousBalanceTextView.setText(
                        String.format(
                                "%s %s",
                                SharedHelper.getKey(getContext(), "currency"), String.format(
                                        getResources().getConfiguration().locale, "$%,d",
                                        earnings.getPreviousBalance())));

                // The total adds the previous balance to the week's net before truncating to an
                // int.
                totalEarningsTextView.setText(
                        String.format(
                                "%s %s",
                                SharedHelper.getKey(getContext(), "currency"), String.format(
                                        getResources().getConfiguration().locale, "$%,d",
                                        (int) ((netEarnings + earnings.getPreviousBalance())))));


                totalTextView.setText(
                        String.format(
                                "%s %s",
                                SharedHelper.getKey(getContext(), "currency"), String.format(
                                        getResources().getConfiguration().locale, "$%,d",
                                        (int) netEarnings)));
            }
            // Each reply labels its own bar: slot 0 the first bar, slot 1 the second, and any
            // other index the third.
            if (index == 0) {
                firstBarTextView.setText(getBarDate(earnings.getStartDate(), earnings.getEndDate()));
            } else if (index == 1) {
                secondBarTextView.setText(getBarDate(earnings.getStartDate(), earnings.getEndDate()));
            } else {
                thirdBarTextView.setText(getBarDate(earnings.getStartDate(), earnings.getEndDate()));
            }
        }
        // The chart redraws only once all three slots have arrived, in whatever order they came.
        if (downloaded[0] && downloaded[1] && downloaded[2]) {
            updateChart();
        }
        // Loading is hidden on every reply, so it clears as soon as the first of the three
        // arrives.
        hideLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weekly_earnings;
    }

}
