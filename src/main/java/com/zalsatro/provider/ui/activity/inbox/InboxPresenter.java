/*
 * getNotifications subscribes the API call on the computation scheduler and delivers the result on
 * the main thread. Each outcome reaches the view through one of its two callbacks. The first
 * response with data builds the pagination from the server's counts. Later responses only update
 * page and hasNext against the total pages counted then.
 */
package com.zalsatro.provider.ui.activity.inbox;

import com.zalsatro.provider.base.BasePresenter;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.DataResponse;
import com.zalsatro.provider.data.network.model.Notification;
import com.zalsatro.provider.data.network.model.Pagination;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads inbox notifications page by page and keeps track of the pagination state.
 */
public class InboxPresenter<V extends InboxIView> extends BasePresenter<V> implements
	InboxIPresenter<V> {

	/**
	 * Kept for the presenter's lifetime; the view is handed this same object each time.
	 */
	private Pagination pagination;

	private void handleNotificationsResponse(int pageSize, int page, DataResponse<List<Notification>> dataResponse) {
		List<Notification> notifications = dataResponse.getData();

		if (notifications != null) {
			if (pagination == null) {
				try {
					pagination = new Pagination();
					pagination.setPage(dataResponse.getCurrentPage());
					pagination.setFirst(dataResponse.getCurrentPage() == 1);
					pagination.setLast(dataResponse.getCurrentPage() == dataResponse.getLastPage());
					pagination.setHasNext(dataResponse.getCurrentPage() < dataResponse.getLastPage());
					pagination.setPageSize(pageSize);
					pagination.setTotalElements(dataResponse.getTotal());
					// Ceiling division: a total of 45 with pages of 20 gives (45 + 19) / 20 = 3
					// pages.
					pagination.setTotalPages((dataResponse.getTotal() + pageSize - 1) / pageSize);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				pagination.setPage(page);
				// With 3 total pages, page 2 leaves hasNext true and page 3 sets it false.
				pagination.setHasNext(page < pagination.getTotalPages());
			}
			getMvpView().onSuccess(pagination, notifications);
		} else {
			// Missing data still counts as success, so the view hides its loading indicator and
			// adds nothing.
			getMvpView().onSuccess(pagination, new ArrayList<>());
		}
	}

	private void handleNotificationsError(Throwable throwable) {
		getMvpView().onNotificationsError(throwable);
	}

	@Override
	public void getNotifications(int page, int pageSize) {
		addDisposable(APIClient.getAPIClient()
			.getNotifications(page, pageSize )
			.subscribeOn(Schedulers.computation())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(result -> handleNotificationsResponse(pageSize, page, result),
				error -> handleNotificationsError(error)));
	}
}
