package com.zalsatro.provider.ui.fragment.documents.licence;

import com.zalsatro.provider.R;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivityListener;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragment;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIPresenter;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragmentIView;

/**
 * Document screen for the driving licence, built on the shared due-date fragment like the SOAT
 * screen. LICENCE is in neither page list, so DocumentsActivity does not add it today.
 */
public class LicenceFragment extends DocumentWithDueDateFragment {

    @Override
    protected <T extends DocumentWithDueDateFragmentIView> DocumentWithDueDateFragmentIPresenter<T> createPresenter() {
        return new LicenceFragmentPresenter<>();
    }

    @Override
    public DocumentsActivityListener.DocumentFragmentType getDocumentType() {
        return DocumentsActivityListener.DocumentFragmentType.LICENCE;
    }

    @Override
    public String getTitle() {
        return "Licencia de conducción";
    }

    @Override
    protected int getDescriptionResId() {
        return R.string.licence_fragment_description;
    }

    @Override
    protected String getImageParamName() {
        return "url";
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.document_licence;
    }

}
