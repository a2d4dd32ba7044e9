/*
 * Says whether the app is available for use; a missing key reads as false.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppAvailableResponse {

    @SerializedName("available")
    @Expose
    private boolean available;

    public boolean isAvailable() {
        return available;
    }

}
