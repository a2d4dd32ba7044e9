/*
 * Connects a DocumentActivity to its views. The constructor finds the document RecyclerView and
 * the submit button inside the given root view, and stores the list on the activity. Submit clicks
 * are passed through a debouncing listener to onViewClicked. unbind undoes all of this and can run
 * only once.
 */
package com.zalsatro.provider.ui.activity.document;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class DocumentActivity_ViewBinding implements Unbinder {
  private DocumentActivity target;

  private View submitView;

  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target) {
    // This form searches the activity's whole window decor view, so the layout must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentActivity_ViewBinding(final DocumentActivity target, View source) {
    this.target = target;

    View view;
    target.documentRv = Utils.findRequiredViewAsType(source, R.id.document_rv, "field 'documentRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.documentRv = null;

    // Removing the listener drops the anonymous listener's hold on the target, so the activity is
    // not kept reachable after unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
