package com.zalsatro.provider.ui.fragment.status_flow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the bottom-sheet views so a click can pass all of them, plus the clicked view, to
 * onOtherReasonBottomSheetClick.
 */
public final class StatusFlowActionClickListener implements View.OnClickListener {
    public final StatusFlowFragment fragment;
    public final ImageView imageView;
    public final TextView textView;
    public final EditText editText;
    public final View firstView;
    public final View secondView;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    public StatusFlowActionClickListener(StatusFlowFragment statusFlowFragment, ImageView imageView, TextView textView, EditText editText, View view, View view2, Button button, Button button2, Button button3) {
        this.fragment = statusFlowFragment;
        this.imageView = imageView;
        this.textView = textView;
        this.editText = editText;
        this.firstView = view;
        this.secondView = view2;
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
    }

    @Override
    public final void onClick(View view) {
        // In this call editText comes before firstView, matching this constructor's parameter
        // order.
        this.fragment.onOtherReasonBottomSheetClick(this.imageView, this.textView, this.editText, this.firstView, this.secondView, this.firstButton, this.secondButton, this.thirdButton, view);
    }
}
