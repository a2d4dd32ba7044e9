/*
 * Links NotificationDetailActivity's four view fields to the views with matching ids, and clears
 * them again in unbind. The one-argument constructor searches the activity window's decor view;
 * the two-argument one searches the given root. unbind nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.zalsatro.provider.ui.activity.inbox.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class NotificationDetailActivity_ViewBinding implements Unbinder {
    private NotificationDetailActivity target;

    @UiThread
    public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationDetailActivity_ViewBinding(NotificationDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when a view is missing or has another type and names the
        // field in its message, so layout ids and field types must stay in step.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
        target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.timeTextView = null;
        target.avatarImageView = null;
        target.webView = null;
    }
}
