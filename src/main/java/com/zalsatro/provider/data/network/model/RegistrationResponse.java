/*
 * Reply to a verified login code: under registration, the driver's id, a session token, the
 * identity documents on file and the provider record holding the emergency contacts.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegistrationResponse {

    @SerializedName("registration")
    @Expose
    private Registration registration;

    public Registration getRegistration() {
        return registration;
    }

    /**
     * The registered driver. documents and registrationProvider stay null when their keys are
     * absent; the caller reads the contacts only when at least one document exists.
     */
    public static class Registration {

        @SerializedName("provider_id")
        @Expose
        private int providerId;

        @SerializedName("token")
        @Expose
        private String token;

        @SerializedName("documents")
        @Expose
        private List<ProviderDocument> documents = null;

        @SerializedName("registration_provider")
        @Expose
        private Provider registrationProvider;

        public List<ProviderDocument> getDocuments() {
            return documents;
        }

        public int getProviderId() {
            return providerId;
        }

        public Provider getRegistrationProvider() {
            return registrationProvider;
        }

        public String getToken() {
            return token;
        }

    }

}
