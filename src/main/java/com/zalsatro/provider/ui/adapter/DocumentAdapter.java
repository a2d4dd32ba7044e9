/*
 * Shows one row per required document with its name, a status and either the photo picked on this
 * device or the server's copy. A tap opens the EasyImage chooser with the row's position as its
 * type, so the picking screen can hand the file back through setImage for that row. Picked files
 * are kept in images, keyed by the enum name of the document code. getImages exposes that map for
 * the upload, and getStatus and onBindViewHolder check it before the server data.
 */
package com.zalsatro.provider.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalsatro.provider.R;
import com.zalsatro.provider.data.network.model.DocumentResponse;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Rows of the documents the account needs: name, status and photo. Tapping a row opens the
 * picker with the row's position as its type; setImage keeps the picked photo by document code
 * until the upload.
 */
public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.MyViewHolder> {

    private Activity activity;
    private List<DocumentResponse> list;
    /**
     * The LinkedHashMap keeps entries in the order photos were picked. There is one entry per
     * code, so picking again for the same document replaces the earlier file.
     */
    private Map<String, File> images = new LinkedHashMap<>();

    public DocumentAdapter(Activity activity, List<DocumentResponse> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * This returns the live map, so anything the caller changes shows in the rows on their next
     * bind.
     */
    public Map<String, File> getImages() {
        return images;
    }

    /**
     * position must be a valid index into list. Only that row is rebound, which updates its status
     * and image.
     */
    public void setImage(int position, File file) {
        images.put(list.get(position).getDocumentCode().name(), file);
        notifyItemChanged(position);
    }

    /**
     * Any code not named in a case falls to the default and gets the identity-document name.
     */
    private int getName(DocumentResponse.DocumentCode code) {
        switch (code) {
            case DL:
                return R.string.document_name_licence;
            case CR:
                return R.string.document_name_property_card;
            case SOAT:
                return R.string.document_name_soat;
            case OP_CARD:
                return R.string.document_name_operation_card;
            case TARJETON:
                return R.string.document_name_tarjeton;
            default:
                return R.string.document_name_identity;
        }
    }

    /**
     * A picked photo not yet sent shows as ready; else the server's status, null meaning missing.
     */
    private int getStatus(DocumentResponse document) {
        // A picked photo outranks the server status. Example: a document the server marks "failed"
        // shows as ready once a new photo is picked.
        if (images.containsKey(document.getDocumentCode().name())) return R.string.document_status_ready;
        if (document.getStatus() == null) return R.string.document_status_missing;
        // The matches ignore case, so "ACTIVE" and "Active" both count as active. Any other
        // non-null value falls through to sent.
        if ("active".equalsIgnoreCase(document.getStatus())) return R.string.document_status_active;
        if ("failed".equalsIgnoreCase(document.getStatus())) return R.string.document_status_failed;
        if ("expired".equalsIgnoreCase(document.getStatus())) return R.string.document_status_expired;
        return R.string.document_status_sent;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DocumentResponse document = list.get(position);
        holder.name.setText(getName(document.getDocumentCode()));
        holder.status.setText(getStatus(document));
        File image = images.get(document.getDocumentCode().name());
        // A local file is preferred over the URL. The placeholder shows both while loading and on
        // error, so a missing URL or a failed load ends on the placeholder drawable.
        Glide.with(activity)
                .load(image != null ? image : document.getUrl())
                .apply(RequestOptions.placeholderOf(R.drawable.document_placeholder).dontAnimate().error(R.drawable.document_placeholder))
                .into(holder.image);
        // The position is read when the row is tapped, not when it was bound, so the type still
        // matches the row if rows moved since binding.
        holder.itemView.setOnClickListener(view -> EasyImage.openChooserWithGallery(activity, "", holder.getAdapterPosition()));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_document, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * The holder looks up its three views once at creation, so binding a row does not search the
     * layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView name, status;
        private ImageView image;

        private MyViewHolder(View root) {
            super(root);
            name = root.findViewById(R.id.name);
            status = root.findViewById(R.id.status);
            image = root.findViewById(R.id.image);
        }
    }
}
