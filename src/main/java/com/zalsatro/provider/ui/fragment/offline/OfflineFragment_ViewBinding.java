/*
 * Binds the offline fragment's seven fields to views under the given root and sends clicks on five
 * views to its onViewClicked. The constructor finds and casts each required view and keeps the
 * click views in its own fields. unbind clears the fragment's fields and then each listener. The
 * target field is nulled at the start of unbind, so a second call throws instead of clearing
 * twice. A missing id or wrong view class fails construction with a message naming the field.
 */
package com.zalsatro.provider.ui.fragment.offline;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class OfflineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used as the sign that the bindings are still
   * live.
   */
  private OfflineFragment target;

  private View verifyButtonView;

  private View whatsAppView;

  private View menuButtonView;

  private View editButtonView;

  private View rootView;

  @UiThread
  public OfflineFragment_ViewBinding(final OfflineFragment target, View source) {
    this.target = target;

    View view;
    target.statusImageView = Utils.findRequiredViewAsType(source, R.id.status_image_view, "field 'statusImageView'", ImageView.class);
    target.statusTitle = Utils.findRequiredViewAsType(source, R.id.status_title, "field 'statusTitle'", TextView.class);
    target.statusMessage = Utils.findRequiredViewAsType(source, R.id.status_message, "field 'statusMessage'", TextView.class);
    // The verify button is both a field and a click source, so this one view is cast for the field
    // and kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.verify_button, "field 'verifyButton' and method 'onViewClicked'");
    target.verifyButton = Utils.castView(view, R.id.verify_button, "field 'verifyButton'", Button.class);
    verifyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.whats_app_image_view, "field 'whatsAppImageView' and method 'onViewClicked'");
    target.whatsAppImageView = Utils.castView(view, R.id.whats_app_image_view, "field 'whatsAppImageView'", ImageView.class);
    whatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both layouts are bound as plain Views, so no cast is checked.
    target.mainLayout = Utils.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.editLayout = Utils.findRequiredView(source, R.id.edit_layout, "field 'editLayout'");
    // The menu, edit and root views have no field on the fragment; they are kept here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onViewClicked'");
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_button, "method 'onViewClicked'");
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before nulling so the fragment's fields can still be cleared through it.
    OfflineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusImageView = null;
    target.statusTitle = null;
    target.statusMessage = null;
    target.verifyButton = null;
    target.whatsAppImageView = null;
    target.mainLayout = null;
    target.editLayout = null;

    // Each of these fields is set in the constructor, and a repeated unbind throws before reaching
    // here, so every call runs on a live view.
    verifyButtonView.setOnClickListener(null);
    verifyButtonView = null;
    whatsAppView.setOnClickListener(null);
    whatsAppView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
