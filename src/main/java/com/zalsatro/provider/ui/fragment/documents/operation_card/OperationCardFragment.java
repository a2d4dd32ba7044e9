/*
 * Fills in the hooks that the shared due-date document fragment asks of a subclass for the
 * operation card page. These are a presenter that uploads the page's params, the document type
 * reported to the documents activity, a fixed Spanish title, the description string, the image
 * parameter name and the placeholder drawable.
 */
package com.zalsatro.provider.ui.fragment.documents.operation_card;

import com.zalsatro.provider.R;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivityListener;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragment;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIPresenter;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIView;

/**
 * Document screen for the operation card, built on the shared due-date fragment like the SOAT
 * screen.
 */
public class OperationCardFragment extends DocumentWithDueDateFragment {

    @Override
    protected <T extends DocumentWithDueDateFragmentIView> DocumentWithDueDateFragmentIPresenter<T> createPresenter() {
        // A new presenter on each call. T is inferred from the caller, so the one class serves
        // whatever view type the base fragment binds.
        return new OperationCardFragmentPresenter<>();
    }

    @Override
    public DocumentsActivityListener.DocumentFragmentType getDocumentType() {
        return DocumentsActivityListener.DocumentFragmentType.OPERATION_CARD;
    }

    @Override
    public String getTitle() {
        return "Tarjeta de operación";
    }

    @Override
    protected int getDescriptionResId() {
        return R.string.operation_card_fragment_description;
    }

    @Override
    protected String getImageParamName() {
        // The base fragment is given this literal as the name of its image parameter.
        return "url";
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.document_operation_card;
    }

}
