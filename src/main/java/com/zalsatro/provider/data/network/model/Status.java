/*
 * A bare yes/no reply, for example whether a mobile number is already registered; also the reply
 * to deleting a bank account, where it is not read.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    @SerializedName("status")
    @Expose
    private boolean status;

    public boolean getStatus() {
        return status;
    }

}
