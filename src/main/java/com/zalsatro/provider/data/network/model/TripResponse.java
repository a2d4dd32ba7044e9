/*
 * The driver's current state: service status (for example "active" or "offline"), account status
 * (for example "approved", "onboarding" or "banned"), whether the first onboarding filter was
 * passed, the server's current time and the open trip requests, newest first.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class TripResponse {

    @SerializedName("service_status")
    @Expose
    private String serviceStatus;

    @SerializedName("account_status")
    @Expose
    private String accountStatus;

    @SerializedName("first_filter_passed")
    @Expose
    private boolean firstFilterPassed;

    @SerializedName("now")
    @Expose
    private Date now;

    /**
     * Stays null when the key is absent; callers call isEmpty() on it without a null check, so the
     * server should send an empty list rather than omit it.
     */
    @SerializedName("requests")
    @Expose
    private List<Request_> requests = null;

    public String getAccountStatus() {
        return accountStatus;
    }

    public Date getNow() {
        return now;
    }

    public List<Request_> getRequests() {
        return requests;
    }

    public String getServiceStatus() {
        return serviceStatus;
    }

    public boolean isFirstFilterPassed() {
        return firstFilterPassed;
    }

}
