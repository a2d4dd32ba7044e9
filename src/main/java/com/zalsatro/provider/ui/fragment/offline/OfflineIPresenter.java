/*
 * Presenter contract with a single call that loads the account's documents for the offline view.
 */
package com.zalsatro.provider.ui.fragment.offline;

import com.zalsatro.provider.base.MvpPresenter;

public interface OfflineIPresenter<V extends OfflineIView> extends MvpPresenter<V> {
    void getDocuments();
}
