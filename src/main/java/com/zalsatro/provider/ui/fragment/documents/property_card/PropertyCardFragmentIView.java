/*
 * Callbacks through which the presenter reports a save's success or failure.
 */
package com.zalsatro.provider.ui.fragment.documents.property_card;

import com.zalsatro.provider.base.MvpView;

public interface PropertyCardFragmentIView extends MvpView {

    void onErrorSave();
    void onSuccessSave();
}
