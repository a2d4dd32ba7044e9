/*
 * Fare breakdown of one trip: every charge, discount and payout as a double, the distance and
 * minutes travelled, how the rider pays and whether the driver has confirmed the payment.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * For example "CASH", "DAVIPLATA" or "NEQUI".
     */
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;

    @SerializedName("payment_confirmed")
    @Expose
    private boolean paymentConfirmed;

    /**
     * Amounts are primitive doubles because the screens cast them with (int); a missing key reads
     * as 0.
     */
    @SerializedName("base_fare")
    @Expose
    private double baseFare;

    @SerializedName("minimum_fare")
    @Expose
    private double minimumFare;

    @SerializedName("night_fare")
    @Expose
    private double nightFare;

    @SerializedName("airport_fare")
    @Expose
    private double airportFare;

    @SerializedName("cancellation_fare")
    @Expose
    private double cancellationFare;

    @SerializedName("toll_fare")
    @Expose
    private double tollFare;

    @SerializedName("door_to_door")
    @Expose
    private double doorToDoor;

    @SerializedName("total")
    @Expose
    private double total;

    @SerializedName("discount")
    @Expose
    private double discount;

    @SerializedName("mat_percentage")
    @Expose
    private double matPercentage;

    @SerializedName("mat_total")
    @Expose
    private double matTotal;

    @SerializedName("bonus")
    @Expose
    private double bonus;

    @SerializedName("tip")
    @Expose
    private double tip;

    @SerializedName("payable")
    @Expose
    private double payable;

    @SerializedName("provider_pay")
    @Expose
    private double providerPay;

    /**
     * Kilometres travelled.
     */
    @SerializedName("distance")
    @Expose
    private double distance;

    /**
     * Minutes travelled; may carry a fraction, which the trip list truncates.
     */
    @SerializedName("minute")
    @Expose
    private double minute;

    public double getAirportFare() {
        return airportFare;
    }

    public double getBaseFare() {
        return baseFare;
    }

    public double getBonus() {
        return bonus;
    }

    public double getCancellationFare() {
        return cancellationFare;
    }

    public double getDiscount() {
        return discount;
    }

    public double getDistance() {
        return distance;
    }

    public double getDoorToDoor() {
        return doorToDoor;
    }

    public int getId() {
        return id;
    }

    public double getMatPercentage() {
        return matPercentage;
    }

    public double getMatTotal() {
        return matTotal;
    }

    public double getMinimumFare() {
        return minimumFare;
    }

    public double getMinute() {
        return minute;
    }

    public double getNightFare() {
        return nightFare;
    }

    public double getPayable() {
        return payable;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public double getProviderPay() {
        return providerPay;
    }

    public double getTip() {
        return tip;
    }

    public double getTollFare() {
        return tollFare;
    }

    public double getTotal() {
        return total;
    }

    public boolean isPaymentConfirmed() {
        return paymentConfirmed;
    }

}
