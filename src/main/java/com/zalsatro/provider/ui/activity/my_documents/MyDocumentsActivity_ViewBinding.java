/*
 * Connects MyDocumentsActivity to its layout. The constructor finds the two description text views
 * and the two clickable containers under a root view, then routes both containers' clicks to
 * target.onClick, which tells them apart by id. unbind reverses all of this and refuses to run
 * twice.
 */
package com.zalsatro.provider.ui.activity.my_documents;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class MyDocumentsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind checks it to detect a second call.
   */
  private MyDocumentsActivity target;

  /**
   * The container views are kept so that unbind can detach their listeners.
   */
  private View preferenceAgreementContainerView;

  private View rntContainerView;

  @UiThread
  public MyDocumentsActivity_ViewBinding(MyDocumentsActivity target) {
    // Without an explicit root, the window's decor view is searched, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDocumentsActivity_ViewBinding(final MyDocumentsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.preferenceAgreementTextView = Utils.findRequiredViewAsType(source, R.id.preference_agreement_description_text_view, "field 'preferenceAgreementTextView'", TextView.class);
    target.rntAgreementTextView = Utils.findRequiredViewAsType(source, R.id.rnt_description_text_view, "field 'rntAgreementTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.preference_agreement_container, "method 'onClick'");
    preferenceAgreementContainerView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap opens the agreement screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rnt_container, "method 'onClick'");
    rntContainerView = view;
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
    MyDocumentsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preferenceAgreementTextView = null;
    target.rntAgreementTextView = null;

    // Removing the listeners lets the views stop referring to the activity through the anonymous
    // listener classes.
    preferenceAgreementContainerView.setOnClickListener(null);
    preferenceAgreementContainerView = null;
    rntContainerView.setOnClickListener(null);
    rntContainerView = null;
  }
}
