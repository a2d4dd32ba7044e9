/*
 * Click listener that captures the views of a cancel-reason bottom sheet. On any click it hands
 * them, plus the clicked view, to the fragment's onOtherReasonBottomSheetClick. It keeps no state
 * beyond the references set once in the constructor, so those sheet views must stay valid for as
 * long as the listener is attached.
 */
package com.zalsatro.provider.ui.fragment.status_flow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class StatusFlowActionClickListener implements View.OnClickListener {
    /**
     * Receives every click; this class makes no decision of its own and only forwards.
     */
    public final StatusFlowFragment fragment;
    public final ImageView cancelImageView;
    public final TextView dialogMessageView;
    public final EditText otherReasonEditText;
    public final View yesOrNoOptionsLayout;
    public final View cancelReasonOptionsLayout;
    public final Button confirmCancelButton;
    public final Button goBackToCancelButton;
    public final Button sendCancelButton;

    /**
     * Argument order must match the field names exactly: the four Views, three Buttons and
     * EditText are easy to swap, since several share a type.
     */
    public StatusFlowActionClickListener(StatusFlowFragment fragment, ImageView cancelImageView, TextView dialogMessageView, EditText otherReasonEditText, View yesOrNoOptionsLayout, View cancelReasonOptionsLayout, Button confirmCancelButton, Button goBackToCancelButton, Button sendCancelButton) {
        this.fragment = fragment;
        this.cancelImageView = cancelImageView;
        this.dialogMessageView = dialogMessageView;
        this.otherReasonEditText = otherReasonEditText;
        this.yesOrNoOptionsLayout = yesOrNoOptionsLayout;
        this.cancelReasonOptionsLayout = cancelReasonOptionsLayout;
        this.confirmCancelButton = confirmCancelButton;
        this.goBackToCancelButton = goBackToCancelButton;
        this.sendCancelButton = sendCancelButton;
    }

    /**
     * The clicked view is passed last, after the eight captured references.
     */
    @Override
    public final void onClick(View view) {
        // In this call otherReasonEditText comes before yesOrNoOptionsLayout, matching this
        // constructor's parameter order.
        this.fragment.onOtherReasonBottomSheetClick(this.cancelImageView, this.dialogMessageView, this.otherReasonEditText, this.yesOrNoOptionsLayout, this.cancelReasonOptionsLayout, this.confirmCancelButton, this.goBackToCancelButton, this.sendCancelButton, view);
    }
}
