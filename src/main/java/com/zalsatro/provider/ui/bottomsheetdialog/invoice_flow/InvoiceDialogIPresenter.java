/*
 * Presenter contract for sending a status update for one user request, given as a map of
 * serializable values plus the request id.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.invoice_flow;

import com.zalsatro.provider.base.MvpPresenter;

import java.io.Serializable;
import java.util.HashMap;

public interface InvoiceDialogIPresenter<V extends InvoiceDialogIView> extends MvpPresenter<V> {
    void statusUpdate(HashMap <String, Serializable> statusUpdateRequest,Integer userRequestId);
}
