/*
 * Reply to an instant-ride fare estimate: the estimated fare, the code the rider must give and
 * the rider the trip will be created for.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPResponse {

    @SerializedName("estimated_fare")
    @Expose
    private double estimatedFare;

    /**
     * Text, so a code with leading zeros keeps them; Gson also accepts a JSON number here.
     */
    @SerializedName("otp")
    @Expose
    private String otp;

    @SerializedName("user")
    @Expose
    private User user;

    public double getEstimatedFare() {
        return estimatedFare;
    }

    public String getOtp() {
        return otp;
    }

    public User getUser() {
        return user;
    }

}
