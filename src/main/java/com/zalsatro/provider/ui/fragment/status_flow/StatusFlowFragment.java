/*
 * Runs the provider's in-trip screen for the trip held in BaseActivity.DATUM. It shows the rider's
 * name, photo and rating, sets the main button's label from the trip status, and sends the next
 * status to the presenter. A tap on btnStatus takes one of three paths: PICKEDUP first needs a
 * four-digit code typed into an OTP dialog, DROPPED first needs a yes in a confirm dialog, and any
 * other status is sent at once. Presenter replies come back through onSuccess, onSuccessCancel and
 * onError, and both success paths send the "INTENT_FILTER" broadcast. Cancelling goes through a
 * multi-step dialog whose steps are switched by showing and hiding views, and unread chat messages
 * are counted in SharedHelper under "unreadMessages".
 */
package com.zalsatro.provider.ui.fragment.status_flow;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.base.BaseFragment;
import com.zalsatro.provider.common.FirebaseAnalyticsEventHelper;
import com.zalsatro.provider.common.KeyboardUtils;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.common.Utilities;
import com.zalsatro.provider.common.chat.ChatActivity;
import com.zalsatro.provider.common.fcm.OneSignalNotificationExtender;
import com.zalsatro.provider.data.network.model.Request_;
import com.zalsatro.provider.ui.activity.main.MainActivity;
import com.zalsatro.provider.ui.activity.profile.ProfileActivity;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import me.philio.pinentry.PinEntryView;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Implements ChatMessageListener so OneSignalNotificationExtender can call onMessageReceived and
 * onPushTapped. The fragment registers itself in onResume and unregisters in openChat.
 */
public class StatusFlowFragment extends BaseFragment implements StatusFlowIView, OneSignalNotificationExtender.ChatMessageListener {

    @BindView(R.id.btnStatus)
    Button btnStatus;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.contact_layout)
    View contactLayout;
    @BindView(R.id.help_layout)
    View helpLayout;
    @BindView(R.id.status_text_view)
    TextView statusTextView;
    @BindView(R.id.contract_text_view)
    TextView contractTextView;
    @BindView(R.id.user_name)
    TextView userNameTextView;
    @BindView(R.id.user_img)
    CircleImageView userImg;

    @BindView(R.id.chat_badge)
    View chatBadge;

    @BindView(R.id.chat_badge_text_view)
    TextView chatBadgeTextView;

    @BindView(R.id.lblRating)
    TextView lblRating;

    @BindView(R.id.imgCall)
    ImageView imgCall;

    @BindView(R.id.imgMsg)
    ImageView imgMsg;

    Unbinder unbinder;
    /**
     * Captured from getContext() in initView before init runs. changeFlow casts it to MainActivity
     * for the PICKEDUP and ARRIVED routes, so those statuses need a MainActivity host.
     */
    Context context;
    Realm realm;

    /**
     * Set by changeFlow from either the other rider or the user. It stays null if neither branch
     * runs, and openChat passes it to the chat screen.
     */
    private String userName;
    /**
     * Dialed by the imgCall button. Like userName, it is filled only by changeFlow.
     */
    private String userPhone;
    /**
     * Mirrors the count stored under "unreadMessages". Each change is written back, so the badge
     * survives the view being rebuilt.
     */
    private int unreadMessages;
    /**
     * True from openChat until the next onResume. While it is true, onMessageReceived ignores
     * incoming messages, so the badge does not grow while the chat screen is in front.
     */
    private boolean chatOpen;

    /**
     * Attached to this view in initView. Its results come back through the StatusFlowIView
     * callbacks below.
     */
    StatusFlowPresenter<StatusFlowFragment>
            presenter = new StatusFlowPresenter<>();

    /**
     * Copied from BaseActivity.DATUM in init. changeFlow and the cancel button read this copy, but
     * sendStatusUpdate reads DATUM again.
     */
    Request_ request = null;
    /**
     * The status the main button will send next. It stays "" until changeFlow matches one of the
     * four known statuses.
     */
    String nextStatus = "";

    /**
     * These three are created by showOTP. onError reads them to clear a wrong code and show the
     * error, and onSuccess and onDestroy null the dialog after dismissing it.
     */
    AlertDialog otpDialog;
    PinEntryView pinEntryView;
    TextView otpErrorView;


    /**
     * Set by the host through setOnContractButtonClick. While it is null, taps on the contract
     * text view do nothing.
     */
    private OnContractButtonClick onContractButtonClick;


    /**
     * Called only after a reason is chosen. It resets the stored CURRENT_TRIP_ID to 0 before the
     * request is sent, and it cancels the trip whose id the btnCancel handler saved under
     * "cancel_id". The loading view shown here is hidden by onSuccessCancel or onError.
     */
    private void cancel(String cancelReason) {
        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("cancel_reason", cancelReason);

        showLoading();
        if (activity() != null) {
            SharedHelper.putKey(activity(), "CURRENT_TRIP_ID", 0);
        }

        presenter.cancelRequest(SharedHelper.getIntKey(getContext(), "cancel_id"), jsonParams);
    }

    /**
     * Switches the cancel dialog to its reason-choice step: the question text and the options
     * layout show, and the text box and all three buttons hide. This is the same state the first
     * branch of goBackInCancelDialog restores.
     */
    private void showCancelReasonLayout(ImageView cancelImageView, TextView dialogMessageView, View yesOrNoOptionsLayout, EditText otherReasonEditText,
                                        View cancelReasonOptionsLayout, Button confirmCancelButton, Button goBackToCancelButton, Button sendCancelButton, View view) {
        cancelImageView.setVisibility(View.VISIBLE);
        dialogMessageView.setVisibility(View.VISIBLE);
        dialogMessageView.setText(getString(R.string.why_do_you_want_to_cancel));
        yesOrNoOptionsLayout.setVisibility(View.VISIBLE);
        otherReasonEditText.setVisibility(View.GONE);
        cancelReasonOptionsLayout.setVisibility(View.GONE);
        confirmCancelButton.setVisibility(View.GONE);
        goBackToCancelButton.setVisibility(View.GONE);
        sendCancelButton.setVisibility(View.GONE);
    }

    /**
     * The reason is trimmed before the check. For example, "  " becomes empty, so a toast appears
     * and the dialog stays open, even though the text watcher enabled the send button for those
     * spaces.
     */
    private void confirmCancelWithReason(EditText otherReasonEditText, AlertDialog alertDialog, View sendCancelButton) {
        String reason = otherReasonEditText.getText().toString().trim();
        if (!reason.isEmpty()) {
            alertDialog.dismiss();
            cancel(reason);
        } else {
            Toast.makeText(getContext(), R.string.must_to_enter_a_reason, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Cancels with a fixed reason taken from string resources. No typed text is needed.
     */
    private void cancelClientNotArrived(AlertDialog alertDialog, View clientDidNotArriveTextView) {
        alertDialog.dismiss();
        cancel(getString(R.string.client_did_not_arrive));
    }

    /**
     * If DATUM is null, changeFlow is skipped, so no rider data is shown and nextStatus stays "".
     */
    private void init() {
        request= BaseActivity.DATUM;

        if (request!=null){

            Utilities.printV("data===>",request.getStatus());
            changeFlow(request.getStatus());

        }

        unreadMessages = SharedHelper.getIntKey(activity(), "unreadMessages");
        // Example: with 3 stored, the count drops to 2, and onMessageReceived then posts an
        // increment that shows 3 again. This works because chatOpen is still false at this point.
        if (unreadMessages > 0) {
            // The badge increments again, so restore the stored count
            unreadMessages--;
            onMessageReceived();
        }

        // The flag is read and then cleared, so a later rebuild of the view does not open the chat
        // a second time.
        if (SharedHelper.getBoolKey(activity(), "openChat")) openChat();
        SharedHelper.putKey(activity(), "openChat", false);

    }


    /**
     * Works like cancelClientNotArrived, but with a different fixed reason.
     */
    private void cancelErroneousClient(AlertDialog alertDialog, View erroneousClientTextView) {
        alertDialog.dismiss();
        cancel(getString(R.string.erroneous_client));
    }

    /**
     * Switches the dialog to its free-text step. The icon and options layout hide, the reason box
     * and send button show, and the confirm and no buttons stay hidden.
     */
    private void showOtherReasonLayout(ImageView cancelImageView, TextView dialogMessageView, EditText otherReasonEditText, View yesOrNoOptionsLayout, View cancelReasonOptionsLayout, Button confirmCancelButton, Button goBackToCancelButton, Button sendCancelButton, View view) {
        cancelImageView.setVisibility(View.GONE);
        dialogMessageView.setVisibility(View.VISIBLE);
        dialogMessageView.setText(getString(R.string.other_reason));
        otherReasonEditText.setVisibility(View.VISIBLE);
        yesOrNoOptionsLayout.setVisibility(View.GONE);
        cancelReasonOptionsLayout.setVisibility(View.VISIBLE);
        confirmCancelButton.setVisibility(View.GONE);
        goBackToCancelButton.setVisibility(View.GONE);
        sendCancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * The back arrow steps back one state, judged by which views are visible. The order of the
     * checks matters: the free-text step goes back to the reason choice, the reason choice goes
     * back to the first "are you sure" step, and from that first step the dialog closes. The
     * reason text is cleared every time.
     */
    private void goBackInCancelDialog(EditText otherReasonEditText, ImageView cancelImageView, TextView dialogMessageView, View yesOrNoOptionsLayout, View cancelReasonOptionsLayout, Button confirmCancelButton, Button goBackToCancelButton, Button sendCancelButton, AlertDialog alertDialog, View backImageView) {
        otherReasonEditText.setText("");
        if (otherReasonEditText.getVisibility() == View.VISIBLE) {
            cancelImageView.setVisibility(View.VISIBLE);
            dialogMessageView.setVisibility(View.VISIBLE);
            dialogMessageView.setText(getString(R.string.why_do_you_want_to_cancel));
            otherReasonEditText.setVisibility(View.GONE);
            yesOrNoOptionsLayout.setVisibility(View.VISIBLE);
            cancelReasonOptionsLayout.setVisibility(View.GONE);
            confirmCancelButton.setVisibility(View.GONE);
            goBackToCancelButton.setVisibility(View.GONE);
            sendCancelButton.setVisibility(View.GONE);
        } else if (yesOrNoOptionsLayout.getVisibility() == View.VISIBLE) {
            cancelImageView.setVisibility(View.VISIBLE);
            dialogMessageView.setVisibility(View.VISIBLE);
            otherReasonEditText.setVisibility(View.GONE);
            dialogMessageView.setText(getString(R.string.are_you_sure_you_want_to_cancel));
            yesOrNoOptionsLayout.setVisibility(View.GONE);
            cancelReasonOptionsLayout.setVisibility(View.VISIBLE);
            confirmCancelButton.setVisibility(View.VISIBLE);
            goBackToCancelButton.setVisibility(View.VISIBLE);
            sendCancelButton.setVisibility(View.GONE);
        } else {
            alertDialog.dismiss();
        }
    }

    /**
     * Works only when DATUM is set, and sends the ids as strings. It marks the chat open, sets the
     * count to 0 and saves it, hides the badge, and drops the push listener until onResume sets it
     * again. Any exception, such as a null activity, is printed and the chat stays closed.
     */
    private void openChat() {
        try {
            if (BaseActivity.DATUM != null) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("request_id", String.valueOf(BaseActivity.DATUM.getId()));
                intent.putExtra("user_id", String.valueOf(BaseActivity.DATUM.getUserId()));
                intent.putExtra("user_name", userName);
                activity().startActivity(intent);
                chatOpen = true;
                unreadMessages = 0;
                SharedHelper.putKey(activity(), "unreadMessages", unreadMessages);
                chatBadge.setVisibility(View.GONE);
                OneSignalNotificationExtender.removeChatMessageListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The yes action of the drop confirm dialog. It sends nextStatus with no code.
     */
    private void updateCurrentStatus() {
        sendStatusUpdate(nextStatus, null);
    }

    /**
     * The count keeps growing past 99, but the label is capped. For example, 100 shows "99+",
     * while 42 shows "42".
     */
    private void incrementUnreadBadge() {
        chatBadge.setVisibility(View.VISIBLE);
        unreadMessages++;
        if (unreadMessages > 99)
            chatBadgeTextView.setText("99+");
        else
            chatBadgeTextView.setText(String.format("%d", unreadMessages));
        SharedHelper.putKey(activity(), "unreadMessages", unreadMessages);
    }


    private void showGPSAlertDialog() {
        new SimpleAlertDialog(getContext(), true)
                .showBackButton(true)
                .setIcon(R.drawable.ic_warning)
                .setTitle(getString(R.string.gps_disabled_alert_title))
                .setMessage(getString(R.string.gps_disabled_alert_message))
                .setYesButton(getString(R.string.understood), null)
                .show();
    }

    /**
     * Builds a new dialog on each call and replaces the field references, so onError and onSuccess
     * always act on the latest one. The transparent window background lets the layout's own shape
     * show.
     */
    private void showOTP() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = activity().getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.otp_dialog, null);

        ImageView backImageView = dialogView.findViewById(R.id.back_image_view);
        otpErrorView = dialogView.findViewById(R.id.txt_error_message);
        pinEntryView = dialogView.findViewById(R.id.pinView);

        builder.setView(dialogView);


        otpDialog = builder.create();
        Objects.requireNonNull(otpDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        backImageView.setOnClickListener(this::dismissOtpDialog);
        pinEntryView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                otpErrorView.setVisibility(View.GONE);
                if (pinEntryView.getText().toString().length() == 4) {
                    KeyboardUtils.forceCloseKeyboard(pinEntryView);
                    sendStatusUpdate(nextStatus, pinEntryView.getText().toString());
                }
            }
        });

        otpDialog.show();
    }

    /**
     * The yes action of the prompt shown when no emergency contact is stored.
     */
    private void openProfile() {
        Intent intent = new Intent(activity(), ProfileActivity.class);
        activity().startActivity(intent);
    }

    private void dismissOtpDialog(View view) {
        otpDialog.dismiss();
    }

    /**
     * The dialog cannot be closed by tapping outside it. Only its buttons, the reason options and
     * the back arrow move it on or close it. It opens on the "are you sure" message, and the
     * confirm button and the "other reason" option are given to two listener objects that receive
     * this fragment and the same views.
     */
    void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        LayoutInflater inflater = LayoutInflater.from(getContext());
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_cancel, null);

        builder.setView(dialogView);

        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);

        final View yesOrNoOptionsLayout = dialogView.findViewById(R.id.options_container);
        final View cancelReasonOptionsLayout = dialogView.findViewById(R.id.buttons_container);
        final ImageView cancelImageView = dialogView.findViewById(R.id.icon);
        final TextView dialogMessageView = dialogView.findViewById(R.id.message_text_view);
        dialogMessageView.setText(getString(R.string.are_you_sure_you_want_to_cancel));
        final Button confirmCancelButton = dialogView.findViewById(R.id.yes_button);
        final Button sendCancelButton = dialogView.findViewById(R.id.send_button);
        final Button goBackToCancelButton = dialogView.findViewById(R.id.no_button);
        EditText otherReasonEditText = dialogView.findViewById(R.id.reason_edit_text);
        otherReasonEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send button is gray and disabled while the box is empty. It turns enabled as
                // soon as any character, even a space, is typed.
                if (editable == null || editable.length() == 0) {
                    sendCancelButton.setBackgroundResource(R.drawable.gray_rounded_background);
                    sendCancelButton.setEnabled(false);
                } else {
                    sendCancelButton.setBackgroundResource(R.drawable.blue_light_to_blue_gradient_0_degree_rounded_background);
                    sendCancelButton.setEnabled(true);
                }
            }
        });

        confirmCancelButton.setOnClickListener(new StatusFlowClickListener(this, cancelImageView, dialogMessageView, yesOrNoOptionsLayout, otherReasonEditText, cancelReasonOptionsLayout, confirmCancelButton, goBackToCancelButton, sendCancelButton));
        sendCancelButton.setOnClickListener(clicked -> confirmCancelWithReason(otherReasonEditText, dialog, clicked));
        // Closes the dialog without cancelling the trip.
        goBackToCancelButton.setOnClickListener(clicked -> dialog.dismiss());
        dialogView.findViewById(R.id.client_did_not_arrive_text_view).setOnClickListener(clicked -> cancelClientNotArrived(dialog, clicked));
        dialogView.findViewById(R.id.erroneous_client_text_view).setOnClickListener(clicked -> cancelErroneousClient(dialog, clicked));
        dialogView.findViewById(R.id.other_reason_text_view).setOnClickListener(new StatusFlowActionClickListener(this, cancelImageView, dialogMessageView, otherReasonEditText, yesOrNoOptionsLayout, cancelReasonOptionsLayout, confirmCancelButton, goBackToCancelButton, sendCancelButton));
        dialogView.findViewById(R.id.back_image_view).setOnClickListener(clicked -> goBackInCancelDialog(otherReasonEditText, cancelImageView, dialogMessageView, yesOrNoOptionsLayout, cancelReasonOptionsLayout, confirmCancelButton, goBackToCancelButton, sendCancelButton, dialog, clicked));
        dialog.show();
    }

    void showDropConfirmDialog() {
        new SimpleAlertDialog(getContext(), true)
                .showBackButton(true)
                .setIcon(R.drawable.ic_question)
                .setYesButton(getString(R.string.yes), this::updateCurrentStatus)
                .setNoButton(getString(R.string.no), null)
                .setMessage(getString(R.string.are_sure_you_want_to_drop))
                .show();
    }


    /**
     * Visibilities are reset first, so every status starts from the same baseline. The method
     * dereferences request right away, so request must not be null when it is called. The photo is
     * loaded only in the user branch; for another rider, the image keeps whatever it showed
     * before.
     */
    public void changeFlow(String status) {
        btnCancel.setVisibility(View.GONE);
        contactLayout.setVisibility(View.VISIBLE);
        helpLayout.setVisibility(View.GONE);


        if (request.isForOtherRider()) {
            userName = request.getOtherRiderName();
            userPhone = request.getOtherRiderMobile();
        } else if (request.getUser() != null) {
            userName = request.getUser().getFirstName();
            // Concatenation always gives a String, so a null picture becomes the text "null"
            // instead of null.
            String image = "" + request.getUser().getPicture();
            userPhone = request.getUser().getMobile();
            Glide.with(context).
                    load(image).
                    apply(RequestOptions.placeholderOf(R.drawable.user).dontAnimate().error(R.drawable.user)).
                    into(userImg);
        }

        userNameTextView.setText(userName);

        // A rating that is missing, null or not a number leaves rating at 0, which shows the "new
        // user" label. So does a real rating of 0. For example, "4.67" is shown as "4.7".
        float rating = 0;
        try {
            rating = Float.parseFloat(request.getUser().getRating());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rating > 0) {
            DecimalFormat decimalFormat = new DecimalFormat("#0.0");
            lblRating.setText(decimalFormat.format(rating));
        }else{
            lblRating.setText(getString(R.string.new_user));
        }


        // Each status picks the button label and the next status: ACCEPTED to STARTED, STARTED to
        // ARRIVED, ARRIVED to PICKEDUP, and PICKEDUP to DROPPED. An unknown status leaves the
        // label and nextStatus unchanged, and a null status throws.
        switch (status) {
            // Once the passenger is on board, the contact layout gives way to the help layout. The
            // route is drawn to the stop named by the trip's route key.
            case "PICKEDUP":
                contactLayout.setVisibility(View.GONE);
                helpLayout.setVisibility(View.VISIBLE);
                if (request != null) {
                    ((MainActivity) context).drawDirectionToStop(request.getRouteKey());
                }
                btnStatus.setText(getString(R.string.complete_trip));
                btnStatus.setBackgroundResource(R.drawable.blue_to_red_gradient_0_degree_background);
                nextStatus = "DROPPED";
                statusTextView.setText(getString(R.string.drop_the_passenger));
                break;
            case "ARRIVED":
                if (request != null) {
                    ((MainActivity) context).drawDirectionToStop(request.getRouteKey());
                }
                btnStatus.setText(getString(R.string.picked_up));
                btnCancel.setVisibility(View.VISIBLE);
                nextStatus = "PICKEDUP";
                statusTextView.setText(getString(R.string.wait_for_the_passenger));

                break;
            // ACCEPTED and STARTED show the same label and text, but each sends a different next
            // status. In both, drawRoute gets the stored current position as its first argument
            // and the trip's source coordinates as its second.
            case "ACCEPTED":
                btnStatus.setText(getString(R.string.arrived));
                btnCancel.setVisibility(View.VISIBLE);
                nextStatus = "STARTED";
                statusTextView.setText(getString(R.string.go_to_destination));

                // Double.valueOf throws if the stored coordinate is missing or not numeric; as in the
                // STARTED case, no route is drawn then.
                try {
                    if (request != null) {
                        LatLng origin = new LatLng(request.getSLatitude(), request.getSLongitude());
                        LatLng destination = new LatLng(Double.valueOf(SharedHelper.getKey(activity(), "current_latitude")), Double.valueOf(SharedHelper.getKey(activity(), "current_longitude")));
                        ((MainActivity) Objects.requireNonNull(activity())).drawRoute(destination, origin);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "STARTED":
                btnStatus.setText(getString(R.string.arrived));
                btnCancel.setVisibility(View.VISIBLE);
                nextStatus = "ARRIVED";
                statusTextView.setText(getString(R.string.go_to_destination));

                try {
                    if (request != null) {
                        LatLng origin = new LatLng(request.getSLatitude(), request.getSLongitude());
                        LatLng destination = new LatLng(Double.valueOf(SharedHelper.getKey(activity(), "current_latitude")), Double.valueOf(SharedHelper.getKey(activity(), "current_longitude")));
                        ((MainActivity) Objects.requireNonNull(activity())).drawRoute(destination, origin);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Looks up at most one address for the point. It returns null when nothing is found or when
     * the lookup throws, for example when the geocoder has no network.
     */
    public String getAddress(LatLng latlng) {

        String addressText = null;
        try {
            Geocoder geocoder = new Geocoder(activity(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(
                    latlng.latitude, latlng.longitude, 1);
            if (null != addresses && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                StringBuilder sb = new StringBuilder();
                if (address.getMaxAddressLineIndex() > 0) {
                    for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                        sb.append(address.getAddressLine(i));
                    }
                } else {
                    sb.append(address.getAddressLine(0));
                }
                addressText = sb.toString();
            }
        } catch (Exception e) {
            Log.e("MAP", "getAddress: " + e);
        }
        return addressText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_status_flow;
    }

    /**
     * The views are bound before init, because init calls changeFlow, which touches them. context
     * is set before init, because changeFlow and openChat read it.
     */
    @Override
    public View initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        context = getContext();
        realm = Realm.getDefaultInstance();
        init();
        return view;
    }

    @Override
    public void onDestroy() {
        // Closes a still-open OTP dialog when the fragment is destroyed, so its window is not left
        // on screen.
        if (otpDialog != null && otpDialog.isShowing()) {
            otpDialog.dismiss();
            otpDialog = null;
        }

        super.onDestroy();

    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        if (e instanceof HttpException) {
            try {
                ResponseBody body = ((HttpException) e).response().errorBody();
                int code = ((HttpException) e).response().code();
                JSONObject jsonObject = new JSONObject(body.string());

                if (code == 403 && jsonObject.has("message") && jsonObject.getString("message").equalsIgnoreCase("wrong_ride_otp")) {
                    if (otpDialog != null && otpDialog.isShowing() && otpErrorView != null && pinEntryView != null) {
                        pinEntryView.clearText();
                        otpErrorView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException | IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onMessageReceived() {
        if (!chatOpen && activity() != null) {
            activity().runOnUiThread(this::incrementUnreadBadge);
        }
    }

    @Override
    public void onPushTapped() {
        openChat();
    }

    @Override
    public void onResume() {
        super.onResume();
        OneSignalNotificationExtender.setChatMessageListener(this);
        chatOpen = false;
    }

    @Override
    public void onSuccess(Object result) {
        if (otpDialog != null && otpDialog.isShowing()) {
            otpDialog.dismiss();
            otpDialog = null;
        }
        Intent intent = new Intent("INTENT_FILTER");
        requireContext().sendBroadcast(intent);
    }

    @Override
    public void onSuccessCancel(Object result) {
        hideLoading();
        Intent intent = new Intent("INTENT_FILTER");
        Objects.requireNonNull(activity()).sendBroadcast(intent);
    }

    @OnClick({R.id.btnStatus, R.id.btnCancel, R.id.emergency_message, R.id.sos_button, R.id.contract_text_view, R.id.imgCall, R.id.imgMsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnStatus:
                if (checkGPS()) {

                    // PICKEDUP logs the button tap and then waits for the code dialog. DROPPED
                    // waits for the confirm dialog, and every other status is sent right away.
                    if (nextStatus.equalsIgnoreCase("PICKEDUP")) {
                        FirebaseAnalyticsEventHelper.getInstance().logPickedUpButton(BaseActivity.DATUM.getId());
                        showOTP();
                    } else if (nextStatus.equalsIgnoreCase("DROPPED")) {
                        showDropConfirmDialog();
                    } else {
                        sendStatusUpdate(nextStatus, null);
                    }

                }
                break;
            case R.id.btnCancel:
                // Saves the trip id for cancel() to read after the dialog ends. request must not
                // be null here.
                SharedHelper.putKey(context, "cancel_id", request.getId());
                showCancelDialog();
                break;
            case R.id.sos_button:

                // ACTION_DIAL only opens the dialer with the number filled in. It places no call,
                // so no call permission is needed.
                Intent dial = new Intent(Intent.ACTION_DIAL);
                dial.setData(Uri.parse("tel:" + "123"));
                activity().startActivity(dial);

                break;
            case R.id.contract_text_view:
                if (onContractButtonClick != null) onContractButtonClick.onClick();
                break;

            case R.id.emergency_message:
                // Contact 1 is tried first, then contact 2, and a blank value counts as missing.
                // If both are blank, a prompt offers the profile screen, and the method returns
                // without sending anything.
                if (request != null) {
                    String phoneNumber = SharedHelper.getKey(activity(),"emergency_contact_1");

                    if(phoneNumber==null || phoneNumber.trim().isEmpty()){
                        phoneNumber = SharedHelper.getKey(activity(),"emergency_contact_2");
                        if(phoneNumber==null || phoneNumber.trim().isEmpty()){
                            new SimpleAlertDialog(activity(),true)
                                    .setIcon(R.drawable.ic_warning)
                                    .showBackButton(true)
                                    .setTitle("")
                                    .setMessage("Por favor ingresa un contacto de emergencia\n\n")
                                    .setNoButton("Cancelar", null)
                                    .setYesButton("Ingresar", this::openProfile)
                                    .show();
                            return;
                        }

                    }

                    // The drop address fills the emergency message template. The message is then
                    // URL-encoded as UTF-8 for the text parameter, so spaces become "+".
                    String smsBody = String.format(getString(R.string.emergency_message),request.getDAddress());

                    try {
                        smsBody = URLEncoder.encode(smsBody, "utf-8");

                        // The WhatsApp send link is opened with ACTION_VIEW. The phone number goes
                        // into the link as stored, without encoding.
                        String whatsAppUrl = "https://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + smsBody;

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( whatsAppUrl ));
                        activity().startActivity(intent);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
                break;

            case R.id.imgCall:

                // Dials the number set by changeFlow. Like the SOS button, it only opens the
                // dialer.
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:" + userPhone));
                activity().startActivity(call);

                break;

            case R.id.imgMsg:
               openChat();
                break;
        }
    }

    public void setOnContractButtonClick(OnContractButtonClick onContractButtonClick) {
        this.onContractButtonClick = onContractButtonClick;
    }

    private boolean checkGPS() {
        return true;
    }

    /**
     * Reads DATUM afresh; the local variable shadows the field. Every body carries status and
     * trip_id. DROPPED adds the coordinates and originalFare, PICKEDUP adds the coordinates and
     * the code, and ARRIVED only adds an analytics event. If DATUM is null, nothing is sent and
     * the user sees nothing.
     */
    void sendStatusUpdate(String status, String pinCode) {
        Request_ request = BaseActivity.DATUM;
        if (request != null) {
            HashMap<String, Serializable> jsonParams = new HashMap<>();
            jsonParams.put("status", status);
            jsonParams.put("trip_id", request.getId());
            String latitudeString = SharedHelper.getKey(activity(), "current_latitude");
            String longitudeString = SharedHelper.getKey(activity(), "current_longitude");

            if (status.equalsIgnoreCase("ARRIVED")) {
                FirebaseAnalyticsEventHelper.getInstance().logArrived(request.getStatus(), status, request.getId(), latitudeString, longitudeString);
            } else if (status.equalsIgnoreCase("DROPPED")) {
                FirebaseAnalyticsEventHelper.getInstance().logDropButton(request.getStatus(), status, BaseActivity.DATUM.getId(), latitudeString, longitudeString);

                // The coordinates are sent as the strings stored in SharedHelper, not parsed into
                // numbers.
                jsonParams.put("latitude", latitudeString);
                jsonParams.put("longitude", longitudeString);
                jsonParams.put("originalFare", BaseActivity.DATUM.getEstimatedFare());

            } else if (status.equalsIgnoreCase("PICKEDUP")) {
                FirebaseAnalyticsEventHelper.getInstance().logVerifyOTPButton(request.getStatus(), status, BaseActivity.DATUM.getId(), pinCode, latitudeString, longitudeString);

                jsonParams.put("latitude", SharedHelper.getKey(context, "current_latitude"));
                jsonParams.put("longitude", SharedHelper.getKey(context, "current_longitude"));
                jsonParams.put("otp", pinCode);

            }
            presenter.statusUpdate(jsonParams, request.getId());
        }

    }

    /**
     * A public wrapper that lets other classes switch the cancel dialog to its reason-choice step,
     * using the same views as showCancelReasonLayout.
     */
    public void onReasonBottomSheetClick(ImageView cancelImageView, TextView dialogMessageView, View yesOrNoOptionsLayout, EditText otherReasonEditText, View cancelReasonOptionsLayout, Button confirmCancelButton, Button goBackToCancelButton, Button sendCancelButton, View view) {
        showCancelReasonLayout(cancelImageView, dialogMessageView, yesOrNoOptionsLayout, otherReasonEditText, cancelReasonOptionsLayout, confirmCancelButton, goBackToCancelButton, sendCancelButton, view);
    }

    /**
     * A public wrapper that lets other classes switch the cancel dialog to its free-text step
     * through showOtherReasonLayout.
     */
    public void onOtherReasonBottomSheetClick(ImageView cancelImageView, TextView dialogMessageView, EditText otherReasonEditText, View yesOrNoOptionsLayout, View cancelReasonOptionsLayout, Button confirmCancelButton, Button goBackToCancelButton, Button sendCancelButton, View view) {
        showOtherReasonLayout(cancelImageView, dialogMessageView, otherReasonEditText, yesOrNoOptionsLayout, cancelReasonOptionsLayout, confirmCancelButton, goBackToCancelButton, sendCancelButton, view);
    }

    /**
     * The host implements this to react when the contract text view is tapped.
     */
    public interface OnContractButtonClick {
        void onClick();
    }
}
