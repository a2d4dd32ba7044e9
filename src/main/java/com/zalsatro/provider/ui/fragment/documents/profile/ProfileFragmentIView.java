package com.zalsatro.provider.ui.fragment.documents.profile;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.ImageUploadResponse;

/**
 * Callbacks for the photo upload result; both are called on the main thread.
 */
public interface ProfileFragmentIView extends MvpView {

    void onErrorSave();

    void onSuccessSave(ImageUploadResponse response);
}
