/*
 * Collects a photo plus the owner's document type, document number and plate, then submits them as
 * a new vehicle. Tapping the photo view checks permissions and opens the picker, and the picked
 * image is compressed, kept in imageFile and previewed. Tapping save validates that a photo,
 * document number and plate exist, then locks further saves with enabled. It re-encodes the image
 * as a base64 JPEG data URL and hands a field map to AddVehiclePresenter. The presenter answers
 * through onSuccess, which closes the screen, or onError, which unlocks saving again.
 */
package com.zalsatro.provider.ui.activity.vehicles.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.Constants;
import com.zalsatro.provider.common.KeyboardUtils;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddVehicleActivity extends BaseActivity implements AddVehicleIView {

    @BindView(R.id.photo_image_view)
    protected ImageView photoImageView;

    @BindView(R.id.type_spinner)
    protected Spinner typeSpinner;

    @BindView(R.id.document_edit_text)
    protected EditText documentEditText;

    @BindView(R.id.plate_edit_text)
    protected EditText plateEditText;

    /**
     * Compressed copy of the last picked image. It stays null until a pick succeeds, and save
     * refuses to submit while it is null.
     */
    private File imageFile;
    /**
     * Guards against double submission. It is cleared just before the upload starts and set again
     * only by onSuccess or onError, so save taps in between do nothing. Failed validation returns
     * before it is cleared, so it stays true.
     */
    private boolean enabled = true;

    // Presenter
    AddVehiclePresenter<AddVehicleActivity> presenter = new AddVehiclePresenter<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_vehicle;
    }

    private boolean hasMultiplePermission() {
        return EasyPermissions.hasPermissions(this, Constants.MULTIPLE_PERMISSION);
    }

    private void setAdjustResizeMode() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * The same code 12224 is used in the permission request and in this annotation. After the user
     * grants everything, EasyPermissions therefore calls chooseImage again and the chooser opens
     * without a second tap.
     */
    @AfterPermissionGranted(12224)
    public void chooseImage() {
        if (hasMultiplePermission()) {
            EasyImage.openChooserWithGallery(this, "", 0);
        } else {
            EasyPermissions.requestPermissions(this, "Please Accept All the Permission!", 12224, Constants.MULTIPLE_PERMISSION);
        }
    }

    @Override
    public void initView() {
        // Bind the xml
        ButterKnife.bind(this);

        // Attach the presenter
        presenter.attachView(this);

        // Set the title of the screen
        setToolbarTitle(getString(R.string.add_vehicle));

        // Set the initial data to the spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, new String[] {"CC", "NIT"});
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The two fixed entries are the values sent as owner_document_code. A Spinner starts on
        // position 0, so CC is selected by default.
        typeSpinner.setAdapter(dataAdapter);

        // Define a new filter to upper case the plate
        final InputFilter[] filters = plateEditText.getFilters();
        // Appends AllCaps after the filters already set on the field instead of replacing them.
        // With one existing filter the new array has length 2 and AllCaps sits at index 1.
        final InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter.AllCaps();
        plateEditText.setFilters(newFilters);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker errors are only logged and a cancel does nothing, so any earlier image and
        // preview stay in place.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this,
                new DefaultCallback() {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                        // Only the first picked file is used. The local imageFile shadows the
                        // field, hence the qualified assignment. If compression throws, the field
                        // keeps its previous value and the preview is not updated.
                        try {
                            // Compress the imageFile
                            final File imageFile = (new Compressor(AddVehicleActivity.this)).compressToFile(imageFiles.get(0));

                            // Save the imageFile
                            AddVehicleActivity.this.imageFile = imageFile;

                            // Load the imageFile in the photo imageview
                            Glide.with(activity())
                                    .load(Uri.fromFile(imageFile))
                                    .apply(RequestOptions.placeholderOf(R.drawable.trajeta_propiedad).dontAnimate().error(R.drawable.trajeta_propiedad))
                                    .into(photoImageView);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCanceled(EasyImage.ImageSource source, int type) {}
                });
    }

    @OnClick({
            R.id.photo_image_view,
            R.id.save_button
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.photo_image_view:
                chooseImage();
                break;
            case R.id.save_button:
                // While a save is running, the whole save branch is skipped, including the
                // validation dialogs.
                if (enabled) {
                    // Validate if a image was loaded
                    if (imageFile != null) {
                        // Checks run in order: photo, document, plate. Each failure shows one
                        // dialog and stops, and input that is only spaces counts as empty because
                        // of trim().
                        if (documentEditText.getText().toString().trim().isEmpty()) {
                            new SimpleAlertDialog(this, true)
                                    .setIcon(R.drawable.ic_warning_red)
                                    .setMessage("Debes ingresar el número de documento.")
                                    .setYesButton(getString(R.string.understood), null)
                                    .show();
                            return;
                        } else if (plateEditText.getText().toString().trim().isEmpty()) {
                            new SimpleAlertDialog(this, true)
                                    .setIcon(R.drawable.ic_warning_red)
                                    .setMessage("Debes ingresar la placa del vehículo.")
                                    .setYesButton(getString(R.string.understood), null)
                                    .show();
                            return;
                        }

                        // Disable the button
                        enabled = false;

                        // Show the loading
                        showLoading();

                        // Close the keyboard
                        KeyboardUtils.forceCloseKeyboard(view);

                        // Create a Bitmap object
                        final Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                        // The compressed file is decoded and re-compressed as JPEG at quality 70
                        // before encoding. Base64.DEFAULT inserts line breaks into long output,
                        // and these go into the data URL as they are.
                        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
                        final String encodedImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

                        // Create the map object
                        final Map<String, Object> map = new HashMap<>();
                        // Document and plate are sent trimmed. Typed plate text is already upper
                        // case because of the AllCaps filter.
                        map.put("owner_document_code", typeSpinner.getSelectedItem().toString());
                        map.put("owner_document_id", documentEditText.getText().toString().trim());
                        map.put("plate_number", plateEditText.getText().toString().trim());
                        map.put("url", "data:image/jpeg;base64," + encodedImage);

                        // Save the data
                        presenter.save(map);
                    } else {
                        new SimpleAlertDialog(this, true)
                                .setIcon(R.drawable.ic_warning_red)
                                .setMessage("Debes tomar la foto de la tarjeta de propiedad.")
                                .setYesButton(getString(R.string.understood), null)
                                .show();
                    }
                }
                break;
        }
    }

    /**
     * Without resetting enabled, a failed upload would leave the save button ignoring taps until
     * the screen is reopened.
     */
    @Override
    public void onError(Throwable e) {
        // Enable the button again
        enabled = true;

        // Set the basic error handling
        super.onError(e);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what lets it invoke chooseImage, the
        // @AfterPermissionGranted method, once code 12224 is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Adjust-resize is applied one second after each resume, not immediately. The no-argument
        // Handler binds to the main looper because onResume runs on the main thread.
        new Handler().postDelayed(this::setAdjustResizeMode, 1000);
    }

    @Override
    public void onSuccess() {
        // Enable the button again
        enabled = true;

        // Hide the loading
        hideLoading();

        // Close the activity
        finish();
    }
}
