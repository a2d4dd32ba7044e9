/*
 * View contract that receives the loaded documents; failures arrive through the inherited onError.
 */
package com.zalsatro.provider.ui.fragment.documents.document_list;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.DocumentResponse;

import java.util.List;

public interface DocumentListIView extends MvpView {

    void onSuccess(List<DocumentResponse> data);

}
