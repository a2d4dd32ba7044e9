/*
 * A driver record as nested in other replies (registration, password reset); only the two
 * emergency contacts are read, each stored as "<dial code> <number>".
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Provider {

    @SerializedName("emergency_contact1")
    @Expose
    private String emergencyContact1;

    @SerializedName("emergency_contact2")
    @Expose
    private String emergencyContact2;

    public String getEmergencyContact1() {
        return emergencyContact1;
    }

    public String getEmergencyContact2() {
        return emergencyContact2;
    }

}
