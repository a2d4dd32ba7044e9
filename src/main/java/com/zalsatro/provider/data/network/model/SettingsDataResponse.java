/*
 * Server settings as a list of key/value pairs under data (for example live_mode and
 * launching_date), together with the server's current date.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class SettingsDataResponse {

    /**
     * Stays null when data is absent; the caller iterates it inside a catch-all.
     */
    @SerializedName("data")
    @Expose
    private List<SettingsResponse> settingsResponses = null;

    @SerializedName("date")
    @Expose
    private Date date;

    public Date getDate() {
        return date;
    }

    public List<SettingsResponse> getSettingsResponses() {
        return settingsResponses;
    }

    /**
     * One setting; the value is always text, for example "1" or "yyyy-MM-dd hh:mm:ss".
     */
    public static class SettingsResponse {

        @SerializedName("key")
        @Expose
        private String key;

        @SerializedName("value")
        @Expose
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

    }

}
