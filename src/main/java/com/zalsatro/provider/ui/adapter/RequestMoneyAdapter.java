/*
 * Draws one row per money request from a list that the caller owns and changes, so the caller must
 * notify the adapter after editing it. Tapping a row's cancel passes that request to the
 * ClickListener. The adapter never removes rows itself; the list changes only when the caller
 * refills it.
 */
package com.zalsatro.provider.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.RequestDataResponse.RequestedData;

import java.util.List;

/**
 * Rows of the driver's money requests: amount, status and date; a pending one can be withdrawn.
 */
public class RequestMoneyAdapter extends RecyclerView.Adapter<RequestMoneyAdapter.MyViewHolder> {

    private List<RequestedData> list;
    private Context context;
    private ClickListener clickListener;

    public RequestMoneyAdapter(List<RequestedData> list, Context context, ClickListener clickListener) {
        this.list = list;
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        RequestedData request = list.get(position);
        // The amount is shown in its plain string form after the stored currency symbol, with no
        // number formatting.
        holder.amount.setText(SharedHelper.getKey(context, "currency") + request.getAmount());
        holder.status.setText(request.getStatus());
        holder.date.setText(request.getCreatedAt());
        // The match is exact and case-sensitive: only "PENDING" shows the cancel control, so
        // "pending" would hide it.
        holder.cancel.setVisibility("PENDING".equals(request.getStatus()) ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so a recycled holder always reports the request
        // it currently shows.
        holder.cancel.setOnClickListener(v -> clickListener.onRemove(request));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_request_money, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Withdrawing belongs to the implementer, which gets the whole request object and uses
     * whichever of its fields it needs.
     */
    public interface ClickListener {
        void onRemove(RequestedData request);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView amount, status, date, cancel;

        private MyViewHolder(View root) {
            super(root);
            amount = root.findViewById(R.id.request_amount);
            status = root.findViewById(R.id.request_status);
            date = root.findViewById(R.id.request_date);
            cancel = root.findViewById(R.id.request_cancel);
        }
    }
}
