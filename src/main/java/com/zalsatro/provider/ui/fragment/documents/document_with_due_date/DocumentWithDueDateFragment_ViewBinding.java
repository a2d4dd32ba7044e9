/*
 * Binds the fragment's annotated fields to views found by id in the inflated layout, and routes
 * clicks on the photo view to chooseImage. The constructor must run with the layout that holds
 * every listed id; findRequiredView throws if one is absent. unbind reverses the work by nulling
 * each field and removing the click listener, and it may be called only once.
 */
package com.zalsatro.provider.ui.fragment.documents.document_with_due_date;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class DocumentWithDueDateFragment_ViewBinding implements Unbinder {
  private DocumentWithDueDateFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View photoView;

  @UiThread
  public DocumentWithDueDateFragment_ViewBinding(final DocumentWithDueDateFragment target,
      View source) {
    this.target = target;

    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.photo_image_view, "field 'photoImageView' and method 'chooseImage'");
    target.photoImageView = Utils.castView(view, R.id.photo_image_view, "field 'photoImageView'", ImageView.class);
    photoView = view;
    // ButterKnife's debouncing listener ignores further clicks posted before the current one
    // finishes, so rapid taps open the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseImage();
      }
    });
    target.yearSpinner = Utils.findRequiredViewAsType(source, R.id.year_spinner, "field 'yearSpinner'", Spinner.class);
    target.monthSpinner = Utils.findRequiredViewAsType(source, R.id.month_spinner, "field 'monthSpinner'", Spinner.class);
    target.daySpinner = Utils.findRequiredViewAsType(source, R.id.day_spinner, "field 'daySpinner'", Spinner.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_text_view, "field 'statusTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentWithDueDateFragment target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionTextView = null;
    target.photoImageView = null;
    target.yearSpinner = null;
    target.monthSpinner = null;
    target.daySpinner = null;
    target.statusTextView = null;

    photoView.setOnClickListener(null);
    photoView = null;
  }
}
