/*
 * Holds the latest published app version code, compared with the installed version code.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateResponse {

    @SerializedName("latest_version")
    @Expose
    private int latestVersion;

    public int getLatestVersion() {
        return latestVersion;
    }

}
