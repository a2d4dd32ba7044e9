/*
 * Binds StatusFlowFragment's views from an inflated layout and routes clicks on seven of them to
 * the fragment's single onViewClicked handler, each through a debouncing wrapper. The constructor
 * looks up each id in source and writes the result into the fragment's fields. unbind clears those
 * fields and detaches every listener. The clickable views are also kept in private fields here,
 * because unbind must reach them to remove listeners, including sos_button and emergency_message,
 * which have no field on the fragment. unbind can succeed only once per binding.
 */
package com.zalsatro.provider.ui.fragment.status_flow;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class StatusFlowFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses null as its already-cleared
   * marker.
   */
  private StatusFlowFragment target;

  private View imgCallView;

  private View btnCancelView;

  private View btnStatusView;

  private View imgMsgView;

  private View contractView;

  private View sosButtonView;

  private View emergencyMessageView;

  @UiThread
  public StatusFlowFragment_ViewBinding(final StatusFlowFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing from source or has another type, so a mismatched layout fails at bind time.
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_text_view, "field 'statusTextView'", TextView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTextView'", TextView.class);
    target.lblRating = Utils.findRequiredViewAsType(source, R.id.lblRating, "field 'lblRating'", TextView.class);
    // Clickable views are looked up once as plain View and then type-checked by castView, so one
    // reference serves both the fragment field and the listener.
    view = Utils.findRequiredView(source, R.id.imgCall, "field 'imgCall' and method 'onViewClicked'");
    target.imgCall = Utils.castView(view, R.id.imgCall, "field 'imgCall'", ImageView.class);
    imgCallView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // post, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStatus, "field 'btnStatus' and method 'onViewClicked'");
    target.btnStatus = Utils.castView(view, R.id.btnStatus, "field 'btnStatus'", Button.class);
    btnStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.contactLayout = Utils.findRequiredView(source, R.id.contact_layout, "field 'contactLayout'");
    target.helpLayout = Utils.findRequiredView(source, R.id.help_layout, "field 'helpLayout'");
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.imgMsg, "field 'imgMsg' and method 'onViewClicked'");
    target.imgMsg = Utils.castView(view, R.id.imgMsg, "field 'imgMsg'", ImageView.class);
    imgMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_text_view, "field 'contractTextView' and method 'onViewClicked'");
    target.contractTextView = Utils.castView(view, R.id.contract_text_view, "field 'contractTextView'", TextView.class);
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.chatBadgeTextView = Utils.findRequiredViewAsType(source, R.id.chat_badge_text_view, "field 'chatBadgeTextView'", TextView.class);
    target.chatBadge = Utils.findRequiredView(source, R.id.chat_badge, "field 'chatBadge'");
    // sos_button and emergency_message are bound only for clicks: the fragment has no field for
    // them, so sosButtonView and emergencyMessageView are their only references.
    view = Utils.findRequiredView(source, R.id.sos_button, "method 'onViewClicked'");
    sosButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.emergency_message, "method 'onViewClicked'");
    emergencyMessageView = view;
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
    StatusFlowFragment target = this.target;
    // A second unbind throws here instead of going on to call setOnClickListener on the view
    // fields nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so the guard trips on any later call even if one of them
    // throws.
    this.target = null;

    target.statusTextView = null;
    target.userNameTextView = null;
    target.lblRating = null;
    target.imgCall = null;
    target.btnCancel = null;
    target.btnStatus = null;
    target.contactLayout = null;
    target.helpLayout = null;
    target.userImg = null;
    target.imgMsg = null;
    target.contractTextView = null;
    target.chatBadgeTextView = null;
    target.chatBadge = null;

    // Removing listeners drops the anonymous classes, which capture target, so the views no longer
    // keep the fragment reachable.
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnStatusView.setOnClickListener(null);
    btnStatusView = null;
    imgMsgView.setOnClickListener(null);
    imgMsgView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    sosButtonView.setOnClickListener(null);
    sosButtonView = null;
    emergencyMessageView.setOnClickListener(null);
    emergencyMessageView = null;
  }
}
