/*
 * Empty presenter class for the invoice display sheet, with no state or behavior.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.invoice_show;

public class InvoiceShowDialogPresenter {
}
