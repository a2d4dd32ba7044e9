/*
 * Shows the driver's trip history in a RecyclerView. initView binds the views and attaches the
 * presenter, then wires an adapter over the fragment's own list, shows the progress bar and
 * requests the history. The presenter answers through onSuccess or onError. onSuccess refills the
 * list in place and shows the empty-state layout when nothing came back. onError hides the
 * progress bar and defers to the base fragment. Tapping a row opens the trip detail activity with
 * the trip id as an extra.
 */
package com.zalsatro.provider.ui.fragment.past;

import android.content.Intent;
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
import com.zalsatro.provider.ui.activity.past_detail.PastTripDetailActivity;
import com.zalsatro.provider.ui.adapter.PastTripAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's finished and cancelled trips; a row opens the trip's detail.
 */
public class PastTripFragment extends BaseFragment implements PastTripIView, PastTripAdapter.ClickListener {

    @BindView(R.id.past_trip_rv)
    RecyclerView pastTripRv;
    @BindView(R.id.error_layout)
    LinearLayout errorLayout;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    PastTripPresenter<PastTripFragment> presenter = new PastTripPresenter<>();
    /**
     * The adapter holds this same instance, so onSuccess must change its contents rather than
     * assign a new list.
     */
    private List<HistoryList> list = new ArrayList<>();
    private PastTripAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_past_trip;
    }

    @Override
    public View initView(View view) {
        ButterKnife.bind(this, view);
        presenter.attachView(this);
        adapter = new PastTripAdapter(list, getContext());
        adapter.setClickListener(this);
        pastTripRv.setLayoutManager(new LinearLayoutManager(getContext()));
        pastTripRv.setAdapter(adapter);
        // onSuccess and onError both hide it again.
        progressBar.setVisibility(View.VISIBLE);
        presenter.getHistory();
        return view;
    }

    @Override
    public void onSuccess(List<HistoryList> historyList) {
        progressBar.setVisibility(View.GONE);
        list.clear();
        // A null answer counts as empty: null leaves 0 rows, so the error layout is shown.
        if (historyList != null) list.addAll(historyList);
        adapter.notifyDataSetChanged();
        errorLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        progressBar.setVisibility(View.GONE);
        super.onError(e);
    }

    @Override
    public void redirectClick(HistoryList historyList) {
        // The id travels under the key PAST_TRIP_ID.
        startActivity(new Intent(getActivity(), PastTripDetailActivity.class)
                .putExtra("PAST_TRIP_ID", historyList.getId()));
    }
}
