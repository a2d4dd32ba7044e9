/*
 * Unwraps the data key of the latest-version reply into one UpdateResponse, which stays null when
 * data is absent.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateDataResponse {

    @SerializedName("data")
    @Expose
    private UpdateResponse updateResponse;

    public UpdateResponse getUpdateResponse() {
        return updateResponse;
    }

}
