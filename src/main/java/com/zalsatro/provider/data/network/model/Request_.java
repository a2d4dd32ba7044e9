/*
 * One trip request as the server sends it inside a trip list: ids, status, rider, pickup and
 * drop-off points, the estimated fare, the service type, an optional promocode and the payment
 * once the trip has been billed.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Request_ {

    /**
     * Integer rather than int: callers null-check it, store it boxed in a Serializable map and read
     * it back with an (Integer) cast.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("user_id")
    @Expose
    private int userId;

    @SerializedName("provider_id")
    @Expose
    private int providerId;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("for_other_rider")
    @Expose
    private boolean forOtherRider;

    @SerializedName("other_rider_name")
    @Expose
    private String otherRiderName;

    @SerializedName("other_rider_mobile")
    @Expose
    private String otherRiderMobile;

    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("s_latitude")
    @Expose
    private double sLatitude;

    @SerializedName("s_longitude")
    @Expose
    private double sLongitude;

    @SerializedName("s_address")
    @Expose
    private String sAddress;

    @SerializedName("d_latitude")
    @Expose
    private double dLatitude;

    @SerializedName("d_longitude")
    @Expose
    private double dLongitude;

    @SerializedName("d_address")
    @Expose
    private String dAddress;

    @SerializedName("service_required")
    @Expose
    private String serviceRequired;

    /**
     * Encoded polyline of the suggested route.
     */
    @SerializedName("route_key")
    @Expose
    private String routeKey;

    /**
     * "YES" when the trip is being tracked.
     */
    @SerializedName("is_track")
    @Expose
    private String isTrack;

    /**
     * Primitive double: callers cast it with (int) and compare it with 0, and a missing key reads
     * as 0.
     */
    @SerializedName("estimated_fare")
    @Expose
    private double estimatedFare;

    @SerializedName("assigned_at")
    @Expose
    private Date assignedAt;

    @SerializedName("service_type")
    @Expose
    private ServiceType serviceType;

    @SerializedName("promocode")
    @Expose
    private Promocode promocode;

    @SerializedName("payment")
    @Expose
    private Payment payment;

    public Date getAssignedAt() {
        return assignedAt;
    }

    public String getDAddress() {
        return dAddress;
    }

    public double getDLatitude() {
        return dLatitude;
    }

    public double getDLongitude() {
        return dLongitude;
    }

    public double getEstimatedFare() {
        return estimatedFare;
    }

    public Integer getId() {
        return id;
    }

    public String getIsTrack() {
        return isTrack;
    }

    public String getOtherRiderMobile() {
        return otherRiderMobile;
    }

    public String getOtherRiderName() {
        return otherRiderName;
    }

    public Payment getPayment() {
        return payment;
    }

    public Promocode getPromocode() {
        return promocode;
    }

    public int getProviderId() {
        return providerId;
    }

    public String getRouteKey() {
        return routeKey;
    }

    public String getSAddress() {
        return sAddress;
    }

    public double getSLatitude() {
        return sLatitude;
    }

    public double getSLongitude() {
        return sLongitude;
    }

    public String getServiceRequired() {
        return serviceRequired;
    }

    /**
     * Lower-case t in the getter name, as the callers spell it.
     */
    public ServiceType getServicetype() {
        return serviceType;
    }

    public String getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isForOtherRider() {
        return forOtherRider;
    }

    public void setPayment(Payment payment) {
        this.payment = payment;
    }

}
