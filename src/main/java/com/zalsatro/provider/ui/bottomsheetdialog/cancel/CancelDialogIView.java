/*
 * View callbacks for a cancel: the raw response on success, or the error on failure.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.cancel;

import com.zalsatro.provider.base.MvpView;

public interface CancelDialogIView extends MvpView {
    void onSuccessCancel(Object obj);
    @Override
    void onError(Throwable e);
}
