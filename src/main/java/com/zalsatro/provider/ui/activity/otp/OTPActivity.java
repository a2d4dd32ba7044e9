/*
 * Drives phone-number verification by one-time code: it shows a countdown, takes the entered code
 * and sends verify, resend and voice-call requests through OTPPresenter. Results come back through
 * the two onSuccess overloads and onError; a successful send restarts the countdown, and a
 * successful verification either returns the number to a calling activity or saves the session and
 * opens the main screen. The countdown state (timer, timeLeft, resendOtp) is shared between the
 * click handler and the timer, and resend is accepted only after the countdown has stopped. While
 * the screen is resumed, a local broadcast with action "otp" can fill in the code field.
 */
package com.zalsatro.provider.ui.activity.otp;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.MyOTP;
import com.zalsatro.provider.data.network.model.RegistrationResponse;
import com.zalsatro.provider.ui.activity.main.MainActivity;
import com.onesignal.OneSignal;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import me.philio.pinentry.PinEntryView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class OTPActivity extends BaseActivity implements OTPIView {

    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.pin_entry)
    PinEntryView pinEntry;
    @BindView(R.id.otp_description)
    TextView otpDescription;
    @BindView(R.id.img_pager_item)
    LottieAnimationView imageView;
    @BindView(R.id.txt_error_message)
    TextView txtErrorMessage;
    @BindView(R.id.resend_otp_text_view)
    TextView resendOtpTextView;
    @BindView(R.id.otp_timer_text_view)
    TextView otpTimerTextView;

    /**
     * Created with the activity and attached in initView; every request and every result on this
     * screen passes through it.
     */
    private OTPPresenter<OTPActivity> presenter = new OTPPresenter<>();

    String mobile;
    /**
     * Description text shown after each successful send; initView builds it from the number and
     * the voice-call click replaces it, so it keeps whichever was set last.
     */
    String otpMessage = "";
    String countryCode;
    HashMap<String, Object> requestParams = new HashMap<>();
    private Timer timer;
    /**
     * Seconds left on the countdown; it is seeded from the launch extra and from each send
     * response, and zero or below means the default is used when the timer starts.
     */
    private int timeLeft = 0;
    /**
     * True only while no countdown is running; the resend click checks it, so resends are refused
     * until the countdown has run out.
     */
    private boolean resendOtp;

    /**
     * Registered in onResume and unregistered in onPause, so codes broadcast while the screen is
     * paused are not applied; writing the message into the pin field also hides any error through
     * the text watcher.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("otp")) {
                String message = intent.getStringExtra("message");
                System.out.println("BroadcastReceiver" + message);
                pinEntry.setText(message);
            }


        }
    };

    /**
     * A method of the class used to start countdown timer
     */
    private void startOtpTimer() {
        // cancel the already existing timer
        stopOtpTimer();

        // change the resendOtp flag
        resendOtp = false;

        // change icon of resend-otp button and colors
        resendOtpTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_otp_code_gray, 0, 0, 0);
        // By this point stopOtpTimer has cancelled any earlier timer and resendOtp is false again,
        // so a restart never leaves two timers decrementing the same timeLeft; a timeLeft of zero
        // or below falls back to 120 seconds.
        resendOtpTextView.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        otpTimerTextView.setTextColor(getResources().getColor(R.color.colorSecondaryText));

        // start the timer
        if (timeLeft <= 0)  // if time-left-for-otp-to-expire is lesser than or equal to zero then set default
            timeLeft = 120;

        // make a new timer
        timer = new Timer();

        // define a timer-task
        timer.schedule(new TimerTask() {
            // Runs on the UI thread, posted by run(), so timeLeft and the views are only changed
            // there. Starting from 120, the first tick shows 1:59; a value of 125 would format as
            // 2:05, with minutes unpadded and seconds padded to two digits. At zero, stopOtpTimer
            // re-enables resend before 00:00 is shown.
            private void tick() {
                --timeLeft;
                // if timeLeft have become zero
                if (timeLeft <= 0) {
                    stopOtpTimer();
                    otpTimerTextView.setText("00:00");
                }
                // else timeLeft is still more than zero
                else {
                    // make the otp-expires-time-left string
                    @SuppressLint("DefaultLocale") String hms = String.format(Locale.getDefault(), "%s:%02d",
                            timeLeft / 60,
                            timeLeft % 60);
                    otpTimerTextView.setText(hms);
                }
            }

            @Override
            public void run() {
                // Timer calls run on its own background thread, first one second after scheduling
                // and then every second, so the work is handed to the UI thread.
                OTPActivity.this.runOnUiThread(this::tick);

            }
        }, 1000, 1000);
    }

    /**
     * A method of the class to stop the countdown timer
     */
    private void stopOtpTimer() {
        // Called both at the start of startOtpTimer and from onDestroy; it re-enables resend and,
        // when a timer exists, cancels it so no further ticks are posted.
        resendOtp = true;
        resendOtpTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_otp_code_blue, 0, 0, 0);
        resendOtpTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        otpTimerTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before teardown so the timer thread stops posting ticks to this
        // activity.
        stopOtpTimer();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_otp;
    }

    @Override
    public void initView() {

        // Binding must come first because everything below reads the bound views; attaching the
        // presenter here lets later requests deliver their results to this activity.
        ButterKnife.bind(this);
        presenter.attachView(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("mobile", "");
            countryCode = bundle.getString("country_code", "");
            // A missing seconds_to_wait gives 0, which makes startOtpTimer use its 120-second
            // default.
            timeLeft = bundle.getInt("seconds_to_wait", 0);
            requestParams.put("mobile", mobile);
            this.otpMessage = String.format(getString(R.string.otp_description), countryCode + mobile);
            otpDescription.setText(Html.fromHtml(otpMessage));
        }

        // Any edit to the code hides the previous error message.
        pinEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                txtErrorMessage.setVisibility(View.GONE);
            }
        });

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The difference grows when the visible area shrinks; for example, 1920 against
                // 1200 gives 720, which is above 500, so the animation is hidden, and it shows
                // again once the gap drops back.
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff > 500) { // if more than 500 pixels, its probably a keyboard...
                    imageView.setVisibility(View.GONE);
                } else
                    imageView.setVisibility(View.VISIBLE);
            }
        });

        // Started after timeLeft has been read from the extras, so a wait time passed at launch is
        // honoured.
        startOtpTimer();
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // Only HTTP errors are inspected. For 404 or 403 the JSON body decides what is shown: a
        // code of NotFound or a message containing "not found" puts the wrong-code text under the
        // field; without a code, an error field is tested the same way; with neither field, the
        // server message is toasted. Those two statuses return here even when no branch showed
        // anything. Other statuses, unreadable bodies and non-HTTP errors fall through to a toast
        // of the exception message.
        if (e instanceof HttpException) {
            try {
                ResponseBody body = ((HttpException) e).response().errorBody();
                int code = ((HttpException) e).response().code();
                JSONObject object = new JSONObject(body.string());
                if (code == 404 || code == 403) {
                    if (object.has("code")) {
                        if (object.getString("code").equalsIgnoreCase("NotFound") || object.getString("message").contains("not found")) {
                            txtErrorMessage.setVisibility(View.VISIBLE);
                            txtErrorMessage.setText(R.string.wrong_otp);
                        }
                    } else {
                        if (object.has("error")) {
                            if (object.getString("error").equalsIgnoreCase("NotFound") || object.getString("error").contains("not found")) {
                                txtErrorMessage.setVisibility(View.VISIBLE);
                                txtErrorMessage.setText(R.string.wrong_otp);
                            }
                        } else {
                            Toast.makeText(this, object.getString("message"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
            } catch (JSONException | IOException e1) {
                e1.printStackTrace();
            }
        }
        Toast.makeText(this, e.getMessage(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is not left registered once the
        // screen leaves the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    public void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("otp")
        );
        super.onResume();
    }

    @Override
    public void onSuccess(RegistrationResponse response) {
        hideLoading();
        // started for a result (SocialLoginActivity, request 222): hand the verified number back
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra("mobile", mobile).putExtra("country_code", countryCode));
            finish();
            return;
        }
        // Any exception while reading the response, such as a missing registration, is caught
        // below and shown as a wrong code.
        try {
            // Document and emergency-contact values are saved only when at least one document
            // exists, and only the first document is used.
            if (response.getRegistration().getDocuments() != null && !response.getRegistration().getDocuments().isEmpty()) {
                SharedHelper.putKey(this, "user_document_type", response.getRegistration().getDocuments().get(0).getType());
                SharedHelper.putKey(this, "user_document", response.getRegistration().getDocuments().get(0).getNumber());
                SharedHelper.putKey(this, "emergency_contact_1", response.getRegistration().getRegistrationProvider().getEmergencyContact1());
                SharedHelper.putKey(this, "emergency_contact_2", response.getRegistration().getRegistrationProvider().getEmergencyContact2());
            }
            SharedHelper.putKey(this, "user_id", String.valueOf(response.getRegistration().getProviderId()));
            SharedHelper.putKey(this, "node_token", response.getRegistration().getToken());
            SharedHelper.putKey(this, "logged_in", Boolean.TRUE);
            // Clears every activity in this task before opening the main screen, so back does not
            // return to this flow; MainActivity receives the logging_in flag.
            finishAffinity();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("logging_in", true);
            startActivity(intent);


        } catch (Exception ex) {
            ex.printStackTrace();
            txtErrorMessage.setVisibility(View.VISIBLE);
            txtErrorMessage.setText(R.string.wrong_otp);
        }

    }

    @OnClick({R.id.submit, R.id.resend_otp, R.id.voice_call_otp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // An empty code is rejected here without sending a request.
                if (pinEntry.getText().toString().isEmpty()) {
                    txtErrorMessage.setVisibility(View.VISIBLE);
                    txtErrorMessage.setText(R.string.invalid_otp);
                } else {
                    showLoading();
                    HashMap<String, Object> requestParams = new HashMap<>();
                    requestParams.put("mobile", mobile);
                    requestParams.put("otp", pinEntry.getText().toString());
                    // The push subscription id and the stored device token and device id are sent
                    // together with the code.
                    requestParams.put("one_signal_player_id", OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId());
                    requestParams.put("device_token", SharedHelper.getKeyFCM(this, "device_token"));
                    requestParams.put("device_id", SharedHelper.getKeyFCM(this, "device_id"));
                    requestParams.put("device_type", "android");
                    requestParams.put("login_by", "manual");
                    presenter.verifyOTP(requestParams);
                }
                break;
            case R.id.resend_otp:
                // Ignored while the countdown runs, because resendOtp becomes true only when
                // stopOtpTimer runs.
                if (resendOtp) {
                    showLoading();
                    HashMap<String, Object> requestParams = new HashMap<>();
                    requestParams.put("mobile", mobile);
                    requestParams.put("country_code", countryCode);
                    presenter.sendOTP(requestParams);
                }
                break;
            case R.id.voice_call_otp:
                showLoading();
                // The voice call is not gated by the countdown, and this text appears in the
                // description only after the request succeeds, in onSuccess(MyOTP).
                otpMessage = "You will receive voice call to your mobile number " + countryCode + mobile;
                presenter.sendVoiceOTP(mobile);
                break;
        }
    }

    @Override
    public void onSuccess(MyOTP otp) {
        hideLoading();
        // Both a resend and a voice call end here: the code field is cleared and the countdown
        // restarts.
        pinEntry.setText("");
        otpDescription.setText(Html.fromHtml(otpMessage));
        // The server's wait minus the time already elapsed seeds the countdown; 120 and 30 give
        // 90, so the first tick shows 1:29, and a result of zero or below makes startOtpTimer fall
        // back to 120.
        if (otp != null && otp.getOtpNew() != null)
            timeLeft = otp.getOtpNew().getSecondsToWait() - otp.getOtpNew().getElapsed();
        startOtpTimer();
    }
}
