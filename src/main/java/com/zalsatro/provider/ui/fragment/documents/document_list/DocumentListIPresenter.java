/*
 * Declares the presenter call that loads every document for the list view.
 */
package com.zalsatro.provider.ui.fragment.documents.document_list;

import com.zalsatro.provider.base.MvpPresenter;

public interface DocumentListIPresenter<V extends DocumentListIView> extends MvpPresenter<V> {

    void getDocuments();

}
