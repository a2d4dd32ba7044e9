/*
 * Requests the driver's summary once the screen is set up and writes the four totals into their
 * cards when it arrives. The loader is shown before the call and hidden in onSuccess.
 */
package com.zalsatro.provider.ui.activity.summary;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.Summary;

/**
 * The driver's totals: finished rides, their revenue, scheduled and cancelled rides.
 */
public class SummaryActivity extends BaseActivity implements SummaryIView {

    @BindView(R.id.card_layout)
    LinearLayout cardLayout;
    @BindView(R.id.rides_value)
    TextView ridesValue;
    @BindView(R.id.rides_card)
    CardView ridesCard;
    @BindView(R.id.revenue_value)
    TextView revenueValue;
    @BindView(R.id.revenue_card)
    CardView revenueCard;
    @BindView(R.id.scheduled_value)
    TextView scheduledValue;
    @BindView(R.id.scheduled_card)
    CardView scheduledCard;
    @BindView(R.id.canceled_value)
    TextView canceledValue;
    @BindView(R.id.canceled_card)
    CardView canceledCard;

    SummaryPresenter<SummaryActivity> presenter = new SummaryPresenter<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_summary;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        setToolbarTitle(R.string.summary);
        showLoading();
        presenter.getSummary();
    }

    @Override
    public void onSuccess(Summary summary) {
        hideLoading();
        // The counts go through String.valueOf, so they appear as plain digits with no grouping.
        ridesValue.setText(String.valueOf(summary.getRides()));
        // The int cast cuts off any fraction instead of rounding, and %,d groups thousands by the
        // device locale. Example: 1234567.8 with currency "$" shows as "$1,234,567" in an English
        // locale.
        revenueValue.setText(String.format(getResources().getConfiguration().locale, "%s%,d",
                SharedHelper.getKey(this, "currency"), (int) summary.getRevenue()));
        scheduledValue.setText(String.valueOf(summary.getScheduled()));
        canceledValue.setText(String.valueOf(summary.getCanceled()));
    }
}
