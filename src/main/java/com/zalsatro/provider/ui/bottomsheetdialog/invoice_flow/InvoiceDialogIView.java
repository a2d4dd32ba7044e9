/*
 * View callbacks for the status update: the raw response on success, or the error on failure.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.invoice_flow;

import com.zalsatro.provider.base.MvpView;

public interface InvoiceDialogIView extends MvpView {
    void onSuccess(Object obj);
    @Override
    void onError(Throwable e);
}
