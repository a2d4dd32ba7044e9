/*
 * A person as the server describes them: the driver's own profile (name, contact, account type,
 * wallet, currency, rating, approval status, fleet, vehicle and services) and also the rider
 * inside a trip request, who is read through picture, rating and status.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class User {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * Driver's profile photo URL; null when none was uploaded.
     */
    @SerializedName("avatar")
    @Expose
    private String avatar;

    /**
     * Rider's photo URL, read when this object is the user of a trip request.
     */
    @SerializedName("picture")
    @Expose
    private String picture;

    @SerializedName("account_type")
    @Expose
    private String accountType;

    @SerializedName("wallet_balance")
    @Expose
    private double walletBalance;

    @SerializedName("wallet_message")
    @Expose
    private String walletMessage;

    @SerializedName("login_mins")
    @Expose
    private int loginMins;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("stripe_publishable_key")
    @Expose
    private String stripePublishableKey;

    /**
     * Kept as text: callers store it as a string and parse it with Float.parseFloat.
     */
    @SerializedName("rating")
    @Expose
    private String rating;

    /**
     * "approved" marks a verified account.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("emergency_contact2")
    @Expose
    private String emergencyContact2;

    @SerializedName("fleet")
    @Expose
    private Fleet fleet;

    @SerializedName("provider_vehicle")
    @Expose
    private ProviderVehicle providerVehicle;

    /**
     * Service types the driver offers. It stays null when the key is absent, and callers call
     * isEmpty() on it without a null check.
     */
    @SerializedName("service")
    @Expose
    private List<ServiceType> service = null;

    public String getAccountType() {
        return accountType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public String getEmergencyContact2() {
        return emergencyContact2;
    }

    public String getFirstName() {
        return firstName;
    }

    public Fleet getFleet() {
        return fleet;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public int getLoginMins() {
        return loginMins;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPicture() {
        return picture;
    }

    public ProviderVehicle getProviderVehicle() {
        return providerVehicle;
    }

    public String getRating() {
        return rating;
    }

    public List<ServiceType> getService() {
        return service;
    }

    public String getStatus() {
        return status;
    }

    public String getStripePublishableKey() {
        return stripePublishableKey;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public String getWalletMessage() {
        return walletMessage;
    }

    /**
     * The fleet vehicle the driver is currently assigned to.
     */
    public static class ProviderVehicle {

        @SerializedName("fleet_vehicle_id")
        @Expose
        private int fleetVehicleId;

        public int getFleetVehicleId() {
            return fleetVehicleId;
        }

    }

}
