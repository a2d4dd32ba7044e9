/*
 * Shows and edits the signed-in provider's profile: name, phone, email, avatar, rating, two
 * emergency contacts and a club code. initView binds the views, attaches the presenter and asks it
 * for the profile and the club. Results come back through the ProfileIView callbacks below, and
 * each of them hides the loading indicator. Emergency contact 1, the avatar URL and the user name
 * are also kept in SharedHelper preferences, and the rating is read only from there, so some
 * fields show locally stored values rather than the server reply. Saving a contact, joining a
 * club, uploading an avatar and logging out start from user actions in onViewClicked or the image
 * picker.
 */
package com.zalsatro.provider.ui.activity.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hbb20.CountryCodePicker;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.Constants;
import com.zalsatro.provider.common.KeyboardUtils;
import com.zalsatro.provider.common.LocationShareService;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.ClubJoinResponse;
import com.zalsatro.provider.data.network.model.ImageUploadResponse;
import com.zalsatro.provider.data.network.model.UpdateProfileResponse;
import com.zalsatro.provider.data.network.model.User;
import com.zalsatro.provider.ui.activity.splash.SplashActivity;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ProfileActivity extends BaseActivity implements ProfileIView, EasyPermissions.PermissionCallbacks {

    /**
     * Attached to this view in initView before any presenter call, so its results can reach the
     * callbacks here.
     */
    ProfilePresenter<ProfileActivity> presenter = new ProfilePresenter<>();
    @BindView(R.id.imgProfile)
    de.hdodenhof.circleimageview.CircleImageView imgProfile;
    @BindView(R.id.name_text_view)
    TextView nameTextView;
    @BindView(R.id.phone_text_view)
    TextView txtPhoneNumber;
    @BindView(R.id.email_text_view)
    TextView txtEmail;
    @BindView(R.id.contact_1_edit_text)
    EditText emergencyMobile1;
    @BindView(R.id.contact_2_edit_text)
    EditText emergencyMobile2;
    @BindView(R.id.save_contact_1_text_view)
    TextView saveContact1TextView;
    @BindView(R.id.save_contact_2_text_view)
    TextView saveContact2TextView;
    @BindView(R.id.service_type_go)
    View serviceTypeGoView;
    @BindView(R.id.service_type_basic)
    View serviceTypeBasicView;
    @BindView(R.id.service_type_prime)
    View serviceTypePrimeView;

    @BindView(R.id.dial_code_overlay)
    View dialCodeOverlayView;
    @BindView(R.id.dial_code)
    CountryCodePicker dialCode;

    @BindView(R.id.club_code_edit_text)
    EditText clubCodeEditText;
    @BindView(R.id.club_code_error_edit_text)
    TextView clubCodeErrorEditText;
    @BindView(R.id.club_image_view)
    ImageView clubImageView;
    @BindView(R.id.rating_text_view)
    TextView ratingTextView;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    /**
     * Set true by a club response that carries a club and false by onClubError. While true,
     * tapping the club icon does nothing.
     */
    private boolean belongsToClub;

    @Override
    public void initView() {
        // Views must be bound before the presenter is attached and requests start, because every
        // callback writes to these fields.
        ButterKnife.bind(this);
        presenter.attachView(this);

        showLoading();
        presenter.getProfile();

        // A no-op listener makes the overlay clickable. While it is visible, which happens after
        // contact 1 is saved, taps on it are used up instead of reaching views below it.
        dialCodeOverlayView.setOnClickListener(view -> {
            // do nothing.
        });

        // Switches the window to adjust-resize one second after setup. The Runnable runs on the
        // looper of the thread that calls initView.
        new Handler().postDelayed(this::setSoftInputAdjustResize, 1000);

        // Removes the "hk" and "mo" entries from the picker's country list.
        dialCode.setExcludedCountries("hk,mo");
        // The search hint and dialog title come from app strings, while the no-result text keeps
        // the library default.
        dialCode.setCustomDialogTextProvider(new CountryCodePicker.CustomDialogTextProvider() {
            @Override
            public String getCCPDialogSearchHintText(CountryCodePicker.Language language, String defaultText) {
                return getString(R.string.search_placeholder);
            }

            @Override
            public String getCCPDialogTitle(CountryCodePicker.Language language, String defaultText) {
                return getString(R.string.select_county_region);
            }

            @Override
            public String getCCPDialogNoResultACK(CountryCodePicker.Language language, String defaultText) {
                return defaultText;
            }
        });

        clubCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The icon is only switched while the error label is enabled. Blank text after
                // trimming shows the unchecked box; anything else shows the checked box.
                if (clubCodeErrorEditText.isEnabled()) {
                    if (editable.toString().trim().isEmpty()) {
                        clubImageView.setImageResource(R.drawable.rounded_unchecked_box);
                    } else {
                        clubImageView.setImageResource(R.drawable.rounded_checked_box);
                    }
                }

                // Any edit hides the error label again. INVISIBLE keeps its layout space, so the
                // screen does not shift.
                clubCodeErrorEditText.setVisibility(View.INVISIBLE);
            }
        });

        // Sent right after getProfile without waiting for it, so the two replies may arrive in
        // either order.
        presenter.getClub();
    }

    @Override
    public void onSuccess(User profile) {
        hideLoading();
        // A null last name is left out here and in the stored user name below.
        nameTextView.setText(profile.getFirstName() + ((profile.getLastName() != null) ? " " + profile.getLastName() : ""));
        txtPhoneNumber.setText(profile.getMobile());
        // A null email leaves whatever the text view already shows.
        if (profile.getEmail() != null) {
            txtEmail.setText(profile.getEmail());
        }
        // Stored as "<dial code> <number>"
        String ec1 = SharedHelper.getKey(this, "emergency_contact_1");
        if (ec1 != null) {
            // Example: "+44 12345" splits into "+44" and "12345". Integer.parseInt accepts the
            // leading plus, giving 44 for the picker, and the field shows "12345". A value with no
            // space is shown whole and the picker is left as it was.
            String[] parts = ec1.split(" ");
            if (parts.length > 1) {
                try {
                    // An unparsable prefix or unknown code is ignored, and the picker keeps its
                    // current country.
                    dialCode.setCountryForPhoneCode(Integer.parseInt(parts[0]));
                } catch (Exception ignore) {
                }

                ec1 = parts[1];
            }

            emergencyMobile1.setText(ec1);
        }

        // Unlike contact 1, contact 2 is always taken from the server profile.
        emergencyMobile2.setText(profile.getEmergencyContact2());

        if (profile.getAvatar() != null) {
            SharedHelper.putKey(this, "user_avatar", profile.getAvatar() + "");
        } else {
            // The cast picks the String overload, so a null avatar is stored explicitly and
            // replaces any old URL.
            SharedHelper.putKey(this, "user_avatar", (String) null);
        }

        SharedHelper.putKey(this, "user_name", profile.getFirstName() + ((profile.getLastName() != null) ? " " + profile.getLastName() : ""));
        // A null avatar becomes the text "null" here, so the request fails and the default avatar
        // drawable is shown.
        Glide.with(activity()).load(profile.getAvatar() + "").apply(RequestOptions.placeholderOf(R.drawable.ic_main_profile_avatar).dontAnimate().error(R.drawable.ic_main_profile_avatar)).into(imgProfile);

        float rating = 0;
        try {
            // A missing key makes parseFloat throw. That case, and any unparsable text, leaves the
            // rating at 0.
            rating = Float.parseFloat(SharedHelper.getKey(this, "user_rating"));
        } catch (Exception ignore) {

        }

        ratingBar.setRating(rating);
        if (rating > 0) {
            // One decimal is always shown, so a stored "4" displays as "4.0". A rating of 0 or
            // below clears the text instead.
            ratingTextView.setText(new DecimalFormat("#0.0").format(rating));
        } else {
            ratingTextView.setText(null);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.d("ooo", "onError: " + e.getLocalizedMessage());
        hideLoading();
        // tells the user, with the server's message when it sends one
        super.onError(e);
    }

    @Override
    public void onSuccessUser(UpdateProfileResponse user) {
        hideLoading();
    }

    @Override
    public void onSuccessLogout() {
        hideLoading();
        // Preferences are cleared before the splash screen starts, so it sees no stored session.
        // finishAffinity closes this task's activities, and the location service is stopped.
        SharedHelper.clearSharedPreferences(activity());
        finishAffinity();
        stopService(new Intent(ProfileActivity.this, LocationShareService.class));
        startActivity(new Intent(activity(), SplashActivity.class));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    /**
     * The same request code 12224 is passed to requestPermissions. After the user grants every
     * permission, EasyPermissions calls this method again through the annotation, and this time it
     * reaches pickImage.
     */
    @AfterPermissionGranted(12224)
    void MultiplePermissionTask() {
        if (hasMultiplePermission()) {
            pickImage();
        } else {
            EasyPermissions.requestPermissions(this, "Please Accept All the Permission!", 12224, Constants.MULTIPLE_PERMISSION);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * Yes runs logoutIfDriverActive. No passes a null action, which only closes the dialog.
     */
    public void alertLogout() {
        new SimpleAlertDialog(this, true)
                .showBackButton(true)
                .setIcon(R.drawable.ic_question_red)
                .setMessage(getString(R.string.are_sure_you_want_to_logout))
                .setYesButton(getString(R.string.yes), this::logoutIfDriverActive)
                .setNoButton(getString(R.string.no), null)
                .show();
    }


    private boolean hasMultiplePermission() {
        return EasyPermissions.hasPermissions(this, Constants.MULTIPLE_PERMISSION);
    }

    private void logoutIfDriverActive() {
        // Only a stored DRIVER_STATUS equal to "active", ignoring case, sends a logout request to
        // the server and waits for its reply. A missing key gives null, which fails the check, so
        // the local logout runs at once.
        if ("active".equalsIgnoreCase(SharedHelper.getKey(this, "DRIVER_STATUS", null))) {
            presenter.logout();
            showLoading();
        } else {
            onSuccessLogout();
        }
    }

    private void setSoftInputAdjustResize() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Handles image picker results: the first picked file is compressed, shown in the avatar view
     * and uploaded; picker errors are only logged, and an I/O failure tells the user the image was
     * not uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(@NonNull List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                try {
                    // Only the first picked file is used. It is compressed into a new file that is
                    // both shown and uploaded.
                    File file = new Compressor(activity()).compressToFile(imagesFiles.get(0));

                    // The local file is shown at once, before the upload finishes.
                    // onSuccess(ImageUploadResponse) only stores the returned URL.
                    Glide.with(activity())
                            .load(Uri.fromFile(file))
                            .apply(RequestOptions.placeholderOf(R.drawable.user).dontAnimate().error(R.drawable.user)).into(imgProfile);
                    uploadImage(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toasty.error(activity(), R.string.image_upload_failed, Toast.LENGTH_SHORT, true).show();
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
            }
        });
    }

    private void uploadImage(File file) {
        // The compressed file is decoded and re-encoded as JPEG at quality 70. The bytes are
        // Base64 text, and the DEFAULT flag inserts line breaks into it.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

        ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteOutStream);

        String encoded = Base64.encodeToString(byteOutStream.toByteArray(), Base64.DEFAULT);
        showLoading();
        presenter.uploadProfileImage(encoded);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is closed after the back action, using contact 1's field as the window
        // token source.
        super.onBackPressed();
        KeyboardUtils.forceCloseKeyboard(emergencyMobile1);
    }

    @Override
    public void onSuccess(ImageUploadResponse imageUploadResponse) {
        hideLoading();
        // A missing response, data or URL counts as a failure. On success only the stored avatar
        // URL changes, because the view already shows the local image.
        if (imageUploadResponse == null || imageUploadResponse.getData() == null || imageUploadResponse.getData().getUrl() == null) {
            Toasty.error(this, R.string.image_upload_failed, Toast.LENGTH_SHORT, true).show();
        } else {
            SharedHelper.putKey(this, "user_avatar", imageUploadResponse.getData().getUrl() + "");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so the keyboard is closed there too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSuccess(ClubJoinResponse clubJoinResponse) {
        hideLoading();
        // A null response or club changes nothing except hiding loading. A club locks the field
        // with its code and marks this provider as a member.
        if (clubJoinResponse != null && clubJoinResponse.getClub() != null) {
            belongsToClub = true;

            clubCodeEditText.setEnabled(false);
            clubCodeEditText.setText(clubJoinResponse.getClub().getClubCode());
            clubCodeEditText.setTextColor(getResources().getColor(R.color.white));
            clubCodeEditText.setBackgroundResource(R.drawable.blue_gradient_background_rectangle);

            clubImageView.setImageResource(R.drawable.rounded_checked_box_filled_blue);
        }
    }

    @Override
    public void onClubError(Throwable e) {
        // Marks the provider as not in a club, shows the red unchecked box and shows the error
        // label until the next edit hides it.
        hideLoading();
        belongsToClub = false;
        clubImageView.setImageResource(R.drawable.rounded_unchecked_box_red);
        clubCodeErrorEditText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing results on lets EasyPermissions rerun the annotated MultiplePermissionTask after
        // a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.imgProfile, R.id.save_contact_1_text_view, R.id.save_contact_2_text_view, R.id.club_image_view, R.id.logout_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgProfile:
                MultiplePermissionTask();
                break;

            case R.id.club_image_view:
                // A tap is ignored when the provider is already in a club or the trimmed code is
                // empty.
                if (belongsToClub || clubCodeEditText.getText().toString().trim().isEmpty()) {
                    break;
                }

                KeyboardUtils.forceCloseKeyboard(view);

                showLoading();
                presenter.joinClub(clubCodeEditText.getText().toString().trim());

                break;

            case R.id.save_contact_1_text_view:
                // An enabled field means editing, so this tap saves; a disabled field means the
                // tap starts editing.
                if (emergencyMobile1.isEnabled()) {
                    Map<String, Object> hashMap = new HashMap<>();
                    // Example: dial code "+44" and typed "12 34 5" give "+44 12345", the same form
                    // that onSuccess splits apart.
                    String ecString = dialCode.getSelectedCountryCodeWithPlus() + " " + emergencyMobile1.getText().toString().trim().replace(" ", "");
                    hashMap.put("emergency_contact1", ecString);
                    showLoading();
                    presenter.profileUpdate(SharedHelper.getKey(this, "user_id"), hashMap);
                    // The field is locked and the value stored locally right away, without waiting
                    // for the server reply.
                    saveContact1TextView.setText(R.string.edit);
                    dialCodeOverlayView.setVisibility(View.VISIBLE);
                    emergencyMobile1.setEnabled(false);
                    SharedHelper.putKey(this, "emergency_contact_1", ecString);
                } else {
                    saveContact1TextView.setText(R.string.save);
                    dialCodeOverlayView.setVisibility(View.GONE);
                    emergencyMobile1.setEnabled(true);
                    emergencyMobile1.requestFocus();
                    KeyboardUtils.toggleKeyboardVisibility(this);
                }
                break;
            case R.id.save_contact_2_text_view:
                if (emergencyMobile2.isEnabled()) {
                    Map<String, Object> hashMap = new HashMap<>();
                    // Contact 2 is only trimmed. It has no dial code and keeps any inner spaces.
                    hashMap.put("emergency_contact2", emergencyMobile2.getText().toString().trim());
                    showLoading();
                    presenter.profileUpdate(SharedHelper.getKey(this, "user_id"), hashMap);
                    saveContact2TextView.setText(R.string.edit);
                    emergencyMobile2.setEnabled(false);
                    SharedHelper.putKey(this, "emergency_contact_2", emergencyMobile2.getText().toString().trim());
                } else {
                    saveContact2TextView.setText(R.string.save);
                    emergencyMobile2.setEnabled(true);
                    emergencyMobile2.requestFocus();
                    KeyboardUtils.toggleKeyboardVisibility(this);
                }
                break;
            case R.id.logout_button:
                alertLogout();
                break;
        }
    }

}
