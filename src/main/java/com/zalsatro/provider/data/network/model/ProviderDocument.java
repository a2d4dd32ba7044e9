/*
 * An identity document of the driver: its type code and its number.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProviderDocument {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("number")
    @Expose
    private String number;

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

}
