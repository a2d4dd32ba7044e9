/*
 * A dialog that shows a loading layout on a transparent window background, with one text line
 * whose content and visibility setMessage controls.
 */
package com.zalsatro.provider.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;

public class LoadingDialog extends Dialog
{
    @BindView(R.id.message_text_view)
    TextView messageTextView;

    public LoadingDialog(Context context)
    {
        super(context);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_view, null);

        setContentView(view);

        // A transparent window background leaves only the inflated layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Binding must follow inflation so that messageTextView exists before setMessage is
        // called.
        ButterKnife.bind(this, view);
    }

    public void setMessage(String message)
    {
        messageTextView.setText(message);
        // A null message hides the line with GONE so it takes no space, while an empty string
        // keeps it visible.
        messageTextView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }
}
