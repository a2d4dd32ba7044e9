/*
 * Unwraps the data key of the trip-history reply into a list of past trips, which stays null when
 * data is absent.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyTripsResponse {

    @SerializedName("data")
    @Expose
    private List<HistoryList> historyList = null;

    public List<HistoryList> getHistoryList() {
        return historyList;
    }

}
