package com.zalsatro.provider.ui.fragment.documents.profile;

import com.zalsatro.provider.R;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivityListener;

/**
 * Profile photo page of a taxi account: the photo shows the driver holding the driving licence.
 */
public class ProfileWithLicenceFragment extends ProfileFragment {

    @Override
    protected int getDescriptionResId() {
        return R.string.profile_with_licence_fragment_description;
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.user_licence;
    }

    @Override
    public DocumentsActivityListener.DocumentFragmentType getDocumentType() {
        return DocumentsActivityListener.DocumentFragmentType.PROFILE_PHOTO_AND_LICENCE;
    }

    @Override
    public String getTitle() {
        return "Foto con licencia";
    }

}
