/*
 * Shows one inbox notification. initView sets up the WebView and, if the launching intent has
 * extras, shows loading and asks the presenter for the notification whose id is stored under
 * NOTIFICATION_ID. The result arrives on the main thread in onSuccess(Notification), which fills
 * the avatar, title, time and HTML body, hides loading and then requests the unseen count. That
 * count arrives in onSuccess(CountResponse) and is stored as the inbox badge number.
 */
package com.zalsatro.provider.ui.activity.inbox.detail;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.CountResponse;
import com.zalsatro.provider.data.network.model.Notification;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationDetailActivity extends BaseActivity implements NotificationDetailIView {

    private NotificationDetailPresenter<NotificationDetailActivity> presenter = new NotificationDetailPresenter<>();

    @BindView(R.id.title_text_view)
    protected TextView titleTextView;
    @BindView(R.id.time_text_view)
    protected TextView timeTextView;
    @BindView(R.id.avatar_image_view)
    protected ImageView avatarImageView;
    @BindView(R.id.web_view)
    protected WebView webView;

    /**
     * Uppercases the first character and lowercases the rest, so "ene 05" becomes "Ene 05" and
     * "03:15 PM" becomes "03:15 pm". Any exception, such as substring on an empty string or a null
     * text, is swallowed and the text is returned unchanged.
     */
    private String capitalize(String text) {
        try {
            text = text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
        } catch (Exception e) {

        }
        return text;
    }

    /**
     * Wraps the body in a page whose style stretches the first image child to full width and
     * removes figure margins, inside a div at most 500px wide. Null content gives the empty
     * wrapper, and the whole page is written to the debug log.
     */
    public static String wrapContent(String content) {
        String formattedContent;
        formattedContent = "<html><head><style>img:first-child {width: 100% !important;} figure.image {margin: 0 !important;}</style></head><body><div style=\"width: 100%; max-width: 500px;\">" +
                (content != null ? content : "") +
                "</div></body></html>";
        Log.d("htmltest", formattedContent);
        return formattedContent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_detail;
    }

    @Override
    public void initView() {
        // Views must be bound before anything below touches them, and the presenter must be
        // attached before the request is sent.
        ButterKnife.bind(this);
        presenter.attachView(this);
        setToolbarTitle(getString(R.string.notification));
        webView.getSettings().setJavaScriptEnabled(true); //Enable javascript
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Links tapped in the content never load inside the WebView: each URL goes to an
        // ACTION_VIEW intent and true is returned. If no app can open the link, the exception
        // message is shown in a toast.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Toast.makeText(NotificationDetailActivity.this,description,Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(NotificationDetailActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return true;
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                // Redirect to deprecated method, so you can use it in all SDK versions
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });
        // With no extras, nothing is requested and loading is not shown. With extras but no
        // NOTIFICATION_ID key, getInt returns 0 and id 0 is requested.
        if (getIntent().getExtras() != null) {
            showLoading();
            presenter.getNotification(getIntent().getExtras().getInt("NOTIFICATION_ID"));
        }
    }

    @Override
    public void onNotificationError(Throwable e) {
        onError(e);
    }

    @Override
    public void onSuccess(Notification notification) {
        // A null notification skips all view updates but still hides loading and refreshes the
        // count.
        if (notification != null) {
            int avatarResource;
            String sender = notification.getSender();
            // A null sender becomes an empty string, so it gets the default avatar like any sender
            // that is not an exact match for one of the three cases.
            switch (sender != null ? sender : "") {
                case "CEO":
                    avatarResource = R.drawable.ic_notification_ceo;
                    break;
                case "CFO":
                    avatarResource = R.drawable.ic_notification_cfo;
                    break;
                case "CTO":
                    avatarResource = R.drawable.ic_notification_cto;
                    break;
                default:
                    avatarResource = R.drawable.ic_notification_mat;
                    break;
            }
            avatarImageView.setImageResource(avatarResource);
            titleTextView.setText(notification.getTitle());
            if (notification.getCreatedAt() != null) {
                String pattern = "hh:mm aa";
                // Notifications older than one day show month and day; newer ones show clock time.
                // For example, one created 25 hours ago uses "MMM dd" and one created 23 hours ago
                // uses "hh:mm aa".
                if (new Date().getTime() - notification.getCreatedAt().getTime() > DateUtils.DAY_IN_MILLIS) {
                    pattern = "MMM dd";
                }
                SimpleDateFormat timeFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                timeTextView.setText(capitalize(timeFormat.format(notification.getCreatedAt())));
            }
            webView.loadDataWithBaseURL(null, wrapContent(notification.getContent()), "text/html", "utf-8", null);
        }
        hideLoading();
        // Runs after every notification result, including a null one.
        presenter.getUnseenNotificationsCount();
    }

    @Override
    public void onSuccess(CountResponse count) {
        // A null response stores 0.
        SharedHelper.putKey(this, "INBOX_BADGE_NUMBER", (count != null)?count.getCount():0);
    }
}
