/*
 * Connects SettingsActivity's two labels and two switches to views in a given tree, and routes
 * clicks on seven row views to the activity's onClick. Each row view is kept in its own field so
 * unbind can detach that row's listener. unbind also nulls the activity's fields and these row
 * fields, and a second call throws. The one-argument constructor binds against the activity's
 * window decor view.
 */
package com.zalsatro.provider.ui.activity.setting;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  /**
   * This field and the row fields below are held only so unbind can remove the listener set on
   * each row.
   */
  private View vehiclesItemView;

  private View navigationItemView;

  private View languageItemView;

  private View nocturnalModeItemView;

  private View contractItemView;

  private View paymentItemView;

  private View documentsItemView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // One local is reused for every row. Each row is looked up, stored in its field, and then
    // given a listener, so the field and the listener always refer to the same view.
    View view;
    target.languageTextView = Utils.findRequiredViewAsType(source, R.id.language_text_view, "field 'languageTextView'", TextView.class);
    target.nocturnalModeTextView = Utils.findRequiredViewAsType(source, R.id.nocturnal_mode_text_view, "field 'nocturnalModeTextView'", TextView.class);
    target.floatingButtonSwitch = Utils.findRequiredViewAsType(source, R.id.floating_button_switch, "field 'floatingButtonSwitch'", Switch.class);
    target.contractSwitch = Utils.findRequiredViewAsType(source, R.id.contract_switch, "field 'contractSwitch'", Switch.class);
    // The "method 'onClick'" text is the description used in the exception message if this row id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.vehicles_item, "method 'onClick'");
    vehiclesItemView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // clicking after the previous one. This keeps a fast double tap from starting the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged so SettingsActivity.onClick can tell the
        // rows apart by their id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.navigation_item, "method 'onClick'");
    navigationItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.language_item, "method 'onClick'");
    languageItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The nocturnal mode and contract rows are wired like the others, so whether a click on them
    // opens anything is decided only by SettingsActivity.onClick.
    view = Utils.findRequiredView(source, R.id.nocturnal_mode_item, "method 'onClick'");
    nocturnalModeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_item, "method 'onClick'");
    contractItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_item, "method 'onClick'");
    paymentItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.documents_item, "method 'onClick'");
    documentsItemView = view;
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
    SettingsActivity target = this.target;
    // target is nulled on the first call, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.languageTextView = null;
    target.nocturnalModeTextView = null;
    target.floatingButtonSwitch = null;
    target.contractSwitch = null;

    // The anonymous listeners hold the activity through the captured target. Clearing them before
    // dropping the view references means the row views no longer point back to the activity.
    vehiclesItemView.setOnClickListener(null);
    vehiclesItemView = null;
    navigationItemView.setOnClickListener(null);
    navigationItemView = null;
    languageItemView.setOnClickListener(null);
    languageItemView = null;
    nocturnalModeItemView.setOnClickListener(null);
    nocturnalModeItemView = null;
    contractItemView.setOnClickListener(null);
    contractItemView = null;
    paymentItemView.setOnClickListener(null);
    paymentItemView = null;
    documentsItemView.setOnClickListener(null);
    documentsItemView = null;
  }
}
