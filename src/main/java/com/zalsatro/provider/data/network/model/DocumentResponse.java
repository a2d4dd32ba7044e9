/*
 * Describes one document record read from JSON, holding its id, status, link, expiry and the
 * identity fields it belongs to. Several fields are named differently from their JSON keys, so the
 * SerializedName values, not the field names, decide what the server must send.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DocumentResponse {

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * The service_number key lands in plate, and owner_document_id lands in documentNumber.
     */
    @SerializedName("service_number")
    @Expose
    private String plate;

    @SerializedName("owner_document_id")
    @Expose
    private String documentNumber;

    /**
     * document_code is parsed into the enum, while owner_document_code stays a plain String, so
     * the two codes are checked in different ways.
     */
    @SerializedName("document_code")
    @Expose
    private DocumentCode documentCode;

    @SerializedName("owner_document_code")
    @Expose
    private String documentType;

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The mis_datos key fills registrationData.
     */
    @SerializedName("mis_datos")
    @Expose
    private String registrationData;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("expires_at")
    @Expose
    private Date expiresAt;

    public DocumentCode getDocumentCode() {
        return documentCode;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getDocumentType() {
        return documentType;
    }

    public Date getExpiresAt() {
        return expiresAt;
    }

    public int getId() {
        return id;
    }

    public String getPlate() {
        return plate;
    }

    public String getRegistrationData() {
        return registrationData;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setDocumentCode(DocumentCode documentCode) {
        this.documentCode = documentCode;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setExpiresAt(Date expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setRegistrationData(String registrationData) {
        this.registrationData = registrationData;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Gson matches these constants to the JSON string by exact name, so a code not listed here is
     * read as null rather than failing.
     */
    public enum DocumentCode {
        CC,
        CE,
        CR,
        DL,
        SOAT,
        TARJETON,
        OP_CARD
    }

}
