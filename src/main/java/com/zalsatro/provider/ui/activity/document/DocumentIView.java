/*
 * View contract that receives an adapter already built from the loaded documents.
 */
package com.zalsatro.provider.ui.activity.document;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.ui.adapter.DocumentAdapter;

public interface DocumentIView extends MvpView {

    void onSuccess(DocumentAdapter adapter);
}
