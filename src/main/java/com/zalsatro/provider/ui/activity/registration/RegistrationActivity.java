/*
 * Collects a new user's name, email, phone with dial code, identity document and two consents, and
 * submits them through RegistrationPresenter. initView binds the views, attaches the presenter and
 * prefills fields from intent extras. It then connects text watchers and checkbox listeners that
 * all call checkDetails, which enables the next button only while validateRegistrationDetails
 * passes. Tapping next builds the request map and shows a loading indicator. The presenter answers
 * on the main thread through onSuccess, which opens OTPActivity and closes this screen, or through
 * onError, which turns known server error messages into dialogs.
 */
package com.zalsatro.provider.ui.activity.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.CommonValidation;
import com.zalsatro.provider.common.PasswordGenerator;
import com.zalsatro.provider.data.network.model.RegistrationResponse;
import com.zalsatro.provider.ui.activity.otp.OTPActivity;
import com.zalsatro.provider.ui.activity.webview.WebViewActivity;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.HttpException;

public class RegistrationActivity extends BaseActivity implements RegistrationIView {

    /**
     * Created together with the activity and attached in initView; its results come back through
     * onSuccess and onError below.
     */
    RegistrationPresenter<RegistrationActivity> registrationPresenter = new RegistrationPresenter<>();

    @BindView(R.id.txtEmail) EditText txtEmail;
    @BindView(R.id.txtFirstName) EditText txtFirstName;
    @BindView(R.id.txtLastName) EditText txtLastName;
    @BindView(R.id.txtPhoneNumber) EditText txtPhoneNumber;

    @BindView(R.id.spnDocumentType) Spinner spnDocumentType;
    @BindView(R.id.txtDocumentNumber) EditText txtDocumentNumber;

    @BindView(R.id.chk_records) CheckBox chkRecord;
    @BindView(R.id.chkTerms) CheckBox chkTerms;

    @BindView(R.id.dial_code) CountryCodePicker dialCode;

    @BindView(R.id.next) Button nextButton;

    /**
     * Maps each spinner label to the short code sent as documentType; it is filled in initView
     * before the spinner adapter is built from its keys.
     */
    private Map<String, String> documentTypes;

    /**
     * Shared by all five text fields, so every edit re-runs the whole validation, not just the
     * rule for the edited field.
     */
    TextWatcher detailsWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
        @Override public void afterTextChanged(Editable s) { checkDetails(); }
    };

    /**
     * The enabled state and the background change together, so a disabled button both ignores taps
     * and looks gray; submitRegistration is reached through the button only after validation has
     * passed.
     */
    private void checkDetails() {
        if (validateRegistrationDetails()) {
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.blue_light_to_blue_gradient_0_degree_rounded_background);
        } else {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.gray_rounded_background);
        }
    }

    /**
     * Returns the email extra, or null when the intent has no extras or no such key; initView
     * passes the value straight to setText, which shows null as an empty field.
     */
    private String getEmail() {
        Bundle extras = getIntent().getExtras();
        String value = null;
        if (extras != null) { value = extras.getString("email", null); }
        return value;
    }

    private String getName() {
        Bundle extras = getIntent().getExtras();
        String value = null;
        if (extras != null) { value = extras.getString("name", null); }
        return value;
    }

    private String getPhoneNumber() {
        Bundle extras = getIntent().getExtras();
        String value = null;
        if (extras != null) { value = extras.getString("mobile", null); }
        return value;
    }

    /**
     * Both consent boxes share this handler; the arguments go unused because validation reads each
     * box's current state itself.
     */
    private void onConsentToggled(CompoundButton buttonView, boolean isChecked) {
        checkDetails();
    }

    /**
     * Returns false at the first failing rule. Email is optional: an empty field passes, but any
     * non-blank text must be a valid address, so abc fails. Names and the document number must be
     * non-blank, and the phone is trimmed before its format check. Both consent boxes must be
     * checked.
     */
    private boolean validateRegistrationDetails() {
        if (!CommonValidation.isBlank(txtEmail.getText().toString()) && !CommonValidation.isValidEmail(txtEmail.getText().toString())) return false;
        if (CommonValidation.isBlank(txtFirstName.getText().toString())) return false;
        if (CommonValidation.isBlank(txtLastName.getText().toString())) return false;
        if (CommonValidation.isBlank(dialCode.getSelectedCountryCodeWithPlus())) return false;
        if (!CommonValidation.isValidPhone(txtPhoneNumber.getText().toString().trim())) return false;
        if (CommonValidation.isBlank(txtDocumentNumber.getText().toString().trim())) return false;
        if (!chkRecord.isChecked()) return false;
        if (!chkTerms.isChecked()) return false;
        return true;
    }


    @Override
    public void initView() {
        ButterKnife.bind(this);

        registrationPresenter.attachView(RegistrationActivity.this);

        // The spinner lists these labels in HashMap iteration order, which does not follow the
        // order of the put calls.
        documentTypes = new HashMap<>();
        documentTypes.put("Cédula de ciudadanía", "CC");
        documentTypes.put("Cédula de extrangería", "CE");

        // The adapter holds the map's keys, so the selected item's text is a key that
        // submitRegistration looks up to get the code.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, documentTypes.keySet().toArray(new String[0]));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spnDocumentType.setAdapter(adapter);

        // Splits the name extra on single spaces: the name A B C gives first name A and last name
        // B C, while a single word fills only the first name.
        String name = getName();
        if (name != null) {
            String[] parts = name.split(" ");
            if (parts.length > 1) {
                txtFirstName.setText(parts[0]);
                StringBuilder builder = new StringBuilder();
                for (int i=1; i<parts.length; i++) {
                    builder.append(parts[i]).append(" ");
                }
                // Each later part is followed by a space, and trim drops the trailing one.
                txtLastName.setText(builder.toString().trim());
            } else if (parts.length > 0) {
                txtFirstName.setText(parts[0]);
            }
        }

        // The prefilled text is set before the watchers are attached, so it triggers no
        // validation.
        txtEmail.setText(getEmail());
        txtPhoneNumber.setText(getPhoneNumber());

        txtEmail.addTextChangedListener(detailsWatcher);
        txtFirstName.addTextChangedListener(detailsWatcher);
        txtLastName.addTextChangedListener(detailsWatcher);
        txtPhoneNumber.addTextChangedListener(detailsWatcher);
        txtDocumentNumber.addTextChangedListener(detailsWatcher);

        // One listener instance serves both checkboxes.
        CompoundButton.OnCheckedChangeListener consentListener = (view, checked) -> onConsentToggled(view, checked);

        chkRecord.setOnCheckedChangeListener(consentListener);
        chkTerms.setOnCheckedChangeListener(consentListener);

        // Runs once so the button reflects the prefilled values; without it the button keeps its
        // layout state until the first edit or toggle.
        checkDetails();

        // Update the device token
        deviceTokenUpdate();

        // Removes the listed country codes from the picker's choices.
        dialCode.setExcludedCountries("hk,mo");
        // The search hint and dialog title come from this app's string resources, while the
        // no-result message keeps the library's default text.
        dialCode.setCustomDialogTextProvider(new CountryCodePicker.CustomDialogTextProvider() {
            @Override public String getCCPDialogSearchHintText(CountryCodePicker.Language language, String defaultText) {
                return getString(R.string.search_placeholder);
            }
            @Override public String getCCPDialogTitle(CountryCodePicker.Language language, String defaultText) {
                return getString(R.string.select_county_region);
            }
            @Override public String getCCPDialogNoResultACK(CountryCodePicker.Language language, String defaultText) {
                return defaultText;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_registration;
    }


    @OnClick({R.id.next, R.id.lblRecords, R.id.lblTerms})
    public void onViewClicked(View view) {
        // The keyboard is hidden for all three click targets before the switch.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.lblRecords:
                // Both labels open WebViewActivity with a page title and an address; only the next
                // button submits.
                Intent privacyIntent = new Intent(RegistrationActivity.this, WebViewActivity.class);
                privacyIntent.putExtra(WebViewActivity.PAGE_TITLE, getString(R.string.privacy_terms));
                privacyIntent.putExtra(WebViewActivity.WEB_URL, "https://company.example/privacy");
                startActivity(privacyIntent);
                break;

            case R.id.lblTerms:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra(WebViewActivity.PAGE_TITLE, getString(R.string.terms_and_conditions));
                intent.putExtra(WebViewActivity.WEB_URL, "https://company.example/doc/terms-arrendador");
                startActivity(intent);
                break;

            case R.id.next:
                submitRegistration();
                break;
        }
    }

    void submitRegistration() {
        // The loading indicator stays up until the presenter's success or error path hides it.
        showLoading(getString(R.string.we_are_verifying_your_data));

        Map<String, Object> request = new HashMap<>();
        request.put("firstName", txtFirstName.getText().toString());
        request.put("lastName", txtLastName.getText().toString());
        request.put("email", txtEmail.getText().toString());
        request.put("countryCode", dialCode.getSelectedCountryCodeWithPlus());
        request.put("phone", txtPhoneNumber.getText().toString());
        // Turns the visible label back into its short document code through documentTypes.
        request.put("documentType", documentTypes.get(spnDocumentType.getSelectedItem().toString()));
        request.put("documentNumber", txtDocumentNumber.getText().toString());
        // Sent as a constant because the next button, the route to this method, is enabled only
        // while the terms box is checked.
        request.put("terms", "true");
        // The password comes from PasswordGenerator rather than from the form, which has no
        // password field.
        request.put("password", PasswordGenerator.generateRandomPassword(8));
        request.put("device_type", "android");

        registrationPresenter.register(request);
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        try {
            // Any error that is not an HttpException, or has no JSON body, falls to the catch
            // block and shows only the error's own message.
            HttpException httpException = (HttpException) e;
            // The body is read once into errorBody because a Retrofit/OkHttp response body can be
            // consumed only once; the same string is reused in every fallback toast.
            String errorBody = httpException.response().errorBody().string();
            JSONObject jsonObject = new JSONObject(errorBody);
            int code = httpException.response().code();
            // Only 400 and 409 responses are matched against known messages; any other status
            // shows the exception message plus the raw body.
            if (code == 400 || code == 409) {
                if (jsonObject.has("message")) {
                    String message = null;
                    // The red warning is the default icon; only the email and phone cases swap in
                    // their own.
                    int icon = R.drawable.ic_warning_red;
                    // Matching ignores case, so INVALID_EMAIL and invalid_email lead to the same
                    // dialog.
                    if ("invalid_email".equalsIgnoreCase(jsonObject.getString("message"))) {
                        message = getString(R.string.registration_invalid_email);
                        icon = R.drawable.ic_email_error;
                    } else if ("invalid_phone_number".equalsIgnoreCase(jsonObject.getString("message"))) {
                        message = getString(R.string.registration_invalid_phone);
                        icon = R.drawable.ic_phone_error;
                    } else if ("invalid_legal_document".equalsIgnoreCase(jsonObject.getString("message"))) {
                        message = getString(R.string.registration_invalid_name_or_document);
                    } else if ("document_duplicated".equalsIgnoreCase(jsonObject.getString("message"))) {
                        message = getString(R.string.registration_duplicated_document);
                    } else if ("not_unique_email_or_mobile".equalsIgnoreCase(jsonObject.getString("message")) ||
                               "Record conflicts with existing records in place.".equalsIgnoreCase(jsonObject.getString("message"))) {
                        // Two different server messages lead to the same duplicated email-or-phone
                        // text.
                        message = getString(R.string.registration_duplicated_email_or_phone);
                    }
                    // A null message means the server text matched none of the cases, so the raw
                    // details are shown in a toast instead of a dialog.
                    if (message != null) {
                        new SimpleAlertDialog(this, true)
                                .showBackButton(true)
                                .setIcon(icon)
                                .setYesButton(getString(R.string.review_button_title), null)
                                .setMessage(message).show();
                    } else {
                        Toast.makeText(this,e.getMessage()+ " - " + errorBody
                                , Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A 400 or 409 body without a message field also falls back to the raw toast.
                    Toast.makeText(this,e.getMessage()+ " - " + errorBody
                            , Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this,e.getMessage()+ " - " + errorBody
                        , Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e1) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSuccess(RegistrationResponse response) {
        hideLoading();
        Intent intent = new Intent(activity(), OTPActivity.class);
        // The OTP screen receives the phone as typed and the dial code with its plus sign, read
        // again from the views at this moment.
        intent.putExtra("mobile", txtPhoneNumber.getText().toString());
        intent.putExtra("country_code", String.valueOf(dialCode.getSelectedCountryCodeWithPlus()));
        startActivity(intent);
        // Finishing removes the form from the back stack, so going back from the OTP screen does
        // not return here.
        finish();
    }
}
