/*
 * View callback for the loaded document list; errors arrive through the inherited onError.
 */
package com.zalsatro.provider.ui.fragment.offline;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.DocumentResponse;

import java.util.List;

public interface OfflineIView extends MvpView {
    void onSuccess(List<DocumentResponse> data);
}
