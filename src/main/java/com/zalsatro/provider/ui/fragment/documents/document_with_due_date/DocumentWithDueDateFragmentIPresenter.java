/*
 * Presenter contract for this screen: save receives the expiry date and encoded image map built by
 * the fragment.
 */
package com.zalsatro.provider.ui.fragment.documents.document_with_due_date;

import com.zalsatro.provider.base.MvpPresenter;

import java.util.Map;

public interface DocumentWithDueDateFragmentIPresenter<V extends DocumentWithDueDateFragmentIView> extends MvpPresenter<V> {
    void save(Map<String, String> requestMap);
}
