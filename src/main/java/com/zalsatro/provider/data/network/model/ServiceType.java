/*
 * A service type (for example "Taxi") as attached to a trip, a past trip or a vehicle; only its
 * display name is read.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceType {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

}
