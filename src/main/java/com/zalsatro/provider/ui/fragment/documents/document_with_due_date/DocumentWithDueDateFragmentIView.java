/*
 * Callbacks for the outcome of a save; the fragment hides its loading state in both.
 */
package com.zalsatro.provider.ui.fragment.documents.document_with_due_date;

import com.zalsatro.provider.base.MvpView;

public interface DocumentWithDueDateFragmentIView extends MvpView {
    void onErrorSave();

    void onSuccessSave();
}
