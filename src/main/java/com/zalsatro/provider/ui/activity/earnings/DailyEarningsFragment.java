/*
 * Shows one day's earnings breakdown at a time and a seven-bar chart for the current week.
 * initView binds the views, attaches this fragment to the presenter and requests the daily data.
 * The presenter answers through onSuccess or onError, and both hide the loading indicator.
 * onSuccess turns the returned map into earningsList and points currentDay at its last entry, then
 * fills the text views through update and sizes the bars through updateChart. The arrow clicks
 * move currentDay one step and redraw through getEarnings, so earningsList must be set before the
 * arrows do anything.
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

public class DailyEarningsFragment extends BaseFragment implements EarningsIView {

    /**
     * Created with the fragment, but it only reaches this view after initView calls attachView.
     */
    EarningsPresenter<DailyEarningsFragment> presenter = new EarningsPresenter<>();

    /**
     * Filled by onSuccess in the map's iteration order and null until then; getEarnings and
     * updateChart both run inside catch blocks that absorb that case.
     */
    private LinkedList<Earnings> earningsList;
    /**
     * Index into earningsList of the entry on screen; update hides the arrows at index 0 and at
     * the last index, which keeps clicks from moving it outside the list.
     */
    private int currentDay = 0;

    @BindView(R.id.previous_week_image_view) ImageView previousWeekImageView;
    @BindView(R.id.next_week_image_view) ImageView nextWeekImageView;
    @BindView(R.id.date_range_text_view) TextView dateTextView;
    @BindView(R.id.total_text_view) TextView totalTextView;
    @BindView(R.id.trip_count_text_view) TextView tripCountTextView;
    @BindView(R.id.connected_time_text_view) TextView connectedTimeTextView;
    @BindView(R.id.cash_text_view) TextView cashTextView;
    @BindView(R.id.card_text_view) TextView cardTextView;
    @BindView(R.id.earnings_subtotal_text_view) TextView earningsSubtotalTextView;
    @BindView(R.id.commission_text_view) TextView commissionTextView;
    @BindView(R.id.bonus_text_view) TextView bonusTextView;
    @BindView(R.id.coupons_text_view) TextView couponsTextView;
    @BindView(R.id.tip_text_view) TextView tipTextView;
    @BindView(R.id.commission_subtotal_text_view) TextView commissionSubtotalTextView;
    @BindView(R.id.previous_balance_text_view) TextView previousBalanceTextView;
    @BindView(R.id.total_earnings_text_view) TextView totalEarningsTextView;
    /**
     * Its layout params supply the width and the full height that every day bar is scaled from.
     */
    @BindView(R.id.offset_bar) RelativeLayout offsetBar;
    @BindView(R.id.sunday_bar) View sundayBar;
    @BindView(R.id.monday_bar) View mondayBar;
    @BindView(R.id.tuesday_bar) View tuesdayBar;
    @BindView(R.id.wednesday_bar) View wednesdayBar;
    @BindView(R.id.thursday_bar) View thursdayBar;
    @BindView(R.id.friday_bar) View fridayBar;
    @BindView(R.id.saturday_bar) View saturdayBar;

    /**
     * Shows the entry at selectedDay; an index outside the list, or a list not yet set, throws
     * inside the try and is dropped, leaving the screen as it was.
     */
    private void getEarnings(int selectedDay) {
        try{
            Earnings earnings = earningsList.get(selectedDay);
            update(earnings);
        }catch (Exception e){
        }
    }

    /**
     * Fills every text view from one entry; a null entry changes nothing. Money fields show the
     * stored currency key followed by a locale-grouped whole number, for example 12345.9 in an
     * English locale becomes "$12,345" because the int cast truncates.
     */
    private void update(Earnings earnings) {
        if (earnings != null){
            // Arrow visibility follows currentDay, not the entry passed in, so currentDay must
            // already point at that entry when this runs.
            previousWeekImageView.setVisibility(currentDay==0? View.INVISIBLE : View.VISIBLE);
            nextWeekImageView.setVisibility(currentDay==(earningsList.size()-1)? View.INVISIBLE : View.VISIBLE);

            if (earnings.getStartDate()!=null){
                Calendar calendar = Calendar.getInstance();
                // The date parts are read in a fixed GMT-05:00 zone, so the shown day does not
                // shift with the device's time zone.
                calendar.setTimeZone(TimeZone.getTimeZone("GMT-05:00"));
                calendar.setTime(earnings.getStartDate());
                int dayOfMonth = calendar.get(Calendar.DATE);
                int year = calendar.get(Calendar.YEAR);
                // The template's @DAY@, @MONTH@ and @YEAR@ placeholders are replaced, with the
                // month written as its full name in the configured locale.
                String stringDate = getString(R.string.date_template).replace("@DAY@", dayOfMonth + "")
                        .replace("@MONTH@", new SimpleDateFormat("MMMM", getResources().getConfiguration().locale).format(calendar.getTime()))
                        .replace("@YEAR@", year + "");
                dateTextView.setText(stringDate);
            }

            tripCountTextView.setText(String.format("%s", earnings.getTripsCount()));

            // Minutes are split into hours and remainder: 135 gives "2 h 15 min", while 45 gives
            // "45 min" because the hours part is left out when it is zero.
            int hours = earnings.getTotalMinutesConnected()/60;
            int minutes = earnings.getTotalMinutesConnected()%60;
            String time = (hours>0? hours + " h " : "") + minutes + " min";
            connectedTimeTextView.setText(time);

            cashTextView.setText(String.format("%s %s", SharedHelper.getKey(getContext(), "currency"),
                    String.format(getResources().getConfiguration().locale, "$%,d", (int) earnings.getTotalEarningsInCash())));
            cardTextView.setText(String.format("%s %s", SharedHelper.getKey(getContext(), "currency"),
                    String.format(getResources().getConfiguration().locale, "$%,d", (int) earnings.getTotalEarningsInCreditCard())));
            earningsSubtotalTextView.setText(String.format("%s %s", SharedHelper.getKey(getContext(), "currency"),
                    String.format(getResources().getConfiguration().locale, "$%,d", (int)(earnings.getTotalEarningsInCash() + earnings.getTotalEarningsInCreditCard()))));
            // Commission carries a leading minus sign because it is subtracted in the subtotal
            // below.
            commissionTextView.setText(String.format("-%s %s", SharedHelper.getKey(getContext(), "currency"),
                    String.format(getResources().getConfiguration().locale, "$%,d", (int) earnings.getTotalCommission())));
            bonusTextView.setText(String.format("%s %s", SharedHelper.getKey(getContext(), "currency"),
                    String.format(getResources().getConfiguration().locale, "$%,d", (int)earnings.getTotalBonus())));
            tipTextView.setText(String.format("%s %s", SharedHelper.getKey(getContext(), "currency"),
                    String.format(getResources().getConfiguration().locale, "$%,d", (int)earnings.getTip())));
            couponsTextView.setText(String.format("%s %s", SharedHelper.getKey(getContext(), "currency"),
                    String.format(getResources().getConfiguration().locale, "$%,d", (int) earnings.getTotalCoupons())));
            // The subtotal is summed in float before any cast: cash 100 + card 50 - commission 20
            // + bonus 10 + tip 5 + coupons 0 gives 145.
            float commissionSubtotal = earnings.getTotalEarningsInCash() + earnings.getTotalEarningsInCreditCard() - earnings.getTotalCommission()
                    + earnings.getTotalBonus() + earnings.getTip() + earnings.getTotalCoupons();
            commissionSubtotalTextView.setText(String.format("%s %s", SharedHelper.getKey(getContext(), "currency"),
                    String.format(getResources().getConfiguration().locale, "$%,d", (int)commissionSubtotal)));
            previousBalanceTextView.setText(String.format("%s %s", SharedHelper.getKey(getContext(), "currency"),
                    String.format(getResources().getConfiguration().locale, "$%,d", earnings.getPreviousBalance())));
            // Total earnings adds the previous balance to the subtotal, so a subtotal of 145 with
            // a balance of -30 shows 115.
            totalEarningsTextView.setText(String.format("%s %s", SharedHelper.getKey(getContext(), "currency"),
                    String.format(getResources().getConfiguration().locale, "$%,d", (int)(commissionSubtotal + earnings.getPreviousBalance()))));
            // The headline total shows the subtotal without the previous balance, unlike
            // totalEarningsTextView.
            totalTextView.setText(String.format("%s %s", SharedHelper.getKey(getContext(), "currency"),
                    String.format(getResources().getConfiguration().locale, "$%,d", (int)commissionSubtotal)));
        }
    }

    /**
     * Sizes the seven day bars in proportion to each entry's total earnings against the week's
     * highest total; any exception stops the remaining bars and is dropped.
     */
    private void updateChart() {
        try {
            double max = 0;
            List<Float> data = new ArrayList<>();
            // One pass collects the totals and the maximum; max stays 0 when the list is empty or
            // every total is 0 or less.
            for (Earnings earnings : earningsList) {
                data.add(earnings.getTotalEarnings());
                if (earnings.getTotalEarnings() > max) {
                    max = earnings.getTotalEarnings();
                }
            }

            ViewGroup.LayoutParams params = offsetBar.getLayoutParams();

            // The width is reused for every bar, and the height is the full height that the
            // highest day reaches.
            int width = params.width;
            int height = params.height;
            int barHeight;
            // Each day's bar is scaled against the highest earnings of the week
            for (int i=0; i<7; i++){
                float value = 0;
                try {
                    // Days past the end of data keep value 0 because the index exception is
                    // caught, so a list shorter than seven leaves the later bars flat.
                    value = data.get(i);
                }catch (Exception e){
                }
                // Example: height 200, max 80 and value 40 give a 100 px bar. When max is 0, 0/0
                // is NaN and the int cast turns it into 0.
                barHeight = (int)(((height*(value/max))));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, barHeight);
                // Index 0 maps to Sunday through index 6 to Saturday, so the list must start on
                // Sunday for the bars to line up with their days.
                switch (i){
                    case 0:
                        // The Sunday bar gets RelativeLayout params pinned to the parent's bottom
                        // while the others get LinearLayout params, so sundayBar's parent must be
                        // a RelativeLayout and the others' parents LinearLayouts.
                        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(width, barHeight);
                        rp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        sundayBar.setLayoutParams(rp);
                        break;
                    case 1:
                        mondayBar.setLayoutParams(lp);
                        break;
                    case 2:
                        tuesdayBar.setLayoutParams(lp);
                        break;
                    case 3:
                        wednesdayBar.setLayoutParams(lp);
                        break;
                    case 4:
                        thursdayBar.setLayoutParams(lp);
                        break;
                    case 5:
                        fridayBar.setLayoutParams(lp);
                        break;
                    case 6:
                        saturdayBar.setLayoutParams(lp);
                        break;
                }
            }
        } catch (Exception e){
        }
    }

    @Override
    public View initView(View view) {
        // Binding comes first so the fields exist before any presenter callback, and attachView
        // must come before the request so the result reaches this fragment. showLoading is paired
        // with the hideLoading calls in onSuccess and onError.
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        showLoading();
        // Asks for the current week broken down by days; the answer arrives through
        // onSuccess(LinkedHashMap) or onError.
        presenter.getDailyEarnings(Earnings.Type.current_week_by_days.toString());
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_earnings;
    }

    /**
     * Handles the week arrows and the general help link. The four other help ids listed here have
     * no case, so for them only onHelpClick does anything.
     */
    @OnClick({R.id.previous_week_image_view, R.id.next_week_image_view, R.id.help_text_view,
            R.id.trips_help_text_view, R.id.time_help_text_view, R.id.previous_balance_help_text_view,
            R.id.total_earnings_help_text_view})
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.previous_week_image_view:
                // The index changes before the redraw; update hides the arrow at each end, which
                // keeps this in range.
                currentDay--;
                getEarnings(currentDay);
                break;
            case R.id.next_week_image_view:
                currentDay++;
                getEarnings(currentDay);
                break;
            case R.id.help_text_view:
                // The help link carries a prefilled message and opens through an ACTION_VIEW
                // intent in whichever app resolves it.
                String url = "https://api.whatsapp.com/send?phone=15555550100&text=Hola,%20tengo%20una%20pregunta%20con%20mis%20ganancias...";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                break;
        }
    }

    /**
     * Shows an alert whose title and message depend on the tapped help view; every listed id has a
     * case, so both are set before the dialog is built.
     */
    @OnClick({R.id.trips_help_text_view, R.id.time_help_text_view, R.id.previous_balance_help_text_view,
            R.id.total_earnings_help_text_view, R.id.bonus_info_text_view})
    public void onHelpClick(View view) {
        String title = null;
        String message = null;
        switch (view.getId()){
            
            case R.id.trips_help_text_view:
                title = getString(R.string.earning_trips_help_alert_title);
                message = getString(R.string.earning_trips_daily_help_alert_message);
                break;
            case R.id.time_help_text_view:
                title = getString(R.string.earning_time_help_alert_title);
                message = getString(R.string.earning_time_daily_help_alert_message);
                break;
            case R.id.previous_balance_help_text_view:
                title = getString(R.string.earning_previous_balance_help_alert_title);
                message = getString(R.string.earning_previous_balance_help_alert_message);
                break;
            case R.id.total_earnings_help_text_view:
                title = getString(R.string.earning_total_earnings_help_alert_title);
                message = getString(R.string.earning_total_earnings_help_alert_message);
                break;
            case R.id.bonus_info_text_view:
                title = getString(R.string.invoice_bonus_help_alert_title);
                message = getString(R.string.invoice_bonus_help_alert_message);
                break;
        }
        SimpleAlertDialog dialog = new SimpleAlertDialog(getContext(), true).setIcon(R.drawable.ic_warning)
                .setYesButton(getString(R.string.understood), null)
                .setTitle(title)
                .setMessage(message);
        dialog.show();
    }

    /**
     * Opens the bank screen with no extras in the intent.
     */
    @OnClick(R.id.payments_button) public void onPaymentsButtonClick(View view){
        startActivity(new Intent(getContext(), BankActivity.class));
    }

    @Override
    public void onSuccess(Earnings earnings, int index) {}

    @Override
    public void onSuccess(LinkedHashMap<String, Earnings> earningsLinkedHashMap){

        try {
            earningsList = new LinkedList<>();
            earningsList.addAll(earningsLinkedHashMap.values());
            currentDay = earningsList.size()-1;
            update(earningsList.get(currentDay));
            updateChart();
        }catch (Exception e){
        }

        // Runs after the try whatever happened inside it, so a malformed result does not leave the
        // loading indicator up.
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
    }
}
