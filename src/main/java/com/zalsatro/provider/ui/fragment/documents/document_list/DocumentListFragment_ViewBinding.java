/*
 * Binds the fragment's annotated view fields and releases them again. The constructor looks up
 * each id in the inflated layout and stores the view on the fragment, checking that the text views
 * are TextView. unbind clears the same fields and the stored target.
 */
package com.zalsatro.provider.ui.fragment.documents.document_list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

public class DocumentListFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private DocumentListFragment target;

  /**
   * Utils.findRequiredView throws if an id is absent from the layout and names the field in the
   * message, so a layout that lacks any of these rows fails here rather than later in onSuccess.
   */
  @UiThread
  public DocumentListFragment_ViewBinding(DocumentListFragment target, View source) {
    this.target = target;

    target.profilePhotoContainer = Utils.findRequiredView(source, R.id.profile_photo_container, "field 'profilePhotoContainer'");
    target.profileAndLicencePhotoContainer = Utils.findRequiredView(source, R.id.profile_and_licence_photo_container, "field 'profileAndLicencePhotoContainer'");
    target.licenceContainer = Utils.findRequiredView(source, R.id.licence_container, "field 'licenceContainer'");
    target.propertyCardContainer = Utils.findRequiredView(source, R.id.property_card_container, "field 'propertyCardContainer'");
    target.soatContainer = Utils.findRequiredView(source, R.id.soat_container, "field 'soatContainer'");
    target.operationCardContainer = Utils.findRequiredView(source, R.id.operation_card_container, "field 'operationCardContainer'");
    target.tarjetonContainer = Utils.findRequiredView(source, R.id.tarjeton_container, "field 'tarjetonContainer'");
    target.profilePhotoTextView = Utils.findRequiredViewAsType(source, R.id.profile_photo_description_text_view, "field 'profilePhotoTextView'", TextView.class);
    target.profileAndLicenceDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.profile_and_licence_photo_description_text_view, "field 'profileAndLicenceDescriptionTextView'", TextView.class);
    target.licenceDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.licence_description_text_view, "field 'licenceDescriptionTextView'", TextView.class);
    target.propertyCardDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.property_card_description_text_view, "field 'propertyCardDescriptionTextView'", TextView.class);
    target.soatDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.soat_description_text_view, "field 'soatDescriptionTextView'", TextView.class);
    target.operationCardDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.operation_card_description_text_view, "field 'operationCardDescriptionTextView'", TextView.class);
    target.tarjetonDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tarjeton_description_text_view, "field 'tarjetonDescriptionTextView'", TextView.class);
  }

  /**
   * Clearing the target first makes a second call throw instead of running twice; nulling each
   * field stops the fragment from keeping references to views of a destroyed layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    DocumentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profilePhotoContainer = null;
    target.profileAndLicencePhotoContainer = null;
    target.licenceContainer = null;
    target.propertyCardContainer = null;
    target.soatContainer = null;
    target.operationCardContainer = null;
    target.tarjetonContainer = null;
    target.profilePhotoTextView = null;
    target.profileAndLicenceDescriptionTextView = null;
    target.licenceDescriptionTextView = null;
    target.propertyCardDescriptionTextView = null;
    target.soatDescriptionTextView = null;
    target.operationCardDescriptionTextView = null;
    target.tarjetonDescriptionTextView = null;
  }
}
