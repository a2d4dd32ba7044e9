/*
 * Wires the code-entry screen's views into OTPActivity's fields and routes clicks on the submit,
 * resend and voice-call controls to its single onViewClicked handler. Every lookup is required, so
 * a missing id fails while the binding is built. The three clicked views are kept here so that
 * unbind can remove their listeners before clearing all fields; unbind works once, and a second
 * call throws.
 */
package com.zalsatro.provider.ui.activity.otp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsatro.provider.R;

import me.philio.pinentry.PinEntryView;

public class OTPActivity_ViewBinding implements Unbinder
{
    private OTPActivity target;

    private View submitView;
    private View resendOtpView;
    private View voiceCallOtpView;

    @UiThread
    public OTPActivity_ViewBinding(OTPActivity target)
    {
        // Searches from the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OTPActivity_ViewBinding(final OTPActivity target, View source)
    {
        this.target = target;
        // No cast is needed because the activity only uses this view as a plain View when
        // measuring the layout.
        target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
        target.pinEntry = Utils.findRequiredViewAsType(source, R.id.pin_entry, "field 'pinEntry'", PinEntryView.class);
        target.otpDescription = Utils.findRequiredViewAsType(source, R.id.otp_description, "field 'otpDescription'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.img_pager_item, "field 'imageView'", LottieAnimationView.class);
        target.txtErrorMessage = Utils.findRequiredViewAsType(source, R.id.txt_error_message, "field 'txtErrorMessage'", TextView.class);
        target.resendOtpTextView = Utils.findRequiredViewAsType(source, R.id.resend_otp_text_view, "field 'resendOtpTextView'", TextView.class);
        target.otpTimerTextView = Utils.findRequiredViewAsType(source, R.id.otp_timer_text_view, "field 'otpTimerTextView'", TextView.class);
        // The clickable views are looked up only to attach listeners and are not stored on the
        // activity; the description string names the handler in the error raised when the id is
        // missing.
        submitView = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        // Each listener passes the clicked view through, and onViewClicked tells the three
        // controls apart by its id.
        submitView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        resendOtpView = Utils.findRequiredView(source, R.id.resend_otp, "method 'onViewClicked'");
        resendOtpView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        voiceCallOtpView = Utils.findRequiredView(source, R.id.voice_call_otp, "method 'onViewClicked'");
        voiceCallOtpView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        OTPActivity target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rootView = null;
        target.pinEntry = null;
        target.otpDescription = null;
        target.imageView = null;
        target.txtErrorMessage = null;
        target.resendOtpTextView = null;
        target.otpTimerTextView = null;
        // Removing the listeners keeps these views from calling back into an activity whose fields
        // are now null.
        submitView.setOnClickListener(null);
        submitView = null;
        resendOtpView.setOnClickListener(null);
        resendOtpView = null;
        voiceCallOtpView.setOnClickListener(null);
        voiceCallOtpView = null;
    }
}
