/*
 * Presenter contract for the documents screen: getDocuments starts a load whose outcome goes to
 * the attached view.
 */
package com.zalsatro.provider.ui.activity.documents;

import com.zalsatro.provider.base.MvpPresenter;

public interface DocumentsIPresenter<V extends DocumentsIView> extends MvpPresenter<V> {

    void getDocuments();
}
