/*
 * Wires PreferenceAgreementActivity to its layout. The constructor fills pdfViewer and
 * buttonsContainer from the given root view and sends clicks on the accept and skip buttons to
 * target.onClick, which distinguishes them by view id. unbind clears the fields and listeners and
 * throws if called a second time.
 */
package com.zalsatro.provider.ui.activity.my_documents;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalsatro.provider.R;

public class PreferenceAgreementActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private PreferenceAgreementActivity target;

  private View acceptButtonView;

  private View skipButtonView;

  @UiThread
  public PreferenceAgreementActivity_ViewBinding(PreferenceAgreementActivity target) {
    // With no root given, lookups run against the window's decor view, which contains the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreferenceAgreementActivity_ViewBinding(final PreferenceAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.pdfViewer = Utils.findRequiredViewAsType(source, R.id.pdf_viewer, "field 'pdfViewer'", PDFView.class);
    // findRequiredView returns a plain View, which fits buttonsContainer because it is only shown
    // or hidden.
    target.buttonsContainer = Utils.findRequiredView(source, R.id.buttons_container, "field 'buttonsContainer'");
    view = Utils.findRequiredView(source, R.id.accept_button, "method 'onClick'");
    acceptButtonView = view;
    // Debouncing ignores a second click that arrives too soon, so a quick double tap on accept
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'onClick'");
    skipButtonView = view;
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
    PreferenceAgreementActivity target = this.target;
    // Repeated unbind calls are rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfViewer = null;
    target.buttonsContainer = null;

    // Listeners are removed before the references are dropped, since afterwards these views are no
    // longer reachable from here.
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
  }
}
