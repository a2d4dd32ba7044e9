/*
 * Unwraps the data key of a JSON reply into one Earnings object, which stays null when data is
 * absent.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarningsResponse {

    @SerializedName("data")
    @Expose
    private Earnings earnings;

    public Earnings getEarnings() {
        return earnings;
    }

    public void setEarnings(Earnings earnings) {
        this.earnings = earnings;
    }

}
