/*
 * Holds an earnings summary for a date range read from JSON: start and end as Date and as text,
 * trip and connection counts, and a breakdown of totals for tips, bonus, commission, coupons, cash
 * and card. Gson fills every annotated field; previousBalance is the exception, described at its
 * declaration. The nested Type enum lists period names and is not used by this class's own fields.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Earnings {

    @SerializedName("endDate")
    @Expose
    private Date endDate;
    @SerializedName("endDateInText")
    @Expose
    private String endDateInText;
    /**
     * Primitive int and float fields keep 0 when their keys are missing, so an absent total reads
     * the same as a real zero.
     */
    @SerializedName("previousWeekCount")
    @Expose
    private int previousWeekCount;
    /**
     * previousBalance has neither annotation, so Gson matches it to a key named previousBalance
     * only when it is not excluding unexposed fields; otherwise only setPreviousBalance gives it a
     * value. It is an int while the other money figures are floats.
     */
    private int previousBalance;
    @SerializedName("startDate")
    @Expose
    private Date startDate;
    @SerializedName("startDateInText")
    @Expose
    private String startDateInText;
    /**
     * Money amounts are floats, so sums of them can carry binary rounding error; for example 0.1f
     * added ten times gives 1.0000001f, not exactly 1.0f.
     */
    @SerializedName("tip")
    @Expose
    private float tip;
    @SerializedName("total")
    @Expose
    private float total;
    @SerializedName("totalBonus")
    @Expose
    private float totalBonus;
    /**
     * The JSON key keeps the spelling totalComission while the field name differs, so renaming the
     * field is harmless but the key string must match the server.
     */
    @SerializedName("totalComission")
    @Expose
    private float totalCommission;
    /**
     * The totalDiscountsInCoupons key fills totalCoupons.
     */
    @SerializedName("totalDiscountsInCoupons")
    @Expose
    private float totalCoupons;
    @SerializedName("totalEarnings")
    @Expose
    private float totalEarnings;
    @SerializedName("totalEarningsInCash")
    @Expose
    private float totalEarningsInCash;
    @SerializedName("totalEarningsInCreditCard")
    @Expose
    private float totalEarningsInCreditCard;
    @SerializedName("totalMinutesConnected")
    @Expose
    private int totalMinutesConnected;
    @SerializedName("tripsCount")
    @Expose
    private int tripsCount;

    public Date getEndDate() {
        return endDate;
    }

    public String getEndDateInText() {
        return endDateInText;
    }

    public int getPreviousBalance() {
        return previousBalance;
    }

    public int getPreviousWeekCount() {
        return previousWeekCount;
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getStartDateInText() {
        return startDateInText;
    }

    public float getTip() {
        return tip;
    }

    public float getTotal() {
        return total;
    }

    public float getTotalBonus() {
        return totalBonus;
    }

    public float getTotalCommission() {
        return totalCommission;
    }

    public float getTotalCoupons() {
        return totalCoupons;
    }

    public float getTotalEarnings() {
        return totalEarnings;
    }

    public float getTotalEarningsInCash() {
        return totalEarningsInCash;
    }

    public float getTotalEarningsInCreditCard() {
        return totalEarningsInCreditCard;
    }

    public int getTotalMinutesConnected() {
        return totalMinutesConnected;
    }

    public int getTripsCount() {
        return tripsCount;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setEndDateInText(String endDateInText) {
        this.endDateInText = endDateInText;
    }

    public void setPreviousBalance(int previousBalance) {
        this.previousBalance = previousBalance;
    }

    public void setPreviousWeekCount(int previousWeekCount) {
        this.previousWeekCount = previousWeekCount;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setStartDateInText(String startDateInText) {
        this.startDateInText = startDateInText;
    }

    public void setTip(float tip) {
        this.tip = tip;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setTotalBonus(float totalBonus) {
        this.totalBonus = totalBonus;
    }

    public void setTotalCommission(float totalCommission) {
        this.totalCommission = totalCommission;
    }

    public void setTotalCoupons(float totalCoupons) {
        this.totalCoupons = totalCoupons;
    }

    public void setTotalEarnings(float totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public void setTotalEarningsInCash(float totalEarningsInCash) {
        this.totalEarningsInCash = totalEarningsInCash;
    }

    public void setTotalEarningsInCreditCard(float totalEarningsInCreditCard) {
        this.totalEarningsInCreditCard = totalEarningsInCreditCard;
    }

    public void setTotalMinutesConnected(int totalMinutesConnected) {
        this.totalMinutesConnected = totalMinutesConnected;
    }

    public void setTripsCount(int tripsCount) {
        this.tripsCount = tripsCount;
    }

    /**
     * Constant names are lowercase with underscores, so name() returns these exact strings, for
     * example current_week_by_days.
     */
    public enum Type {
        today,
        current_week,
        previous_week,
        current_week_by_days
    }

}
