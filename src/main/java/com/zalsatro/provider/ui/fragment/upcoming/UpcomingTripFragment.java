/*
 * Shows the driver's scheduled trips using the past-trip adapter. initView binds the views,
 * attaches the presenter and wires the adapter over the fragment's own list, then shows the
 * progress bar and asks for upcoming trips. No click listener is given to the adapter here.
 * onSuccess refills the list in place and shows the empty-state layout when nothing came back.
 * onError hides the progress bar and defers to the base fragment.
 */
package com.zalsatro.provider.ui.fragment.upcoming;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseFragment;
import com.zalsatro.provider.data.network.model.HistoryList;
import com.zalsatro.provider.ui.adapter.PastTripAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's scheduled trips, in the rows of the past-trip list.
 */
public class UpcomingTripFragment extends BaseFragment implements UpcomingTripIView {

    @BindView(R.id.upcoming_trip_rv)
    RecyclerView upcomingTripRv;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    UpcomingTripPresenter<UpcomingTripFragment> presenter = new UpcomingTripPresenter<>();
    /**
     * Shared with the adapter, so it is only ever cleared and refilled.
     */
    private List<HistoryList> list = new ArrayList<>();
    private PastTripAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upcoming_trip;
    }

    @Override
    public View initView(View view) {
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        adapter = new PastTripAdapter(list, getContext());
        upcomingTripRv.setLayoutManager(new LinearLayoutManager(getContext()));
        upcomingTripRv.setAdapter(adapter);
        progressBar.setVisibility(View.VISIBLE);
        presenter.getUpcoming();
        return view;
    }

    @Override
    public void onSuccess(List<HistoryList> upcoming) {
        progressBar.setVisibility(View.GONE);
        list.clear();
        // E.g. a null or empty answer leaves 0 rows and shows the error layout; 3 trips show 3
        // rows and hide it.
        if (upcoming != null) list.addAll(upcoming);
        adapter.notifyDataSetChanged();
        errorLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        progressBar.setVisibility(View.GONE);
        super.onError(e);
    }
}
