/*
 * Collects a vehicle property card (a photo, the owner's document type and number, and the plate)
 * and sends it through the presenter. The page has three states held in imageFile and saved: no
 * photo, a photo picked but not sent, and saved. These states drive the continue button's label
 * and action and whether the next button shows. The activity listener opens the image picker,
 * which answers through onImageSelected, and it receives updateButtons and next calls. An existing
 * card given to setPropertyCard fills the form unless its status is failed or expired, and the
 * presenter reports back through onSuccessSave or onErrorSave.
 */
package com.zalsatro.provider.ui.fragment.documents.property_card;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.InputFilter;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.KeyboardUtils;
import com.zalsatro.provider.data.network.model.DocumentResponse;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivityListener;
import com.zalsatro.provider.ui.activity.documents.ImageListener;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;
import com.zalsatro.provider.ui.fragment.documents.DocumentPageFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PropertyCardFragment extends DocumentPageFragment implements PropertyCardFragmentIView, ImageListener {

    @BindView(R.id.photo_image_view)
    protected ImageView photoImageView;
    @BindView(R.id.type_spinner)
    protected Spinner typeSpinner;
    @BindView(R.id.document_edit_text)
    protected EditText documentEditText;
    @BindView(R.id.plate_edit_text)
    protected EditText plateEditText;
    @BindView(R.id.status_text_view)
    protected TextView statusTextView;

    /**
     * Set from outside and may be null, so each call on it is guarded.
     */
    private DocumentsActivityListener documentsActivityListener;
    /**
     * True once the current photo is on the server. That happens after a successful save, or when
     * a loaded card's status is neither failed nor expired. Picking a new photo sets it back to
     * false.
     */
    private boolean saved;
    /**
     * The picked photo; null until onImageSelected runs, and it is kept after a save.
     */
    private File imageFile;
    /**
     * The card last passed in; set back to null when its status is failed or expired.
     */
    private DocumentResponse propertyCard;

    /**
     * Holds the codes "CC" and "NIT" and is built in initView. initView then calls setPropertyCard
     * again so a card set earlier can select its type.
     */
    private ArrayAdapter<String> adapter;

    /**
     * Attached in initView and detached in onDestroyView.
     */
    private PropertyCardFragmentIPresenter<PropertyCardFragment> presenter = new PropertyCardFragmentPresenter<>();




    private void clearPlate() {
        plateEditText.setText("");
    }

    private void clearDocumentNumber() {
        documentEditText.setText("");
    }

    /**
     * Maps a status to text and color: "failed" or "expired" (any case) shows in red, and any
     * other non-null value, such as "assesing" after a save, shows as still validating in purple.
     * Null hides the line.
     */
    private void setStatus(String status) {
        if (status != null) {
            statusTextView.setVisibility(View.VISIBLE);
            if ("failed".equalsIgnoreCase(status)) {
                statusTextView.setText("Tu documento ha sido rechazado");
                statusTextView.setTextColor(getResources().getColor(R.color.red));
            } else if ("expired".equalsIgnoreCase(status)) {
                statusTextView.setText("Tu documento ha expirado");
                statusTextView.setTextColor(getResources().getColor(R.color.red));
            } else {
                statusTextView.setText("Tu documento se está validando");
                statusTextView.setTextColor(getResources().getColor(R.color.purple));
            }

        } else {
            statusTextView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.photo_image_view)
    void chooseImage() {
        if (documentsActivityListener != null) {
            documentsActivityListener.chooseImage(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_property_card;
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public String getTitle() {
        return "Tarjeta de propiedad";
    }

    /**
     * Saved wins over a picked photo: saved gives "Actualizar foto", no photo gives "Elegir foto",
     * and a picked but unsent photo gives "Guardar".
     */
    @Override
    public String getContinueButtonTitle() {
        return saved ? "Actualizar foto" : (imageFile == null ? "Elegir foto" : "Guardar");
    }

    @Override
    public DocumentsActivityListener.DocumentFragmentType getDocumentType() {
        return DocumentsActivityListener.DocumentFragmentType.PROPERTY_CARD;
    }

    public DocumentsActivityListener getDocumentsActivityListener() {
        return documentsActivityListener;
    }

    /**
     * Always enabled; onContinueButtonClick decides whether to pick a photo or save.
     */
    @Override
    public boolean isContinueButtonEnabled() {
        return true;
    }

    /**
     * Views are bound and the presenter attached before anything below uses them.
     */
    @Override
    public View initView(View view) {
        ButterKnife.bind(this,view);
        presenter.attachView(this);

        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                new String[] {"CC", "NIT"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        typeSpinner.setAdapter(adapter);

        // Appends AllCaps to the field's existing filters rather than replacing them, so two
        // filters become three, with AllCaps last.
        InputFilter[] filters = plateEditText.getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, newFilters, 0, filters.length);
        newFilters[filters.length] = new InputFilter.AllCaps();

        plateEditText.setFilters(newFilters);


        // Applies a card that was set before the views and adapter existed.
        setPropertyCard(propertyCard);

        return view;
    }

    @Override
    public void onContinueButtonClick() {
        // Once saved, the button reads "Actualizar foto" and opens the picker again.
        if (imageFile == null || saved) {
            chooseImage();
        } else {
            // The document number is checked before the plate, so only the first empty field is
            // reported; a field holding only whitespace counts as empty.
            if (documentEditText.getText().toString().trim().isEmpty()) {
                new SimpleAlertDialog(getContext(), true)
                        .setIcon(R.drawable.ic_warning_red)
                        .setMessage("Debes ingresar el número de documento.")
                        .setYesButton(getString(R.string.understood), null)
                        .show();
            } else if (plateEditText.getText().toString().trim().isEmpty()) {
                new SimpleAlertDialog(getContext(), true)
                        .setIcon(R.drawable.ic_warning_red)
                        .setMessage("Debes ingresar la placa del vehículo.")
                        .setYesButton(getString(R.string.understood), null)
                        .show();
            } else {
                KeyboardUtils.forceCloseKeyboard(getView());

                Bitmap bm = BitmapFactory.decodeFile(imageFile.getPath());
                // A file that is no image it can read is not sent.
                if (bm == null) {
                    onErrorSave();
                    return;
                }
                // Recompresses the photo as JPEG at quality 70 and Base64-encodes it, and the
                // result goes out as a data URI in the url field.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);
                byte[] byteArrayImage = baos.toByteArray();
                String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

                Map<String, Object> requestMap = new HashMap<>();
                // The selected code is "CC" or "NIT"; the number and plate are sent trimmed.
                requestMap.put("owner_document_code", typeSpinner.getSelectedItem().toString());
                requestMap.put("owner_document_id", documentEditText.getText().toString().trim());
                requestMap.put("plate_number", plateEditText.getText().toString().trim());
                requestMap.put("url", "data:image/jpeg;base64," + encodedImage);

                // The loading overlay stays up until the presenter calls onSuccessSave or
                // onErrorSave, and each of them hides it.
                showLoading();
                presenter.save(requestMap);
            }
        }
    }

    /**
     * Also reached for an unreadable photo, where no request was made and no loading had been
     * shown.
     */
    @Override
    public void onErrorSave() {
        hideLoading();


        new SimpleAlertDialog(getContext(), true)
                .showBackButton(true)
                .setIcon(R.drawable.ic_warning_red)
                .setMessage("Ha ocurrido un error al guardar tu documento, inténtalo nuevamente.")
                .setYesButton(getString(R.string.understood), null)
                .show();
    }

    /**
     * Called by the picker. Clearing saved turns the button into "Guardar" and hides the next
     * button, and updateButtons lets the activity re-read both.
     */
    @Override
    public void onImageSelected(File file) {
        imageFile = file;

        Glide.with(activity())
                .load(Uri.fromFile(imageFile))
                .apply(RequestOptions.placeholderOf(R.drawable.user).dontAnimate().error(R.drawable.user))
                .into(photoImageView);
        saved = false;

        if (documentsActivityListener != null) {
            documentsActivityListener.updateButtons();
        }
    }

    /**
     * Marks the photo saved, shows the validating status and asks the activity to move past this
     * page.
     */
    @Override
    public void onSuccessSave() {
        hideLoading();
        saved = true;
        setStatus("assesing");
        if (documentsActivityListener != null) {
            documentsActivityListener.next(getDocumentType());
        }
    }

    public void setDocumentsActivityListener(DocumentsActivityListener documentsActivityListener) {
        this.documentsActivityListener = documentsActivityListener;
    }

    /**
     * A valid card loads its image URL, type, number and plate and counts as saved, so no new
     * photo is needed. A failed or expired card only shows its status and is dropped, leaving the
     * form open for a new photo. Null clears both text fields and hides the status.
     */
    public void setPropertyCard(DocumentResponse propertyCard) {
        this.propertyCard = propertyCard;
        // Any exception in here is caught and ignored, leaving the form as far as it got.
        try {
            if (propertyCard != null) {
                if (!"failed".equalsIgnoreCase(propertyCard.getStatus()) && !"expired".equalsIgnoreCase(propertyCard.getStatus())) {
                    Glide.with(activity())
                            .load(propertyCard.getUrl())
                            .apply(RequestOptions.placeholderOf(R.drawable.trajeta_propiedad).dontAnimate().error(R.drawable.trajeta_propiedad))
                            .into(photoImageView);

                    // getPosition returns -1 for a type not in the list, and then the spinner
                    // keeps its current choice.
                    int position = adapter.getPosition(propertyCard.getDocumentType());
                    if (position >= 0) {
                        typeSpinner.setSelection(position);
                    }

                    documentEditText.setText(propertyCard.getDocumentNumber());
                    plateEditText.setText(propertyCard.getPlate());

                    saved = true;
                    if (documentsActivityListener != null) {
                        documentsActivityListener.updateButtons();
                    }

                    setStatus(propertyCard.getStatus());
                } else {
                    setStatus(propertyCard.getStatus());
                    this.propertyCard = null;
                }
            } else {
                // The clears are posted, so they run later on the UI thread instead of during this
                // call.
                plateEditText.post(() -> clearPlate());
                documentEditText.post(() -> clearDocumentNumber());
                setStatus(null);
            }
        } catch (Exception e) {
        }
    }


    /**
     * The next button shows only while the current photo is saved.
     */
    @Override
    public boolean showNextButton() {
        return saved;
    }


}
