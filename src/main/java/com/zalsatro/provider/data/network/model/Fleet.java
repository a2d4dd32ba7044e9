/*
 * The fleet a driver belongs to; only its id is read.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Fleet {

    @SerializedName("id")
    @Expose
    private int id;

    public int getId() {
        return id;
    }

}
