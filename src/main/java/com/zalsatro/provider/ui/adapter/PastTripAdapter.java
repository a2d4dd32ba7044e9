/*
 * RecyclerView adapter for past trips. Each row shows the amount paid or a cancelled label, a
 * formatted date, the distance and duration, the service name and a static map image. The trip's
 * cancelledBy value decides whether the row is shown as completed or as cancelled. Placeholders
 * fill in where payment, date or service type is missing. A tap passes the row's HistoryList to
 * the ClickListener the caller set, if one is set.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalsatro.provider.MvpApplication;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.HistoryList;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PastTripAdapter extends RecyclerView.Adapter<PastTripAdapter.MyViewHolder> {

    private List<HistoryList> list;
    private Context context;
    private NumberFormat numberFormat;
    private ClickListener clickListener;


    public PastTripAdapter(List<HistoryList> list, Context context) {
        this.list = list;
        this.context = context;
        numberFormat = MvpApplication.getNumberFormat();
    }

    /**
     * Upper-cases the first character and lower-cases the rest, so "Jan 05 03:07 PM" becomes "Jan
     * 05 03:07 pm"; null or empty input throws inside the try and comes back unchanged.
     */
    private String capitalize(String capString) {
        try {
            capString =
                    capString.substring(0, 1).toUpperCase() +
                            capString.substring(1).toLowerCase();
        } catch (Exception e) {
        }
        return capString;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * This swaps only the reference, so the caller must notify RecyclerView afterwards.
     */
    public void setList(List<HistoryList> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Date date = null;
        HistoryList historyList = list.get(position);
        // A null or "NONE" cancelledBy counts as a completed trip dated by its finish time; any
        // other value marks a cancellation dated by its creation time.
        if (historyList.getCancelledBy() == null || "NONE".equals(historyList.getCancelledBy())) {
            date = historyList.getFinishedAt();
            // Both branches set the color and the text because holders are recycled and would
            // otherwise keep the red cancelled style.
            holder.payable.setTextColor(context.getResources().getColor(R.color.colorPrimaryText));
            if (historyList.getPayment() != null) {
                // The payable amount is truncated to int and grouped for the locale, so the
                // currency key "USD" and a payable of 1234.56 in an English locale give "USD
                // $1,234".
                holder.payable.setText(String.format(context.getResources().getConfiguration().locale, "%s $%,d", SharedHelper.getKey(context, "currency"), (int) historyList.getPayment().getPayable()));
            } else {
                holder.payable.setText("-");
            }
        } else {
            date = historyList.getCreatedAt();
            holder.payable.setTextColor(context.getResources().getColor(R.color.red));
            holder.payable.setText(context.getString(R.string.cancelled));

        }
        if (date != null) {
            holder.finishedAt.setText(capitalize(new SimpleDateFormat("MMM dd hh:mm aa",
                    context.getResources().getConfiguration().locale).format(date)));
        } else {
            // Clears the date text a recycled row may still hold.
            holder.finishedAt.setText(null);
        }
        // Without payment the row reads "0.0 KM / 0 min"; minutes are truncated and distance
        // rounded to one decimal, so 12.34 km and 25.9 min give "12.3 KM / 25 min".
        double distance = 0.0;
        int minute = 0;
        if (historyList.getPayment() != null) {
            distance = historyList.getPayment().getDistance();
            minute = (int) historyList.getPayment().getMinute();
        }
        holder.tripInfo.setText(String.format(context.getResources().getConfiguration().locale
                , "%.1f KM / %s min", distance, minute));
        if (historyList.getServicetype() != null) {
            holder.lblServiceName.setText(historyList.getServicetype().getName().toUpperCase());
        } else {
            holder.lblServiceName.setText(null);
        }
        // The launcher background drawable stands in while the map loads and when the load fails.
        Glide.with(context)
                .load(historyList.getStaticMap())
                .apply(
                        RequestOptions.placeholderOf(R.drawable.ic_launcher_background)
                                .dontAnimate()
                                .error(R.drawable.ic_launcher_background)
                )
                .into(holder.staticMap);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_past_trip, parent, false);
        return new MyViewHolder(itemView);
    }

    public interface ClickListener {
        void redirectClick(HistoryList historyList);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemView;
        private TextView payable, tripInfo, finishedAt, lblServiceName;
        private ImageView staticMap;

        private MyViewHolder(View root) {
            super(root);
            itemView = root.findViewById(R.id.item_view);
            tripInfo = root.findViewById(R.id.trip_info);
            payable = root.findViewById(R.id.payable);
            lblServiceName = root.findViewById(R.id.lblServiceName);
            finishedAt = root.findViewById(R.id.finished_at);
            staticMap = root.findViewById(R.id.static_map);
            // The position is read at tap time, so it follows the adapter's current data.
            itemView.setOnClickListener(view -> onItemClicked(view));
        }

        private void onItemClicked(View view) {
            // A tap during a pending layout has no position (NO_POSITION) and opens nothing.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.redirectClick(list.get(getAdapterPosition()));
            }
        }
    }
}
