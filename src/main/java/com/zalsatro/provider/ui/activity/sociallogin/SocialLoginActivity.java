/*
 * Signs a provider into the server with a Facebook or Google token. It falls back to a
 * mobile-number and OTP step when the server has no mobile for the account. Each successful
 * provider login fills the shared loginParams map and calls register, which sends it through the
 * presenter. A 422 "Mobile not found" reply swaps the social buttons for a mobile form. Submitting
 * the form checks whether the number is taken, requests an OTP and opens OTPActivity. Its OK
 * result calls register again with the mobile and country code. A token reply is stored and opens
 * MainActivity in place of the whole task.
 */
package com.zalsatro.provider.ui.activity.sociallogin;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.hbb20.CountryCodePicker;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.MyOTP;
import com.zalsatro.provider.data.network.model.Status;
import com.zalsatro.provider.data.network.model.Token;
import com.zalsatro.provider.ui.activity.main.MainActivity;
import com.zalsatro.provider.ui.activity.otp.OTPActivity;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class SocialLoginActivity extends BaseActivity implements SocialLoginIView {

    @BindView(R.id.lblFacebook)
    TextView lblFacebook;

    @BindView(R.id.lblGoogle)
    TextView lblGoogle;

    @BindView(R.id.social_login_layout)
    LinearLayout socialLoginLayout;

    @BindView(R.id.mobile_layout)
    LinearLayout mobileLayout;

    @BindView(R.id.mobile)
    EditText mobile;

    @BindView(R.id.dial_code)
    CountryCodePicker dialCode;

    /**
     * Receives this activity in initView, and its network callbacks arrive on the main thread.
     */
    private SocialLoginPresenter<SocialLoginActivity> presenter = new SocialLoginPresenter<>();


    /**
     * Built in initView from options that request an ID token for the server client id plus the
     * email. It must exist before the Google label is clicked or the activity is destroyed.
     */
    GoogleSignInClient googleSignInClient;

    /**
     * Gets the Facebook login result from onActivityResult and passes it to the callback
     * registered in loginWithFacebook.
     */
    CallbackManager callbackManager;

    private static final String TAG = "SocialLoginActivity";

    /**
     * Tells a Google sign-in result apart from the OTP screen's result (request code 222) in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Holds the device fields set once in initView, login_by and accessToken from the provider
     * that succeeded, and country_code and mobile set by register. It lives across attempts, so
     * the retry after the OTP reuses the first provider token.
     */
    HashMap<String, Object> loginParams = new HashMap<>();
    /**
     * Built again on each submit and used later by onVerificationSuccess as the OTP request, so
     * both calls carry the same username and country code.
     */
    HashMap<String, Object> verifyParams = new HashMap<>();

    String mobileNumber, countryCode;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        callbackManager = CallbackManager.Factory.create();
        presenter.attachView(this);

        // Device token and id come from the FCM entries in SharedHelper and are sent with every
        // login request.
        loginParams.put("device_token", SharedHelper.getKeyFCM(this, "device_token"));
        loginParams.put("device_id", SharedHelper.getKeyFCM(this, "device_id"));
        loginParams.put("device_type", "android");
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_signin_server_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_social_login;
    }

    /**
     * Submit only checks that the mobile field is non-empty; any other format check is left to the
     * server.
     */
    @OnClick({
            R.id.lblFacebook,
            R.id.lblGoogle,
            R.id.submit
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lblFacebook:
                loginWithFacebook();
                break;
            case R.id.lblGoogle:
                // The chosen Google account comes back in onActivityResult under RC_SIGN_IN.
                Intent signInIntent = googleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;
            case R.id.submit:
                if (mobile.getText().toString().isEmpty()) {
                    Toast.makeText(this, getString(R.string.invalid_mobile), Toast.LENGTH_SHORT).show();
                } else {
                    mobileNumber = mobile.getText().toString();
                    countryCode = String.valueOf(dialCode.getDefaultCountryCodeWithPlus());
                    // A fresh map per submit keeps keys from an earlier submit out of the new
                    // check.
                    verifyParams = new HashMap<>();
                    verifyParams.put("username", mobile.getText().toString());
                    verifyParams.put("country_code", String.valueOf(dialCode.getSelectedCountryCodeWithPlus()));
                    // The presenter shows loading, and the answer arrives in onVerificationSuccess
                    // or onError.
                    presenter.verifyMobileAlreadyExits(verifyParams);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This runs for every request code so that the Facebook SDK can pick out its own result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed. In that case only a warning
                // is logged and no login is attempted.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // login_by is set before the token fetch so that register later picks loginGoogle.
                loginParams.put("login_by", "google");
                // GoogleAuthUtil.getToken blocks on the network, so it runs on AsyncTask's
                // background executor and not the main thread.
                AsyncTask.execute(() -> fetchGoogleAccessToken(account, "Google"));
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                Log.w("Google", "signInResult:failed code=" + e.getStatusCode());
            }
        }
        // result of the OTP screen
        else if (requestCode == 222 && resultCode == RESULT_OK) {
            // OTPActivity returns the verified mobile and country code as extras. Passing them to
            // register retries the same provider login with the mobile filled in.
            mobileNumber = data.getExtras().getString("mobile");
            countryCode = data.getExtras().getString("country_code");
            register(countryCode, mobileNumber);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Signs out of both providers when the screen goes away, so their sessions do not outlive
        // it.
        googleSignInClient.signOut();
        LoginManager.getInstance().logOut();
    }

    private void fetchGoogleAccessToken(GoogleSignInAccount account, String mode) {
        try {
            // Requests an OAuth token with the email and profile scopes. On IOException or
            // GoogleAuthException only the stack trace is printed, so no loading spinner is shown
            // and register is never called.
            String accessToken = GoogleAuthUtil.getToken(getApplicationContext(), account.getAccount(), "oauth2:email profile", new Bundle());
            Log.d(mode, "accessToken received");
            loginParams.put("accessToken", accessToken);

            // register touches views and the presenter, so it is posted back to the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The first attempt sends an empty country code and mobile. The server may
                    // answer 422 "Mobile not found", which leads to the mobile form in onError.
                    register("", "");
                }
            });
        } catch (IOException | GoogleAuthException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes both values into loginParams, then sends the request. A login_by of "google" picks
     * loginGoogle, and any other value picks loginFacebook. The loading started here is hidden in
     * onError or onSuccess(Token).
     */
    private void register(String countryCode, String mobile) {
        loginParams.put("country_code", countryCode);
        loginParams.put("mobile", mobile);
        if (loginParams.get("login_by").equals("google")) {
            presenter.loginGoogle(loginParams);
        } else {
            presenter.loginFacebook(loginParams);
        }
        showLoading();
    }

    void loginWithFacebook() {
        // Asks only for the email read permission. The outcome arrives through onActivityResult
        // into callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(
                this,
                Arrays.asList("email"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The login goes on only if the SDK holds a current access token. Otherwise the
                // success is dropped without a message.
                if (AccessToken.getCurrentAccessToken() != null) {
                    Toasty.success(SocialLoginActivity.this, getString(R.string.facebook_connect_success)).show();

                    loginParams.put("login_by", "facebook");
                    loginParams.put("accessToken", loginResult.getAccessToken().getToken());
                    register("", "");
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                // log out on an authorization error
                if (exception instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                }
                Log.e("Facebook", exception.getMessage());
            }
        });
    }

    /**
     * Example: a 422 with {"message":"mobile not found"} matches because the check ignores case,
     * so the mobile form is shown. A 422 with only a "mobile" key shows that text. Any 422 returns
     * here, so a 422 with some other message shows nothing. Other statuses, non-HTTP errors and
     * bodies that fail to read or parse fall through to the generic toast.
     */
    @Override
    public void onError(Throwable e) {
        hideLoading();
        if (e instanceof HttpException) {
            try {
                ResponseBody body = ((HttpException) e).response().errorBody();
                int code = ((HttpException) e).response().code();
                JSONObject mError = new JSONObject(body.string());
                if (code == 422) {
                    if (mError.has("message")) {
                        if (mError.getString("message").equalsIgnoreCase("Mobile not found")) {
                            socialLoginLayout.setVisibility(View.GONE);
                            mobileLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (mError.has("mobile")) {
                        Toast.makeText(this, mError.getString("mobile"), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            } catch (JSONException | IOException e1) {
                e1.printStackTrace();
            }
        }
        // other statuses, network failures and unreadable bodies
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Token token) {
        hideLoading();
        // Stores type and token joined by a space, e.g. "Bearer" and "abc" give "Bearer abc".
        SharedHelper.putKey(this, "access_token", token.getTokenType() + " " + token.getAccessToken());
        SharedHelper.putKey(this, "logged_in", true);
        Intent main = new Intent(this, MainActivity.class);
        // finishAffinity closes this activity and those below it in the task before MainActivity
        // starts, so Back does not return to login.
        finishAffinity();
        startActivity(main);
    }

    @Override
    public void onSuccess(MyOTP response) {
        Intent intent = new Intent(this, OTPActivity.class);
        // Reads the mobile and country code again from the current views rather than from
        // verifyParams.
        intent.putExtra("mobile", mobile.getText().toString());
        intent.putExtra("country_code", String.valueOf(dialCode.getSelectedCountryCodeWithPlus()));
        intent.putExtra("otp", String.valueOf(response.getOtp()));
        // Request code 222 routes the OTP screen's result to the retry branch of onActivityResult.
        startActivityForResult(intent, 222);
    }

    @Override
    public void onVerificationSuccess(Status response) {
        // true means the number is already registered, so only a toast is shown. false goes on to
        // send an OTP with the same parameters that were checked.
        if (response.getStatus()) {
            Toast.makeText(this, getString(R.string.mobile_already_registered), Toast.LENGTH_SHORT).show();
        } else {
            presenter.sendOTP(verifyParams);
        }

    }
}
