/*
 * Wires a SimpleAlertDialog's seven view fields to the views with matching ids in a source view,
 * and routes clicks on the back image, yes button and no button to its onClick. Each lookup throws
 * if the id is missing or the view has the wrong type, so the layout must contain every id. The
 * three clickable views are also kept here, so unbind can remove their listeners as well as null
 * the fields.
 */
package com.zalsatro.provider.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsatro.provider.R;

public class SimpleAlertDialog_ViewBinding implements Unbinder {
  private SimpleAlertDialog target;

  /**
   * Kept only so unbind can detach the listener, since the typed field on target is nulled
   * separately.
   */
  private View backView;

  private View yesView;

  private View noView;

  @UiThread
  public SimpleAlertDialog_ViewBinding(final SimpleAlertDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_image_view, "field 'backImageView' and method 'onClick'");
    target.backImageView = Utils.castView(view, R.id.back_image_view, "field 'backImageView'", ImageView.class);
    backView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so that onClick can switch on its id.
        target.onClick(clicked);
      }
    });
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconImageView'", ImageView.class);
    target.iconAnimationView = Utils.findRequiredViewAsType(source, R.id.icon_animation_view, "field 'iconAnimationView'", LottieAnimationView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'messageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yes_button, "field 'yesButton' and method 'onClick'");
    target.yesButton = Utils.castView(view, R.id.yes_button, "field 'yesButton'", Button.class);
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_button, "field 'noButton' and method 'onClick'");
    target.noButton = Utils.castView(view, R.id.no_button, "field 'noButton'", Button.class);
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleAlertDialog target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImageView = null;
    target.iconImageView = null;
    target.iconAnimationView = null;
    target.titleTextView = null;
    target.messageTextView = null;
    target.yesButton = null;
    target.noButton = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // target.
    backView.setOnClickListener(null);
    backView = null;
    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
  }
}
