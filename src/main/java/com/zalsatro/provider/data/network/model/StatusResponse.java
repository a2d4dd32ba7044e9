/*
 * Reply to a change of the driver's availability: under status, the resulting service status
 * (for example "active" or "offline") and which plate and service types to display.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("status")
    @Expose
    private ProviderStatus status;

    public ProviderStatus getStatus() {
        return status;
    }

    /**
     * The driver's service status as text, with the display details that go with it. Not the
     * model class Status, whose status is a boolean.
     */
    public static class ProviderStatus {

        @SerializedName("status")
        @Expose
        private String status;

        @SerializedName("services_display")
        @Expose
        private ServicesDisplay servicesDisplay;

        public ServicesDisplay getServicesDisplay() {
            return servicesDisplay;
        }

        public String getStatus() {
            return status;
        }

    }

    /**
     * Plate of the active vehicle and the service types it is enabled for.
     */
    public static class ServicesDisplay {

        @SerializedName("plate")
        @Expose
        private String plate;

        @SerializedName("types")
        @Expose
        private ServiceTypes types;

        public String getPlate() {
            return plate;
        }

        public ServiceTypes getTypes() {
            return types;
        }

    }

    /**
     * One flag per service type; a missing key reads as false.
     */
    public static class ServiceTypes {

        @SerializedName("basic")
        @Expose
        private boolean basic;

        @SerializedName("prime")
        @Expose
        private boolean prime;

        @SerializedName("go")
        @Expose
        private boolean go;

        @SerializedName("taxi")
        @Expose
        private boolean taxi;

        public boolean isBasic() {
            return basic;
        }

        public boolean isGo() {
            return go;
        }

        public boolean isPrime() {
            return prime;
        }

        public boolean isTaxi() {
            return taxi;
        }

    }

}
