/*
 * Binds RNTActivity's single PDFView from a root view and clears it again on unbind. With no click
 * handlers, there are no listeners to store or remove.
 */
package com.zalsatro.provider.ui.activity.my_documents;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalsatro.provider.R;

public class RNTActivity_ViewBinding implements Unbinder {
  private RNTActivity target;

  @UiThread
  public RNTActivity_ViewBinding(RNTActivity target) {
    // Lookups default to the window's decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RNTActivity_ViewBinding(RNTActivity target, View source) {
    this.target = target;

    // Throws if pdf_viewer is missing from the layout or is not a PDFView.
    target.pdfViewer = Utils.findRequiredViewAsType(source, R.id.pdf_viewer, "field 'pdfViewer'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RNTActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfViewer = null;
  }
}
