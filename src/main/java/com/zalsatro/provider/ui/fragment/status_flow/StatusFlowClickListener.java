/*
 * Click listener that captures the views of a cancel-reason bottom sheet. On any click it hands
 * them, with the clicked view, to the fragment's onReasonBottomSheetClick. Apart from the fragment
 * method it calls and its parameter order, it matches StatusFlowActionClickListener.
 */
package com.zalsatro.provider.ui.fragment.status_flow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class StatusFlowClickListener implements View.OnClickListener {
    /**
     * Receives every forwarded click; nothing is decided here.
     */
    public final StatusFlowFragment fragment;
    public final ImageView cancelImageView;
    public final TextView dialogMessageView;
    public final View yesOrNoOptionsLayout;
    public final EditText otherReasonEditText;
    public final View cancelReasonOptionsLayout;
    public final Button confirmCancelButton;
    public final Button goBackToCancelButton;
    public final Button sendCancelButton;

    /**
     * The constructor also puts yesOrNoOptionsLayout before otherReasonEditText, unlike
     * StatusFlowActionClickListener, so code building both listeners must reorder those two
     * arguments.
     */
    public StatusFlowClickListener(StatusFlowFragment fragment, ImageView cancelImageView, TextView dialogMessageView, View yesOrNoOptionsLayout, EditText otherReasonEditText, View cancelReasonOptionsLayout, Button confirmCancelButton, Button goBackToCancelButton, Button sendCancelButton) {
        this.fragment = fragment;
        this.cancelImageView = cancelImageView;
        this.dialogMessageView = dialogMessageView;
        this.yesOrNoOptionsLayout = yesOrNoOptionsLayout;
        this.otherReasonEditText = otherReasonEditText;
        this.cancelReasonOptionsLayout = cancelReasonOptionsLayout;
        this.confirmCancelButton = confirmCancelButton;
        this.goBackToCancelButton = goBackToCancelButton;
        this.sendCancelButton = sendCancelButton;
    }

    /**
     * The clicked view goes last, after the eight captured references.
     */
    @Override
    public final void onClick(View view) {
        // The argument order here differs from StatusFlowActionClickListener: yesOrNoOptionsLayout
        // comes before otherReasonEditText.
        this.fragment.onReasonBottomSheetClick(this.cancelImageView, this.dialogMessageView, this.yesOrNoOptionsLayout, this.otherReasonEditText, this.cancelReasonOptionsLayout, this.confirmCancelButton, this.goBackToCancelButton, this.sendCancelButton, view);
    }
}
