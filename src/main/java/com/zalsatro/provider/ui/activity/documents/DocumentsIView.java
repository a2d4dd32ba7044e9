/*
 * Callbacks the presenter calls when the documents load either succeeds with a list or fails.
 */
package com.zalsatro.provider.ui.activity.documents;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.DocumentResponse;

import java.util.List;

public interface DocumentsIView extends MvpView {

  void onDocumentsFailed();

  void onDocumentsSuccess(final List<DocumentResponse> response);
}
