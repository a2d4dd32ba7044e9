/*
 * View contract for the invoice display sheet that adds nothing to the base view interface.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.invoice_show;

import com.zalsatro.provider.base.MvpView;

public interface InvoiceShowDialogIView extends MvpView {
}
