package com.zalsatro.provider.ui.fragment.status_flow;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the bottom-sheet views so a click can pass all of them, plus the clicked view, to
 * onReasonBottomSheetClick.
 */
public final class StatusFlowClickListener implements View.OnClickListener {
    public final StatusFlowFragment fragment;
    public final ImageView imageView;
    public final TextView textView;
    public final View firstView;
    public final EditText editText;
    public final View secondView;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;

    public StatusFlowClickListener(StatusFlowFragment statusFlowFragment, ImageView imageView, TextView textView, View view, EditText editText, View view2, Button button, Button button2, Button button3) {
        this.fragment = statusFlowFragment;
        this.imageView = imageView;
        this.textView = textView;
        this.firstView = view;
        this.editText = editText;
        this.secondView = view2;
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
    }

    @Override
    public final void onClick(View view) {
        // The argument order here differs from StatusFlowActionClickListener: firstView comes
        // before editText.
        this.fragment.onReasonBottomSheetClick(this.imageView, this.textView, this.firstView, this.editText, this.secondView, this.firstButton, this.secondButton, this.thirdButton, view);
    }
}
