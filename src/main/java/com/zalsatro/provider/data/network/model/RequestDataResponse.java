/*
 * The driver's requests for money from the wallet (payouts), newest first.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestDataResponse {

    @SerializedName("data")
    @Expose
    private List<RequestedData> data = null;

    public List<RequestedData> getData() {
        return data;
    }

    /**
     * One request: its amount, status ("PENDING" until the back office pays it, then "APPROVED")
     * and creation time as text.
     */
    public static class RequestedData {

        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("amount")
        @Expose
        private double amount;

        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("created_at")
        @Expose
        private String createdAt;

        public int getId() {
            return id;
        }

        public double getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }

}
