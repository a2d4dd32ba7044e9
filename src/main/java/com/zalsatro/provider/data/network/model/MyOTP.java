/*
 * Reply to a request for a login code: the code itself and, under otp_new, how long the driver
 * must wait before asking for another one.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyOTP {

    /**
     * Text, so a code with leading zeros keeps them; Gson also accepts a JSON number here.
     */
    @SerializedName("otp")
    @Expose
    private String otp;

    @SerializedName("otp_new")
    @Expose
    private OtpNew otpNew;

    public String getOtp() {
        return otp;
    }

    public OtpNew getOtpNew() {
        return otpNew;
    }

    /**
     * Resend timing in whole seconds; the remaining wait is secondsToWait minus elapsed.
     */
    public static class OtpNew {

        @SerializedName("seconds_to_wait")
        @Expose
        private int secondsToWait;

        @SerializedName("elapsed")
        @Expose
        private int elapsed;

        public int getElapsed() {
            return elapsed;
        }

        public int getSecondsToWait() {
            return secondsToWait;
        }

    }

}
