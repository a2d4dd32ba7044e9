/*
 * Abstract base for DocumentsActivity document pages; it extends BaseFragment and supplies an
 * empty onError, so subclasses need not handle errors.
 */
package com.zalsatro.provider.ui.fragment.documents;

import com.zalsatro.provider.base.BaseFragment;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivity;

public abstract class DocumentPageFragment extends BaseFragment implements DocumentsActivity.DocumentPage {

    @Override
    public void onError(Throwable throwable) {

    }

}
