/*
 * Unwraps the data key of the current-trip reply into one TripResponse, which stays null when
 * data is absent.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripDataResponse {

    @SerializedName("data")
    @Expose
    private TripResponse tripResponse;

    public TripResponse getTripResponse() {
        return tripResponse;
    }

}
