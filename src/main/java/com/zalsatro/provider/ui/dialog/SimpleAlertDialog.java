/*
 * Builds a configurable alert from one inflated layout, where each setter adjusts one view's
 * content and visibility and returns this for chaining, and show() wraps that view in a new
 * AlertDialog. Only one alert is held at a time, in a static field shared by every instance, so
 * show() first closes whatever alert is open, and dismiss() or dismissAll() close that shared
 * alert whichever instance created it. Clicks on the yes or no button run the stored Runnable, if
 * any, and then dismiss.
 */
package com.zalsatro.provider.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RawRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsatro.provider.R;

public class SimpleAlertDialog
{
    private Context context;
    private boolean cancelable;
    /**
     * Static, so it holds the most recently shown alert across all instances; it is null until the
     * first show().
     */
    private static AlertDialog alertDialog;
    private View view;

    @BindView(R.id.back_image_view)
    ImageView backImageView;
    @BindView(R.id.icon_image_view)
    ImageView iconImageView;
    @BindView(R.id.icon_animation_view)
    LottieAnimationView iconAnimationView;
    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.message_text_view)
    TextView messageTextView;
    @BindView(R.id.yes_button)
    Button yesButton;
    @BindView(R.id.no_button)
    Button noButton;

    /**
     * Set through setYesButton and setNoButton; either may be null, in which case that button only
     * dismisses.
     */
    private Runnable onYesButtonPressed, onNoButtonPressed;

    public SimpleAlertDialog(Context context, boolean cancelable)
    {
        super();

        this.context = context;
        this.cancelable = cancelable;

        view = LayoutInflater.from(context).inflate(R.layout.dialog_simple_alert, null);

        // Because binding happens here, the setters may be called before show(), since the views
        // exist from construction on.
        ButterKnife.bind(this, view);
    }

    public static void dismissAll()
    {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    /**
     * This acts on the shared static alert, so it may close an alert shown by another instance.
     */
    public void dismiss()
    {
        if (alertDialog != null)
            alertDialog.dismiss();
    }

    @OnClick({R.id.back_image_view, R.id.no_button, R.id.yes_button})
    void onClick(View view)
    {
        // The back image only dismisses, while for yes and no the stored callback runs before the
        // alert is dismissed.
        switch (view.getId())
        {
            case R.id.back_image_view:
                dismiss();
                break;

            case R.id.yes_button:
                if (onYesButtonPressed != null)
                    onYesButtonPressed.run();
                dismiss();
                break;

            case R.id.no_button:
                if (onNoButtonPressed != null)
                    onNoButtonPressed.run();
                dismiss();
                break;
        }
    }

    public SimpleAlertDialog setAnimatedIcon(@RawRes int icon)
    {
        // A raw resource id of 0 means no animation, so setAnimatedIcon(0) sets the view to GONE.
        if (icon != 0)
        {
            iconAnimationView.setVisibility(View.VISIBLE);
            iconAnimationView.setAnimation(icon);
        }
        else
        {
            iconAnimationView.setVisibility(View.GONE);
        }

        return this;
    }

    public SimpleAlertDialog setIcon(Drawable icon)
    {
        // A null drawable hides the icon view rather than showing it empty.
        if (icon != null)
        {
            iconImageView.setVisibility(View.VISIBLE);
            iconImageView.setImageDrawable(icon);
        }
        else
        {
            iconImageView.setVisibility(View.GONE);
        }

        return this;
    }

    public SimpleAlertDialog setIcon(int icon)
    {
        // Resource id 0 hides the icon, matching the null case of the drawable overload.
        if (icon != 0)
        {
            iconImageView.setVisibility(View.VISIBLE);
            iconImageView.setImageResource(icon);
        }
        else
        {
            iconImageView.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * The Spanned overload keeps styled text and follows the same null rule as the String version.
     */
    public SimpleAlertDialog setMessage(Spanned message)
    {
        messageTextView.setText(message);
        messageTextView.setVisibility(message == null ? View.GONE : View.VISIBLE);

        return this;
    }

    public SimpleAlertDialog setMessage(String message)
    {
        messageTextView.setText(message);
        messageTextView.setVisibility(message == null ? View.GONE : View.VISIBLE);

        return this;
    }

    public SimpleAlertDialog setNoButton(String text, Runnable onNoButtonPressed)
    {
        noButton.setText(text);
        this.onNoButtonPressed = onNoButtonPressed;

        // The button stays visible if either the text or the callback is given, and only both null
        // hide it; for example, setNoButton(null, r) shows a button with empty text that runs r.
        noButton.setVisibility(text == null && onNoButtonPressed == null ? View.GONE : View.VISIBLE);

        return this;
    }

    public SimpleAlertDialog setTitle(String title)
    {
        titleTextView.setText(title);
        titleTextView.setVisibility(title == null ? View.GONE : View.VISIBLE);

        return this;
    }

    public SimpleAlertDialog setYesButton(String text, Runnable onYesButtonPressed)
    {
        yesButton.setText(text);
        this.onYesButtonPressed = onYesButtonPressed;

        // Same rule as the no button: a visible yes button with no callback still dismisses on
        // click.
        yesButton.setVisibility(text == null && onYesButtonPressed == null ? View.GONE : View.VISIBLE);

        return this;
    }

    public void show()
    {
        // Closing the previous alert first keeps the static field pointing at one alert; a dismiss
        // that throws is printed and ignored, so the new alert still shows.
        if (alertDialog != null)
        {
            try
            {
                alertDialog.dismiss();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

            alertDialog = null;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The same inflated view is reused on each show(), so a second show() on one instance
        // first takes it out of the old dialog.
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        builder.setView(view);

        alertDialog = builder.create();
        // The constructor's cancelable flag decides whether the back key can close the alert.
        alertDialog.setCancelable(cancelable);
        alertDialog.show();
    }

    public SimpleAlertDialog showBackButton(boolean visible)
    {
        // GONE rather than INVISIBLE lets the layout close up around the hidden back image.
        backImageView.setVisibility(visible ? View.VISIBLE : View.GONE);

        return this;
    }
}
