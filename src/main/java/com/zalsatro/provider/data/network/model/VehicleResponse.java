/*
 * One vehicle service entry of the driver: ids of the service and of the vehicle's document, the
 * service type, whether it is available and approved, and the vehicle's brand, line, year and
 * plate. A vehicle offering several service types appears once per type with the same
 * document_id.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleResponse {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("document_id")
    @Expose
    private int documentId;

    @SerializedName("service_type")
    @Expose
    private ServiceType serviceType;

    @SerializedName("available")
    @Expose
    private boolean available;

    @SerializedName("approved")
    @Expose
    private boolean approved;

    @SerializedName("brand")
    @Expose
    private String brand;

    @SerializedName("line")
    @Expose
    private String line;

    @SerializedName("year")
    @Expose
    private String year;

    @SerializedName("plate")
    @Expose
    private String plate;

    public String getBrand() {
        return brand;
    }

    public int getDocumentId() {
        return documentId;
    }

    public int getId() {
        return id;
    }

    public String getLine() {
        return line;
    }

    public String getPlate() {
        return plate;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public String getYear() {
        return year;
    }

    public boolean isApproved() {
        return approved;
    }

    public boolean isAvailable() {
        return available;
    }

}
