/*
 * One inbox row, built by inflating its layout into itself and binding the child views.
 * setNotification stores the item and calls updateView. updateView styles the row as read or
 * unread, picks the sender icon and label, shows the title, shows the content as plain text, and
 * shows a creation time. The adapter calls updateView again after changing the stored notification
 * when a row is opened.
 */
package com.zalsatro.provider.ui.activity.inbox;

import android.content.Context;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;
import com.zalsatro.provider.data.network.model.Notification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationItemView extends RelativeLayout {

	/**
	 * Fields are protected so the binding class in this package can set them.
	 */
	@BindView(R.id.root_view)
	protected View rootView;

	@BindView(R.id.time_text_view)
	protected TextView timeTextView;

	@BindView(R.id.sender_text_view)
	protected TextView senderTextView;

	@BindView(R.id.title_text_view)
	protected TextView titleTextView;

	@BindView(R.id.description_text_view)
	protected TextView descriptionTextView;

	@BindView(R.id.avatar_image_view)
	protected ImageView avatarImageView;

	private Notification notification;

	public NotificationItemView(Context context) {
		super(context);
		init();
	}

	/**
	 * Upper-cases the first character and lower-cases the rest, so "09:30 AM" becomes "09:30 am";
	 * on null or empty input substring throws and the input is returned unchanged.
	 */
	private String capitalize(String input) {
		String result = input;
		try {
			result = input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();
		} catch (Exception ignored) {
		}
		return result;
	}

	private void init() {
		// With attachToRoot true, inflate returns this view itself, so the bind searches the
		// children just attached.
		View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_notification_item, this, true);
		ButterKnife.bind(this, rootView);
	}

	public Notification getNotification() {
		return notification;
	}

	public void setNotification(Notification notification) {
		this.notification = notification;
		updateView();
	}

	public void updateView() {
		// Without a notification the row keeps whatever it last showed.
		if (notification != null) {
			// Read notifications use the plain style, unread ones are highlighted
			if (notification.getLastSeenAt() != null) {
				rootView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
				senderTextView.setTextColor(getContext().getResources().getColor(R.color.colorSecondaryText));
				titleTextView.setTextColor(getContext().getResources().getColor(R.color.colorSecondaryText));
				descriptionTextView.setTextColor(getContext().getResources().getColor(R.color.colorSecondaryText));
				timeTextView.setTextColor(getContext().getResources().getColor(R.color.colorSecondaryText));
			} else {
				rootView.setBackgroundResource(R.drawable.rect_semi_rounded_light_blue);
				senderTextView.setTextColor(getContext().getResources().getColor(R.color.white));
				titleTextView.setTextColor(getContext().getResources().getColor(R.color.white));
				descriptionTextView.setTextColor(getContext().getResources().getColor(R.color.white));
				timeTextView.setTextColor(getContext().getResources().getColor(R.color.white));
			}

			int senderIcon;
			int senderName;
			// Any sender code other than the three listed gets the default icon and label.
			switch (notification.getSender()) {
				case "CFO":
					senderIcon = R.drawable.ic_notification_cfo;
					senderName = R.string.notification_sender_cfo;
					break;
				case "CEO":
					senderIcon = R.drawable.ic_notification_ceo;
					senderName = R.string.notification_sender_ceo;
					break;
				case "CTO":
					senderIcon = R.drawable.ic_notification_cto;
					senderName = R.string.notification_sender_cto;
					break;
				default:
					senderIcon = R.drawable.ic_notification_mat;
					senderName = R.string.notification_sender_mat;
			}

			avatarImageView.setImageResource(senderIcon);
			senderTextView.setText(senderName);

			titleTextView.setText(notification.getTitle());

			// fromHtml parses the markup and toString keeps only its text; null content clears the
			// field.
			String content = notification.getContent() != null ? Html.fromHtml(notification.getContent()).toString() : null;
			descriptionTextView.setText(content);

			// If there is no creation date, the time text is cleared, so a recycled row shows no
			// other notification's time.
			if (notification.getCreatedAt() != null) {
				// Older than a day: show the date, otherwise the time
				Date date = new Date();
				// The test is strictly greater, so an item exactly 24 hours old still shows its
				// clock time.
				String format = date.getTime() - notification.getCreatedAt().getTime() > DateUtils.DAY_IN_MILLIS ? "MMM dd"
					: "hh:mm aa";
				// The default locale makes month names and AM/PM markers follow the device
				// language.
				SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
				timeTextView.setText(capitalize(dateFormat.format(notification.getCreatedAt())));
			} else {
				timeTextView.setText(null);
			}
		}
	}
}
