/*
 * Shows the notification inbox as a list that grows page by page. initView binds the views,
 * attaches the presenter and asks for page 1. Each onSuccess stores the returned pagination and
 * appends the items. A scroll listener asks for the stored page plus one once the user drags to
 * the end of the list while more pages exist. The loading view's visibility doubles as the
 * in-flight flag: loadNotifications shows it before each request, and success or error hides it.
 * Tapping a row marks it read and opens its detail screen.
 */
package com.zalsatro.provider.ui.activity.inbox;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.data.network.model.Notification;
import com.zalsatro.provider.data.network.model.Pagination;
import com.zalsatro.provider.ui.activity.inbox.detail.NotificationDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class InboxActivity extends BaseActivity implements InboxIView {

	/**
	 * Notifications asked for per request; the presenter also divides the total by it to count
	 * pages.
	 */
	private static final int PAGE_SIZE = 20;

	/**
	 * View fields are protected rather than private so the binding class in this package can
	 * assign them.
	 */
	@BindView(R.id.loading_view)
	protected View loadingView;

	@BindView(R.id.recycler_view)
	protected RecyclerView recyclerView;

	InboxPresenter<InboxActivity> presenter = new InboxPresenter<>();

	/**
	 * Null until the first successful response; while null, scrolling never asks for more pages.
	 */
	private Pagination pagination;
	private NotificationsAdapter adapter;

	/**
	 * Set when a drag starts and cleared when a page is requested, so a load needs a user drag,
	 * not only an onScrolled call.
	 */
	private boolean isScrolling;

	private void loadNotifications(int page) {
		loadingView.setVisibility(View.VISIBLE);
		presenter.getNotifications(page, PAGE_SIZE);
	}

	@Override
	public void initView() {
		// Binding has to come before any view field below is touched.
		ButterKnife.bind(this);
		presenter.attachView(this);

		setToolbarTitle(getString(R.string.inbox));

		recyclerView.setHasFixedSize(true);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new NotificationsAdapter(this);
		recyclerView.setAdapter(adapter);

		// Load the next page once the user drags to the bottom of the list
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				if (pagination == null || !pagination.isHasNext()) return;

				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					isScrolling = true;
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				if (pagination == null || !pagination.isHasNext()) return;

				// canScrollVertically(1) is false once the list is at its bottom edge; while the
				// loading view shows, a page is still pending and none more is asked for.
				if (isScrolling && !recyclerView.canScrollVertically(1) && loadingView.getVisibility() != View.VISIBLE) {
					isScrolling = false;
					loadNotifications(pagination.getPage() + 1);
				}
			}
		});

		// Only the first page is requested here; every later page comes from the scroll listener.
		loadNotifications(1);
	}

	@Override
	public void onNotificationsError(Throwable throwable) {
		// Pagination stays as it was, so a later drag asks for the same next page again.
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(Pagination pagination, List<Notification> notifications) {
		// Stored before the list grows, so the following scroll checks see the new page number and
		// hasNext flag.
		this.pagination = pagination;
		adapter.addNotifications(notifications);
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_inbox;
	}

	@Override
	protected void onDestroy() {
		presenter.onDetach();
		super.onDestroy();
	}

	/**
	 * Append-only adapter: rows are never removed, each page is added at the end and the whole
	 * list is redrawn.
	 */
	private static class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {

		private List<Notification> notifications;
		private Context context;

		public NotificationsAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Changes the shared model object, then redraws only this row; the detail screen receives
		 * just the id under the "NOTIFICATION_ID" key.
		 */
		private void openNotificationDetail(Notification notification, ViewHolder holder, View view) {
			// Mark as seen locally so the item is redrawn in the read style
			notification.setLastSeenAt("");
			holder.notificationItemView.updateView();

			Intent in = new Intent(context, NotificationDetailActivity.class);
			in.putExtra("NOTIFICATION_ID", notification.getId());
			context.startActivity(in);
		}

		public void addNotifications(List<Notification> notifications) {
			// Created lazily, so getItemCount reports 0 until the first page arrives.
			if (this.notifications == null) {
				this.notifications = new ArrayList<>();
			}

			// A null page adds nothing but still triggers a redraw.
			if (notifications != null) {
				this.notifications.addAll(notifications);
			}

			notifyDataSetChanged();
		}

		@Override
		public int getItemCount() {
			return notifications != null ? notifications.size() : 0;
		}

		@Override
		public void onBindViewHolder(ViewHolder holder, int position) {
			Notification notification = this.notifications.get(position);
			holder.notificationItemView.setNotification(notification);
			// The listener is replaced on every bind because rows are recycled, so a tap always
			// refers to the row's current item.
			holder.notificationItemView.setOnClickListener(v -> openNotificationDetail(notification, holder, v));
		}

		@NonNull
		@Override
		public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// viewType is ignored; every row is a new NotificationItemView.
			NotificationItemView view = new NotificationItemView(context);
			return new ViewHolder(view);
		}

		private static class ViewHolder extends RecyclerView.ViewHolder {
			public final NotificationItemView notificationItemView;

			public ViewHolder(NotificationItemView notificationItemView) {
				super(notificationItemView);
				this.notificationItemView = notificationItemView;
			}
		}
	}
}
