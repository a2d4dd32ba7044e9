/*
 * Presenter contract for cancelling a request by its id with a map of extra parameters, typed to a
 * cancel-dialog view.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.cancel;

import com.zalsatro.provider.base.MvpPresenter;

import java.util.HashMap;

public interface CancelDialogIPresenter<V extends CancelDialogIView> extends MvpPresenter<V> {
    void cancelRequest(int id,HashMap <String, Object> params);
}
