/*
 * Runs the profile photo page of the documents flow. A tap on the photo, or the continue button
 * with nothing new to send, opens the picker through the documents activity listener. The picked
 * file returns in onImageSelected. The next continue press re-encodes it as a base64 JPEG data URI
 * and hands it to the presenter. The presenter replies through onSuccessSave, which stores the
 * returned URL and advances the flow, or onErrorSave, which shows a warning dialog. The saved flag
 * and imageFile together decide the continue button's title and action and whether the next button
 * shows.
 */
package com.zalsatro.provider.ui.fragment.documents.profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.ImageUploadResponse;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivityListener;
import com.zalsatro.provider.ui.activity.documents.ImageListener;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;
import com.zalsatro.provider.ui.fragment.documents.DocumentPageFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Page for the driver's profile photo: picks a photo and uploads it as the avatar, whose URL is
 * stored under "user_avatar" (DocumentListFragment shows the photo as accepted from that key).
 */
public class ProfileFragment extends DocumentPageFragment implements ProfileFragmentIView, ImageListener {

    @BindView(R.id.description)
    protected TextView descriptionTextView;
    @BindView(R.id.photo_image_view)
    protected ImageView photoImageView;

    /**
     * Null until setDocumentsActivityListener runs; chooseImage, onImageSelected and onSuccessSave
     * all check it, so without it they do nothing.
     */
    private DocumentsActivityListener documentsActivityListener;
    /**
     * URL of the avatar already uploaded, or null.
     */
    private String profileImage;
    /**
     * The last picked file. It stays set after a successful upload, which is why the button logic
     * tests saved as well.
     */
    private File imageFile;
    /**
     * True while an avatar URL is known (given or just uploaded); a new pick sets it false again.
     */
    private boolean saved;

    private ProfileFragmentIPresenter<ProfileFragment> presenter = new ProfileFragmentPresenter<>();

    /**
     * Overridden by the licence variant, together with the placeholder below.
     */
    protected int getDescriptionResId() {
        return R.string.profile_fragment_description;
    }

    protected int getPlaceholderResId() {
        return R.drawable.user;
    }

    @Override
    public View initView(View view) {
        ButterKnife.bind(this, view);
        // Attached each time the view is built and detached in onDestroyView.
        presenter.attachView(this);
        descriptionTextView.setText(getDescriptionResId());
        photoImageView.setImageResource(getPlaceholderResId());
        // Draws a URL that was set before the view existed, when photoImageView was still null and
        // Glide was skipped.
        setProfileImage(profileImage);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @OnClick(R.id.photo_image_view)
    void chooseImage() {
        if (documentsActivityListener != null) {
            documentsActivityListener.chooseImage(this);
        }
    }

    /**
     * An uploaded avatar counts as saved; it is drawn once the view exists.
     */
    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
        saved = profileImage != null;
        // Before initView the URL is only kept; initView calls back here to draw it.
        if (profileImage != null && photoImageView != null) {
            Glide.with(activity())
                    .load(profileImage)
                    .apply(RequestOptions.placeholderOf(getPlaceholderResId()).dontAnimate().error(getPlaceholderResId()))
                    .into(photoImageView);
        }
    }

    /**
     * With no new photo picked the button opens the picker; otherwise it uploads the photo.
     */
    @Override
    public void onContinueButtonClick() {
        // Cases: nothing picked, or the pick already uploaded, opens the picker. A file picked
        // since the last save is uploaded. E.g. after a save, "Actualizar foto" opens the picker
        // and does not re-send the same file.
        if (imageFile == null || saved) {
            chooseImage();
        } else {
            Bitmap bm = BitmapFactory.decodeFile(imageFile.getPath());
            // A file that is no image it can read is not sent.
            if (bm == null) {
                onErrorSave();
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Always re-encoded as JPEG at quality 70, whatever the picked format, so the
            // image/jpeg prefix below matches the bytes.
            bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);
            Map<String, Object> params = new HashMap<>();
            params.put("base64", "data:image/jpeg;base64," + Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
            // Both onSuccessSave and onErrorSave hide this again.
            showLoading();
            presenter.save(params);
        }
    }

    @Override
    public void onImageSelected(File file) {
        imageFile = file;
        Glide.with(activity())
                .load(Uri.fromFile(imageFile))
                .apply(RequestOptions.placeholderOf(getPlaceholderResId()).dontAnimate().error(getPlaceholderResId()))
                .into(photoImageView);
        // Clearing saved turns the title to "Guardar" and hides the next button until an upload
        // succeeds; updateButtons asks the activity to read them again.
        saved = false;
        if (documentsActivityListener != null) {
            documentsActivityListener.updateButtons();
        }
    }

    @Override
    public void onSuccessSave(ImageUploadResponse response) {
        hideLoading();
        // The same URL goes into profileImage, so a rebuilt view draws it through initView.
        SharedHelper.putKey(getContext(), "user_avatar", response.getData().getUrl());
        profileImage = response.getData().getUrl();
        saved = true;
        if (documentsActivityListener != null) {
            // The document type passed here is the subclass's, e.g. PROFILE_PHOTO_AND_LICENCE for
            // the licence page.
            documentsActivityListener.next(getDocumentType());
        }
    }

    @Override
    public void onErrorSave() {
        hideLoading();
        // imageFile and saved are left unchanged, so the next continue press retries the same
        // upload.
        new SimpleAlertDialog(getContext(), true)
                .showBackButton(true)
                .setIcon(R.drawable.ic_warning_red)
                .setMessage("Ha ocurrido un error al guardar tu foto, inténtalo nuevamente.")
                .setYesButton(getString(R.string.understood), null)
                .show();
    }

    public void setDocumentsActivityListener(DocumentsActivityListener documentsActivityListener) {
        this.documentsActivityListener = documentsActivityListener;
    }

    @Override
    public DocumentsActivityListener.DocumentFragmentType getDocumentType() {
        return DocumentsActivityListener.DocumentFragmentType.PROFILE_PHOTO;
    }

    @Override
    public String getTitle() {
        return "Foto de perfil";
    }

    @Override
    public String getContinueButtonTitle() {
        // E.g. nothing picked gives "Elegir foto", picked but not sent gives "Guardar", and
        // uploaded gives "Actualizar foto".
        return saved ? "Actualizar foto" : imageFile == null ? "Elegir foto" : "Guardar";
    }

    @Override
    public boolean isContinueButtonEnabled() {
        return true;
    }

    @Override
    public boolean showNextButton() {
        // The flow can move on only once a photo is uploaded.
        return saved;
    }

}
