/*
 * Wraps a list of Ride entries together with the rides_count number and a target string, all
 * filled by Gson from the matching JSON keys.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarningsList {

    @SerializedName("rides")
    @Expose
    private List<Ride> rides = null;

    /**
     * ridesCount is an Integer, so it is null rather than 0 when the key is missing, and unboxing
     * it directly would throw NullPointerException.
     */
    @SerializedName("rides_count")
    @Expose
    private Integer ridesCount;

    @SerializedName("target")
    @Expose
    private String target;

    public List<Ride> getRides() {
        return rides;
    }

    public Integer getRidesCount() {
        return ridesCount;
    }

    public String getTarget() {
        return target;
    }

    public void setRides(List<Ride> rides) {
        this.rides = rides;
    }

    public void setRidesCount(Integer ridesCount) {
        this.ridesCount = ridesCount;
    }

    public void setTarget(String target) {
        this.target = target;
    }

}
