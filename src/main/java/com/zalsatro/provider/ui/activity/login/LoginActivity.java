/*
 * Collects a phone number and dial code, asks the server through LoginPresenter to send a one-time
 * code, and opens OTPActivity when that succeeds. The Next button is enabled only while
 * CommonValidation accepts the typed number, rechecked after every text change. Failures reach
 * onError, which reads the HTTP error body: an unregistered number offers registration, a blocked
 * account offers a WhatsApp contact, and anything else shows a toast. showLoading runs before each
 * request and hideLoading in both callbacks.
 */
package com.zalsatro.provider.ui.activity.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hbb20.CountryCodePicker;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.CommonValidation;
import com.zalsatro.provider.data.network.model.MyOTP;
import com.zalsatro.provider.ui.activity.otp.OTPActivity;
import com.zalsatro.provider.ui.activity.registration.RegistrationActivity;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class LoginActivity extends BaseActivity implements LoginIView {
    @BindView(R.id.txtPhoneNumber)
    EditText txtPhoneNumber;

    @BindView(R.id.dial_code)
    CountryCodePicker dialCode;

    @BindView(R.id.next)
    Button nextButton;

    /**
     * Created with the activity and attached in initView; its callbacks land in this activity's
     * onSuccess and onError.
     */
    private LoginIPresenter<LoginActivity> presenter = new LoginPresenter<>();

    private String getMobile(){
        // Returns the "mobile" extra, or null when the intent has no extras; setText(null) then
        // leaves the field empty.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            return bundle.getString("mobile");
        }
        return null;
    }

    private void check() {
        // Validates the trimmed text, so surrounding spaces do not disable the button; the trimmed
        // text is also what gets sent.
        if(CommonValidation.isValidPhone(txtPhoneNumber.getText().toString().trim())){
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.blue_light_to_blue_gradient_0_degree_rounded_background);
        } else {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.gray_rounded_background);
        }
    }

    private void openRegistration(){
        Intent intent = new Intent(this, RegistrationActivity.class);
        // Passes the number as sent and finishes this screen, so back does not return to login.
        intent.putExtra("mobile", txtPhoneNumber.getText().toString().trim());
        startActivity(intent);
        finish();
    }

    private void clearPhoneNumber(){
        txtPhoneNumber.setText(null);
        txtPhoneNumber.requestFocus();
    }

    private void openWhatsApp() {
        String url = "https://api.whatsapp.com/send?phone=15550000000";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // Binding must come before attachView and any use of the bound fields, which are null
        // until then.
        ButterKnife.bind(this);
        presenter.attachView(this);

        txtPhoneNumber.setText(getMobile());
        txtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                check();
            }
        });

        dialCode.setExcludedCountries("hk,mo");
        dialCode.setCustomDialogTextProvider(new CountryCodePicker.CustomDialogTextProvider() {
            @Override
            public String getCCPDialogTitle(CountryCodePicker.Language language, String s) {
                return getString(R.string.select_county_region);
            }

            @Override
            public String getCCPDialogSearchHintText(CountryCodePicker.Language language, String s) {
                return getString(R.string.search_placeholder);
            }

            @Override
            public String getCCPDialogNoResultACK(CountryCodePicker.Language language, String s) {
                // Returns the text the picker passes in, so the no-result message keeps its
                // default wording.
                return s;
            }
        });

        // The watcher was added after the prefilled text was set, so this call sets the initial
        // button state for that text.
        check();
    }

    @OnClick({R.id.next, R.id.lblRegistration})
    public void onClick(View view) {
        hideKeyboard();

        switch (view.getId()) {
            case R.id.next:
                // The indicator shown here is dismissed by onSuccess or onError.
                showLoading();
                Map<String, Object> params = new HashMap<>();
                params.put("mobile", txtPhoneNumber.getText().toString().trim());
                params.put("country_code", dialCode.getSelectedCountryCodeWithPlus());
                presenter.sendOTP(params);
                break;
            case R.id.lblRegistration:
                startActivity(new Intent(this, RegistrationActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // Only HttpException carries a response body to inspect; other errors go straight to the
        // toast at the end.
        if (e instanceof HttpException) {
            try {
                ResponseBody body = ((HttpException) e).response().errorBody();
                int code = ((HttpException) e).response().code();
                // string() can throw IOException and a non-JSON body throws JSONException; both
                // are caught, logged and fall through to the generic toast.
                JSONObject object = new JSONObject(body.string());

                // 404: the phone number has no account yet
                if(code == 404) {
                    // With a "code" key, only the value NotFound, in any case, shows the
                    // registration dialog; any other value shows nothing yet still returns.
                    // Without the key, the body's "message" is toasted.
                    if(object.has("code")) {
                        String errorCode = object.getString("code");
                        if(errorCode.equalsIgnoreCase("NotFound")){
                            showAlert(getString(R.string.mobile_phone_not_registered_alert_title),
                                    getString(R.string.mobile_phone_not_registered_alert_message),
                                    getString(R.string.mobile_phone_not_registered_positive_button_text), () -> openRegistration(),
                                    getString(R.string.mobile_phone_not_registered_negative_button_text),() -> clearPhoneNumber()
                            );
                        }
                    } else {
                        String errorDetails = object.getString("message");
                        Toast.makeText(this, errorDetails, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // 403: the account is blocked
                if(code == 403) {
                    // Presence of "code" gates this branch, but the value compared is "message";
                    // any other message is toasted. If "message" is missing, getString throws
                    // JSONException and the generic toast is shown instead.
                    if(object.has("code")) {
                        String message = object.getString("message");
                        if(message.equalsIgnoreCase("account_blocked")){
                            new SimpleAlertDialog(this, true)
                                    .showBackButton(true)
                                    .setIcon(R.drawable.ic_warning_red)
                                    .setYesButton(getString(R.string.contact_to_mat), () -> openWhatsApp())
                                    .setMessage(getString(R.string.blocked_account_alert_message) + "15550000000")
                                    .show();
                        } else {
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        String errorDetails = object.getString("message");
                        Toast.makeText(this, errorDetails, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            } catch (JSONException | IOException exception) {
                exception.printStackTrace();
            }

        }
        // Reached for non-HTTP errors, for statuses other than 404 and 403, and after a parse
        // failure.
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(MyOTP myOTP) {
        hideLoading();
        Intent intent = new Intent(activity(), OTPActivity.class);
        intent.putExtra("mobile", txtPhoneNumber.getText().toString().trim());
        intent.putExtra("country_code", dialCode.getSelectedCountryCodeWithPlus());
        // remaining time before another code may be requested
        if(myOTP != null && myOTP.getOtpNew() != null) {
            // Sends the remaining wait, for example 60 seconds allowed minus 15 elapsed gives 45;
            // a null response or otpNew part sends no extra. Unlike openRegistration, this screen
            // is not finished, so back returns here.
            intent.putExtra("seconds_to_wait", myOTP.getOtpNew().getSecondsToWait() - myOTP.getOtpNew().getElapsed());
        }
        startActivity(intent);
    }
}
