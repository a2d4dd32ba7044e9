package com.zalsatro.provider.ui.fragment.documents.profile;

import com.zalsatro.provider.base.MvpPresenter;

import java.util.Map;

public interface ProfileFragmentIPresenter<V extends ProfileFragmentIView> extends MvpPresenter<V> {

    /**
     * Uploads the profile photo; replies through onSuccessSave or onErrorSave.
     */
    void save(Map<String, Object> params);

}
