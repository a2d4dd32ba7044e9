/*
 * Sets up the shared due-date document screen for the SOAT document. It supplies the presenter
 * that uploads it, the document type, the title, the description text, the placeholder image and
 * the name of the request parameter that carries the image.
 */
package com.zalsatro.provider.ui.fragment.documents.soat;

import com.zalsatro.provider.R;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivityListener;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragment;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIPresenter;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIView;

public class SOATFragment extends DocumentWithDueDateFragment {

    /**
     * Each call builds a new SOATFragmentPresenter, and the caller chooses the view type it is
     * bound to.
     */
    @Override
    protected <T extends DocumentWithDueDateFragmentIView> DocumentWithDueDateFragmentIPresenter<T> createPresenter() {
        return new SOATFragmentPresenter<>();
    }

    @Override
    public DocumentsActivityListener.DocumentFragmentType getDocumentType() {
        return DocumentsActivityListener.DocumentFragmentType.SOAT;
    }

    @Override
    public String getTitle() {
        return "SOAT";
    }

    @Override
    protected int getDescriptionResId() {
        return R.string.soat_fragment_description;
    }

    /**
     * The image value is sent under the key "url", the same key the Tarjetón screen uses.
     */
    @Override
    protected String getImageParamName() {
        return "url";
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.document_soat;
    }

}
