/*
 * Shows the documents the account needs and uploads the photos chosen for them. initView asks the
 * presenter for the list, and the presenter answers through onSuccess with a ready adapter, which
 * this screen keeps and shows. A photo from the picker returns through onActivityResult and is
 * handed to the adapter for the row it was started from. Submit turns the adapter's stored images
 * into multipart parts and passes them to the presenter.
 */
package com.zalsatro.provider.ui.activity.document;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.ui.adapter.DocumentAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Lists the documents the account needs with their status; a photo picked for a row is uploaded
 * with the others on submit, one multipart part per document code.
 */
public class DocumentActivity extends BaseActivity implements DocumentIView {

    @BindView(R.id.document_rv)
    RecyclerView documentRv;

    /**
     * Attached in initView before any request is made, so the presenter's answers reach this view.
     */
    private DocumentIPresenter<DocumentActivity> presenter = new DocumentPresenter<>();
    /**
     * Stays null until the presenter's first onSuccess; submit checks for that, so a tap before
     * the list loads only shows the choose-photo message.
     */
    private DocumentAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_document;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        setToolbarTitle(R.string.document_title);
        documentRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts loading the list; the ready adapter arrives in onSuccess.
        presenter.documents();
    }

    @Override
    public void onSuccess(DocumentAdapter adapter) {
        this.adapter = adapter;
        documentRv.setAdapter(adapter);
    }

    /**
     * The adapter passes the row's position as the picker's type, so the photo goes back to it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage reads the picker's result and reports it through the callback below.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                // Only the first of the picked files is used for the row.
                adapter.setImage(type, imageFiles.get(0));
            }
        });
    }

    @OnClick(R.id.submit)
    public void onViewClicked(View view) {
        // Each stored image becomes one form part named by its map key, with the file's own name
        // and an image/jpeg body; for example, photos on two rows give two parts.
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (adapter != null) {
            for (Map.Entry<String, File> image : adapter.getImages().entrySet()) {
                parts.add(MultipartBody.Part.createFormData(image.getKey(), image.getValue().getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), image.getValue())));
            }
        }
        // A multipart request needs at least one part.
        if (parts.isEmpty()) {
            Toast.makeText(this, R.string.document_choose_photo, Toast.LENGTH_SHORT).show();
            return;
        }
        // Overload that sends the parts; the call without arguments in initView only loads the
        // list.
        presenter.documents(parts);
    }
}
