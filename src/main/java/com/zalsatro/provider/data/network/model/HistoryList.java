/*
 * One past trip in the trip history: its id, who cancelled it ("NONE" when completed), when it
 * was created and finished, its payment, service type and a static map image URL.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class HistoryList {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("cancelled_by")
    @Expose
    private String cancelledBy;

    @SerializedName("created_at")
    @Expose
    private Date createdAt;

    @SerializedName("finished_at")
    @Expose
    private Date finishedAt;

    @SerializedName("payment")
    @Expose
    private Payment payment;

    @SerializedName("service_type")
    @Expose
    private ServiceType serviceType;

    @SerializedName("static_map")
    @Expose
    private String staticMap;

    public int getId() {
        return id;
    }

    public String getCancelledBy() {
        return cancelledBy;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getFinishedAt() {
        return finishedAt;
    }

    public Payment getPayment() {
        return payment;
    }

    /**
     * Lower-case t in the getter name, as the callers spell it.
     */
    public ServiceType getServicetype() {
        return serviceType;
    }

    public String getStaticMap() {
        return staticMap;
    }

}
