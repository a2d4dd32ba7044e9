/*
 * RecyclerView adapter that shows notification rows, each with a message text and an optional
 * image loaded through Glide. The adapter holds the list by reference and reads each row's item by
 * position when binding. A tap on a row's card passes that row's Notification to the ClickListener
 * the caller set, if one is set.
 */
package com.zalsatro.provider.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalsatro.provider.R;
import com.zalsatro.provider.data.network.model.Notification;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {


    private List<Notification> list;
    private Context context;
    private ClickListener clickListener;


    public NotificationAdapter(List<Notification> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * This only swaps the reference and does not notify RecyclerView, so the caller must call
     * notifyDataSetChanged or similar afterwards or the rows and count stay stale.
     */
    public void setList(List<Notification> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Notification mNotification = list.get(position);
        holder.description.setText(mNotification.getMessage());
        // Visibility is set on every bind because holders are recycled and must not keep the
        // previous row's state; a null image hides the view.
        holder.image.setVisibility(mNotification.getImage() == null ? View.GONE : View.VISIBLE);
        // The camera drawable shows while loading and when the load fails; dontAnimate skips the
        // crossfade, so recycled rows switch images at once.
        Glide.with(context)
                .load("" + mNotification.getImage())
                .apply(
                        RequestOptions.placeholderOf(R.drawable.ic_photo_camera)
                                .dontAnimate()
                                .error(R.drawable.ic_photo_camera)
                )
                .into(holder.image);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_notification, parent, false);
        return new MyViewHolder(itemView);
    }

    public interface ClickListener {
        void openImage(Notification mNotification);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView description;
        private CardView itemView;
        private ImageView image;

        private MyViewHolder(View root) {
            super(root);
            itemView = root.findViewById(R.id.item_view);
            description = root.findViewById(R.id.description);
            image = root.findViewById(R.id.image);
            // Taps are taken on the card found by item_view, not on the root; the position is read
            // at tap time rather than bind time, so it matches the current data after items move.
            itemView.setOnClickListener(view -> onItemClicked(view));
        }

        private void onItemClicked(View view) {
            // getAdapterPosition is NO_POSITION (-1) during a pending layout; such a tap opens
            // nothing.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.openImage(list.get(getAdapterPosition()));
            }
        }
    }
}
