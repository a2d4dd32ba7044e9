/*
 * Sets a new password with the code the server mailed to the account's email (EmailActivity opens
 * it with the extra "email").
 */
package com.zalsatro.provider.ui.activity.reset_password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.CommonValidation;

import java.util.HashMap;

public class ResetActivity extends BaseActivity implements ResetIView {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtEmail)
    EditText txtEmail;
    @BindView(R.id.txtOTP)
    EditText txtOTP;
    @BindView(R.id.txtNewPassword)
    EditText txtNewPassword;
    @BindView(R.id.txtPassword)
    EditText txtPassword;
    @BindView(R.id.btnDone)
    FloatingActionButton btnDone;

    /**
     * The presenter is created with the activity, and initView attaches it before any reset call.
     */
    private ResetPresenter<ResetActivity> presenter = new ResetPresenter<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        title.setText(R.string.reset_password);
        // The email field is filled from the intent but can still be edited, and the check in
        // onViewClicked still requires it to be non-blank.
        txtEmail.setText(getIntent().getStringExtra("email"));
    }

    @OnClick({R.id.back, R.id.btnDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btnDone:
                // The confirmation field is not checked for blankness here. The equality test that
                // follows still refuses it: with new password "abc1" and confirmation "", the
                // mismatch toast is shown.
                if (CommonValidation.isBlank(txtEmail.getText().toString())
                        || CommonValidation.isBlank(txtOTP.getText().toString())
                        || CommonValidation.isBlank(txtNewPassword.getText().toString())) {
                    Toast.makeText(this, getString(R.string.reset_fill_all_fields), Toast.LENGTH_SHORT).show();
                } else if (!txtNewPassword.getText().toString().equals(txtPassword.getText().toString())) {
                    Toast.makeText(this, getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT).show();
                } else {
                    showLoading();
                    // At this point password and password_confirmation hold equal text, and
                    // presenter.reset sends the four fields in this map.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("email", txtEmail.getText().toString().trim());
                    map.put("otp", txtOTP.getText().toString().trim());
                    map.put("password", txtNewPassword.getText().toString());
                    map.put("password_confirmation", txtPassword.getText().toString());
                    presenter.reset(map);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object message) {
        hideLoading();
        Toast.makeText(this, getString(R.string.password_changed), Toast.LENGTH_SHORT).show();
        // Success shows the toast and then closes this screen.
        finish();
    }
}
