/*
 * One wallet movement: its status (for example "CREDITED"), amount, creation time as text and
 * the channel it came through.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WalletPassbook {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("amount")
    @Expose
    private double amount;

    /**
     * Kept as the server's text, since it is shown as is.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    @SerializedName("via")
    @Expose
    private String via;

    public double getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getStatus() {
        return status;
    }

    public String getVia() {
        return via;
    }

}
