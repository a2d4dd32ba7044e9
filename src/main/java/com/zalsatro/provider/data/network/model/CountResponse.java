/*
 * A single count, such as the number of unseen inbox notifications.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountResponse {

    @SerializedName("count")
    @Expose
    private int count;

    public int getCount() {
        return count;
    }

}
