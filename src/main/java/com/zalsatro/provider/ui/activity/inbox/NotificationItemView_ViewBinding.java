/*
 * Assigns NotificationItemView's six child views and nulls them on unbind. Each typed lookup
 * throws if an id is missing or has the wrong view type. unbind may run only once; afterwards all
 * six fields are null.
 */
package com.zalsatro.provider.ui.activity.inbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class NotificationItemView_ViewBinding implements Unbinder {
  private NotificationItemView target;

  @UiThread
  public NotificationItemView_ViewBinding(NotificationItemView target) {
    // The row is both target and search root because its layout's children are attached directly
    // to it.
    this(target, target);
  }

  @UiThread
  public NotificationItemView_ViewBinding(NotificationItemView target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
    target.senderTextView = Utils.findRequiredViewAsType(source, R.id.sender_text_view, "field 'senderTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationItemView target = this.target;
    // Nulling the field first makes a second unbind fail at the check instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.timeTextView = null;
    target.senderTextView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.avatarImageView = null;
  }
}
