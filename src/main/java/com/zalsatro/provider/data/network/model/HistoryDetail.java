/*
 * Detail of one past trip for its invoice: id, finish time, fare breakdown and the promocode used,
 * if any.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class HistoryDetail {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("finished_at")
    @Expose
    private Date finishedAt;

    @SerializedName("payment")
    @Expose
    private Payment payment;

    @SerializedName("promocode")
    @Expose
    private Promocode promocode;

    public Date getFinishedAt() {
        return finishedAt;
    }

    public int getId() {
        return id;
    }

    public Payment getPayment() {
        return payment;
    }

    public Promocode getPromocode() {
        return promocode;
    }

}
