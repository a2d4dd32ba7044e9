/*
 * Empty presenter contract for the invoice display sheet, declaring no methods.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.invoice_show;

public interface InvoiceShowDialogIPresenter {
}
