/*
 * Reply of the summary screen: the driver's finished rides and what they earned, the scheduled and
 * the cancelled rides.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Summary {

    @SerializedName("rides")
    @Expose
    private int rides;

    @SerializedName("revenue")
    @Expose
    private double revenue;

    @SerializedName("scheduled")
    @Expose
    private int scheduled;

    @SerializedName("canceled")
    @Expose
    private int canceled;

    public int getRides() {
        return rides;
    }

    public double getRevenue() {
        return revenue;
    }

    public int getScheduled() {
        return scheduled;
    }

    public int getCanceled() {
        return canceled;
    }

}
