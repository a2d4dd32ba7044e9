/*
 * Unwraps a JSON envelope whose single data key holds an AppAvailableResponse, which Gson places
 * in the one field; a missing data key leaves it null.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppAvailableDataResponse {

    @SerializedName("data")
    @Expose
    private AppAvailableResponse appAvailableResponse;

    public AppAvailableResponse getAppAvailableResponse() {
        return appAvailableResponse;
    }

    public void setAppAvailableResponse(AppAvailableResponse appAvailableResponse) {
        this.appAvailableResponse = appAvailableResponse;
    }

}
