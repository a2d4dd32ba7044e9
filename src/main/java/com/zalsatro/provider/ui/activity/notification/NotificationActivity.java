/*
 * Notification list screen. initView builds the adapter over a list this screen owns, starts the
 * refresh spinner and asks the presenter, and pulling down asks again. onSuccess refills that same
 * list and shows the empty message when nothing came back, and onError stops the spinner before
 * the base handling. A card tap returns through openImage and opens the photo viewer on that
 * notification's image.
 */
package com.zalsatro.provider.ui.activity.notification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.data.network.model.Notification;
import com.zalsatro.provider.ui.activity.photoview.PhotoViewActivity;
import com.zalsatro.provider.ui.adapter.NotificationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The notifications sent to the driver; pulling down reloads them, a card opens its image.
 */
public class NotificationActivity extends BaseActivity implements NotificationIView, NotificationAdapter.ClickListener {

    @BindView(R.id.orders_rv)
    RecyclerView ordersRv;
    @BindView(R.id.error_layout)
    TextView errorLayout;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    NotificationPresenter<NotificationActivity> presenter = new NotificationPresenter<>();
    /**
     * Given to the adapter in initView; onSuccess changes this list in place and then calls
     * notifyDataSetChanged, instead of replacing it.
     */
    private List<Notification> list = new ArrayList<>();
    private NotificationAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        setToolbarTitle(R.string.notifications);
        adapter = new NotificationAdapter(list, this);
        adapter.setClickListener(this);
        ordersRv.setLayoutManager(new LinearLayoutManager(this));
        ordersRv.setAdapter(adapter);
        swipeContainer.setOnRefreshListener(() -> presenter.notifications());
        // Turns the spinner on for the first load the same way a pull does.
        swipeContainer.setRefreshing(true);
        presenter.notifications();
    }

    @Override
    public void onSuccess(List<Notification> notifications) {
        swipeContainer.setRefreshing(false);
        // Cleared first so that each load replaces the old entries; a null answer leaves the list
        // empty and shows the error text.
        list.clear();
        if (notifications != null) list.addAll(notifications);
        adapter.notifyDataSetChanged();
        errorLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onError(Throwable e) {
        swipeContainer.setRefreshing(false);
        // Stops the spinner first, so a failed pull doesn't leave it turning.
        super.onError(e);
    }

    @Override
    public void openImage(Notification notification) {
        // The title passed as name is this screen's title, not the notification's.
        startActivity(new Intent(this, PhotoViewActivity.class)
                .putExtra("url", notification.getImage())
                .putExtra("name", getString(R.string.notifications)));
    }
}
