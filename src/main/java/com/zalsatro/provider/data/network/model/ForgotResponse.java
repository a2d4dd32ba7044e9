/*
 * Carries a reply made of a Provider object under the provider key and a text message; either one
 * is null when its key is missing.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotResponse {

    @SerializedName("provider")
    @Expose
    private Provider provider;

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }
}
