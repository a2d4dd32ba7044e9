/*
 * Sets up the shared due-date document screen for the Tarjetón document. It gives the base
 * fragment its own presenter, document type, title, description text and placeholder image, and it
 * sends the image under the same parameter name as the SOAT screen.
 */
package com.zalsatro.provider.ui.fragment.documents.tarjeton;

import com.zalsatro.provider.R;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivityListener;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragment;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIPresenter;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIView;

public class TarjetonFragment extends DocumentWithDueDateFragment {

    /**
     * A new TarjetonFragmentPresenter is built on each call, and the type argument comes from the
     * caller.
     */
    @Override
    protected <T extends DocumentWithDueDateFragmentIView> DocumentWithDueDateFragmentIPresenter<T> createPresenter() {
        return new TarjetonFragmentPresenter<>();
    }

    @Override
    public DocumentsActivityListener.DocumentFragmentType getDocumentType() {
        return DocumentsActivityListener.DocumentFragmentType.TARJETON;
    }

    @Override
    public String getTitle() {
        return "Tarjetón";
    }

    @Override
    protected int getDescriptionResId() {
        return R.string.tarjeton_fragment_description;
    }

    @Override
    protected String getImageParamName() {
        // "url" is the key under which the image value travels in the saved parameters.
        return "url";
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.document_tarjeton;
    }

}
