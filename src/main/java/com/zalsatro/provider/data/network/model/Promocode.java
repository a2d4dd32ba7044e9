/*
 * A promocode applied to a trip: the discount it grants and its category (for example
 * "influencer").
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Promocode {

    @SerializedName("discount")
    @Expose
    private double discount;

    @SerializedName("category")
    @Expose
    private String category;

    public String getCategory() {
        return category;
    }

    public double getDiscount() {
        return discount;
    }

}
