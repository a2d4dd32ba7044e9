/*
 * Connects RatingDialogFragment to its inflated layout. The constructor finds each view by id,
 * checks its type, stores it in the matching fragment field and hooks the three clickable views to
 * onViewClicked. Every lookup is required, so a missing id or a wrong view type throws
 * IllegalStateException with the description string passed here in its message. unbind undoes all
 * of this: it nulls each field and removes the click listeners. The instance keeps the target and
 * the three clickable views only for that purpose.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.rating_dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class RatingDialogFragment_ViewBinding implements Unbinder {
  private RatingDialogFragment target;

  /**
   * Held only so unbind can detach the click listener it set.
   */
  private View commentButtonView;

  private View rateTripButtonView;

  /**
   * close_options has no fragment field, so this is the only reference through which its listener
   * can be removed.
   */
  private View closeOptionsView;

  @UiThread
  public RatingDialogFragment_ViewBinding(final RatingDialogFragment target, View source) {
    this.target = target;

    target.keyboardOffset = Utils.findRequiredViewAsType(source, R.id.keyboard_offset, "field 'keyboardOffset'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTextView'", TextView.class);
    target.userImageView = Utils.findRequiredViewAsType(source, R.id.user_image_view, "field 'userImageView'", ImageView.class);
    target.emojiImageView = Utils.findRequiredViewAsType(source, R.id.emoji_image_view, "field 'emojiImageView'", ImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    View view;
    // Found untyped first so one view serves both as the Button field and as the click source.
    view = Utils.findRequiredView(source, R.id.comment_button, "field 'commentButton' and method 'onViewClicked'");
    target.commentButton = Utils.castView(view, R.id.comment_button, "field 'commentButton'", Button.class);
    commentButtonView = view;
    // DebouncingOnClickListener shares one enabled flag across all such listeners. After a click
    // it ignores further clicks until the main thread runs the reset it posts, so a second tap in
    // the same pass does not reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_trip_button, "field 'rateTripButton' and method 'onViewClicked'");
    target.rateTripButton = Utils.castView(view, R.id.rate_trip_button, "field 'rateTripButton'", Button.class);
    rateTripButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain View fields need no cast, so only the lookup itself can fail here.
    target.optionsContainer = Utils.findRequiredView(source, R.id.options_container, "field 'optionsContainer'");
    target.primaryOptionsContainer = Utils.findRequiredView(source, R.id.reasons_primary_container, "field 'primaryOptionsContainer'");
    target.secondaryOptionsContainer = Utils.findRequiredView(source, R.id.reasons_secondary_container, "field 'secondaryOptionsContainer'");
    target.commentsLayout = Utils.findRequiredView(source, R.id.comments_layout, "field 'commentsLayout'");
    target.commentsEditText = Utils.findRequiredViewAsType(source, R.id.comments_edit_text, "field 'commentsEditText'", EditText.class);
    target.overcrowdingCheckBox = Utils.findRequiredViewAsType(source, R.id.overcrowding_check_box, "field 'overcrowdingCheckBox'", CheckBox.class);
    target.garbageCheckBox = Utils.findRequiredViewAsType(source, R.id.garbage_check_box, "field 'garbageCheckBox'", CheckBox.class);
    target.noPayCheckBox = Utils.findRequiredViewAsType(source, R.id.no_pay_check_box, "field 'noPayCheckBox'", CheckBox.class);
    target.other1CheckBox = Utils.findRequiredViewAsType(source, R.id.other_1_check_box, "field 'other1CheckBox'", CheckBox.class);
    target.suggestRouteKindlyCheckBox = Utils.findRequiredViewAsType(source, R.id.suggest_route_kindly_check_box, "field 'suggestRouteKindlyCheckBox'", CheckBox.class);
    target.thankfulCheckBox = Utils.findRequiredViewAsType(source, R.id.thankful_check_box, "field 'thankfulCheckBox'", CheckBox.class);
    target.noGarbageCheckBox = Utils.findRequiredViewAsType(source, R.id.no_garbage_check_box, "field 'noGarbageCheckBox'", CheckBox.class);
    target.otherCheckBox = Utils.findRequiredViewAsType(source, R.id.other_check_box, "field 'otherCheckBox'", CheckBox.class);
    // The description names only the method because close_options is bound for clicks and not to a
    // field.
    view = Utils.findRequiredView(source, R.id.close_options, "method 'onViewClicked'");
    closeOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingDialogFragment target = this.target;
    // target is cleared first, so a second unbind fails here instead of working on fields already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, and any later use of them throws
    // NullPointerException.
    target.keyboardOffset = null;
    target.scrollView = null;
    target.userNameTextView = null;
    target.userImageView = null;
    target.emojiImageView = null;
    target.ratingBar = null;
    target.commentButton = null;
    target.rateTripButton = null;
    target.optionsContainer = null;
    target.primaryOptionsContainer = null;
    target.secondaryOptionsContainer = null;
    target.commentsLayout = null;
    target.commentsEditText = null;
    target.overcrowdingCheckBox = null;
    target.garbageCheckBox = null;
    target.noPayCheckBox = null;
    target.other1CheckBox = null;
    target.suggestRouteKindlyCheckBox = null;
    target.thankfulCheckBox = null;
    target.noGarbageCheckBox = null;
    target.otherCheckBox = null;

    // Listeners are removed from the views themselves so the views no longer point back to the
    // fragment.
    commentButtonView.setOnClickListener(null);
    commentButtonView = null;
    rateTripButtonView.setOnClickListener(null);
    rateTripButtonView = null;
    closeOptionsView.setOnClickListener(null);
    closeOptionsView = null;
  }
}
