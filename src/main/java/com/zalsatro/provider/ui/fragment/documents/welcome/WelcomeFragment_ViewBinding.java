/*
 * Connects WelcomeFragment to its inflated view. The constructor finds the two text views and the
 * two buttons by id and stores the text views in the fragment's fields. It also routes clicks on
 * both buttons to the fragment's onViewClicked. unbind undoes all of this exactly once: it clears
 * those fields and listeners so the fragment and its views stop referring to each other.
 */
package com.zalsatro.provider.ui.fragment.documents.welcome;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View menuButtonView;

  private View continueButtonView;

  @UiThread
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.documentTextView = Utils.findRequiredViewAsType(source, R.id.document_text_view, "field 'documentTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onViewClicked'");
    // The button views are kept only so unbind can later remove their listeners.
    menuButtonView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onViewClicked'");
    continueButtonView = view;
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
    WelcomeFragment target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.documentTextView = null;

    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
