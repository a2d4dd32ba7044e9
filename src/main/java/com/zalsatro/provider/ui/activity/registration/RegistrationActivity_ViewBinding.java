/*
 * Connects RegistrationActivity's view fields and click handlers and releases them again in
 * unbind. The constructor looks up each id under a root view, assigns it to the activity's fields
 * and keeps the clickable views so that unbind can detach their listeners. Clicks on the next
 * button and on both labels go to onViewClicked, which switches on the view id. unbind may run
 * once; it clears every field and listener the constructor set.
 */
package com.zalsatro.provider.ui.activity.registration;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.zalsatro.provider.R;

public class RegistrationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where a null target marks the bindings as already released.
     */
    private RegistrationActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View nextClickView;
    private View recordsLabelView;
    private View termsLabelView;

    /**
     * Uses the window's decor view as the search root, so any id in the activity's layout can be
     * found.
     */
    @UiThread
    public RegistrationActivity_ViewBinding(RegistrationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // text names the field in that message. Direct assignment works because the activity's
        // fields are package-private and this class is in the same package.
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", EditText.class);
        target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.txtFirstName, "field 'txtFirstName'", EditText.class);
        target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txtLastName, "field 'txtLastName'", EditText.class);
        target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txtPhoneNumber, "field 'txtPhoneNumber'", EditText.class);
        target.spnDocumentType = Utils.findRequiredViewAsType(source, R.id.spnDocumentType, "field 'spnDocumentType'", Spinner.class);
        target.txtDocumentNumber = Utils.findRequiredViewAsType(source, R.id.txtDocumentNumber, "field 'txtDocumentNumber'", EditText.class);
        target.chkRecord = Utils.findRequiredViewAsType(source, R.id.chk_records, "field 'chkRecord'", CheckBox.class);
        target.chkTerms = Utils.findRequiredViewAsType(source, R.id.chkTerms, "field 'chkTerms'", CheckBox.class);
        target.dialCode = Utils.findRequiredViewAsType(source, R.id.dial_code, "field 'dialCode'", CountryCodePicker.class);

        View view;

        // One lookup feeds both the nextButton field and its click listener.
        view = Utils.findRequiredView(source, R.id.next, "field 'nextButton' and method 'onViewClicked'");
        target.nextButton = Utils.castView(view, R.id.next, "field 'nextButton'", Button.class);
        nextClickView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not call onViewClicked twice.
        nextClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.lblRecords, "method 'onViewClicked'");
        recordsLabelView = view;
        recordsLabelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.lblTerms, "method 'onViewClicked'");
        termsLabelView = view;
        termsLabelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegistrationActivity target = this.target;
        // A second call throws, so double unbinding fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.txtEmail = null;
        target.txtFirstName = null;
        target.txtLastName = null;
        target.txtPhoneNumber = null;
        target.spnDocumentType = null;
        target.txtDocumentNumber = null;
        target.chkRecord = null;
        target.chkTerms = null;
        target.dialCode = null;
        target.nextButton = null;

        // Removing the listeners ends the references the anonymous listener classes hold to the
        // target.
        nextClickView.setOnClickListener(null);
        nextClickView = null;

        recordsLabelView.setOnClickListener(null);
        recordsLabelView = null;

        termsLabelView.setOnClickListener(null);
        termsLabelView = null;
    }
}
