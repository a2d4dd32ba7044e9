/*
 * Email sign-in: the driver types the account's email; the server mails a code to it and answers
 * the account, and the reset screen then sets a password with that code. Sign up opens the
 * registration with the email typed.
 */
package com.zalsatro.provider.ui.activity.email;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hbb20.CountryCodePicker;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.CommonValidation;
import com.zalsatro.provider.data.network.model.User;
import com.zalsatro.provider.ui.activity.registration.RegistrationActivity;
import com.zalsatro.provider.ui.activity.reset_password.ResetActivity;

import java.util.HashMap;

public class EmailActivity extends BaseActivity implements EmailIView {

    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.dial_code)
    CountryCodePicker dialCode;
    @BindView(R.id.sign_up)
    TextView signUp;
    @BindView(R.id.next)
    FloatingActionButton next;

    /**
     * Attached in initView and detached in onDestroy; the two calls are paired over the screen's
     * life.
     */
    private EmailPresenter<EmailActivity> presenter = new EmailPresenter<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_email;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
    }

    @OnClick({R.id.sign_up, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sign_up:
                Intent intent = new Intent(this, RegistrationActivity.class);
                // Passes the trimmed text as it is, even when empty or invalid; only next
                // validates the address.
                intent.putExtra("email", email.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.next:
                // Checked before showLoading, so a bad address shows a toast and no spinner.
                if (!CommonValidation.isValidEmail(email.getText().toString().trim())) {
                    Toast.makeText(this, getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
                    return;
                }
                showLoading();
                HashMap<String, Object> map = new HashMap<>();
                // The request carries only the email, trimmed the same way as when it was
                // validated.
                map.put("email", email.getText().toString().trim());
                presenter.login(map);
                break;
        }
    }

    @Override
    public void onSuccess(User user) {
        // Closes the spinner that next opened.
        hideLoading();
        Intent intent = new Intent(this, ResetActivity.class);
        // Hands on the email from the server's answer, not the typed text, so the reset screen
        // works with the account's own address.
        intent.putExtra("email", user.getEmail());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Detaches before super.onDestroy, while the activity is still alive.
        presenter.onDetach();
        super.onDestroy();
    }
}
