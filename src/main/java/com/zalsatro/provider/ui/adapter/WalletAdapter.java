/*
 * RecyclerView adapter for wallet passbook entries. Each row shows the entry's status with the
 * currency and amount, its creation date and its via text. Rows are read by position from a list
 * the adapter holds by reference.
 */
package com.zalsatro.provider.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatro.provider.MvpApplication;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.WalletPassbook;

import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.MyViewHolder> {

    private List<WalletPassbook> list;
    private Context context;
    private ClickListener clickListener;


    public WalletAdapter(List<WalletPassbook> list, Context context) {
        this.list = list;
        this.context = context;
        MvpApplication.getNumberFormat();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * This swaps only the reference, so the caller must notify RecyclerView to refresh the count
     * and rows.
     */
    public void setList(List<WalletPassbook> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WalletPassbook mWalletPassbook = list.get(position);
        // The text is the status, a space, then the value stored under the key currency in
        // SharedHelper joined to the amount with no space, e.g. "CREDITED $50" when the amount
        // prints as 50.
        holder.status.setText(mWalletPassbook.getStatus() + " " + SharedHelper.getKey(context, "currency") +
                mWalletPassbook.getAmount());
        // The created-at value is shown exactly as returned, with no date formatting here.
        holder.date.setText(mWalletPassbook.getCreatedAt());
        holder.description.setText(mWalletPassbook.getVia());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_wallet, parent, false);
        return new MyViewHolder(itemView);
    }

    public interface ClickListener {
        void openImage(WalletPassbook mWalletPassbook);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemView;
        private TextView status, date, description;
        private ImageView image;

        /**
         * The image view is not looked up, so image stays null, and itemView gets no listener.
         */
        private MyViewHolder(View root) {
            super(root);
            // Views are looked up once for each holder and reused across binds.
            itemView = root.findViewById(R.id.item_view);
            status = root.findViewById(R.id.status);
            date = root.findViewById(R.id.date);
            description = root.findViewById(R.id.description);
        }
    }
}
