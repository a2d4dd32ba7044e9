/*
 * Trip analytics helper with one lazily created instance and one method per trip action. Each
 * method passes an event name plus alternating keys and values to logEvent, which formats them
 * into a single line. Button events carry the status change and the driver's position. Success
 * events carry the new status, with fares added for a drop. Error events carry the server's
 * message.
 */
package com.zalsatro.provider.common;

import android.util.Log;

/**
 * Records the driver's actions on a trip as analytics events. The analytics service itself is not
 * part of this build: the events go to the log under the tag "Analytics".
 */
public class FirebaseAnalyticsEventHelper {

    private static FirebaseAnalyticsEventHelper instance;

    /**
     * synchronized so that two threads cannot both see null and create two instances.
     */
    public static synchronized FirebaseAnalyticsEventHelper getInstance() {
        if (instance == null) instance = new FirebaseAnalyticsEventHelper();
        return instance;
    }

    /**
     * params alternate key and value, e.g. ("trip_id", 42) after "picked_up_button" gives
     * "picked_up_button trip_id=42".
     */
    private void logEvent(String name, Object... params) {
        StringBuilder event = new StringBuilder(name);
        // Stops at the last complete pair, so an odd trailing argument is dropped; null values
        // print as "null".
        for (int i = 0; i + 1 < params.length; i += 2)
            event.append(' ').append(params[i]).append('=').append(params[i + 1]);
        Log.i("Analytics", event.toString());
    }

    public void logDriverStatus(String userId, String status) {
        logEvent("driver_status", "user_id", userId, "status", status);
    }

    public void logPickedUpButton(Integer tripId) {
        logEvent("picked_up_button", "trip_id", tripId);
    }

    /**
     * Coordinates arrive as strings and are written exactly as given.
     */
    public void logArrived(String currentStatus, String nextStatus, Integer tripId, String latitude, String longitude) {
        logEvent("arrived_button", "current_status", currentStatus, "next_status", nextStatus,
                "trip_id", tripId, "latitude", latitude, "longitude", longitude);
    }

    public void logDropButton(String currentStatus, String nextStatus, Integer tripId, String latitude, String longitude) {
        logEvent("drop_button", "current_status", currentStatus, "next_status", nextStatus,
                "trip_id", tripId, "latitude", latitude, "longitude", longitude);
    }

    public void logVerifyOTPButton(String currentStatus, String nextStatus, Integer tripId, String otp, String latitude, String longitude) {
        logEvent("verify_otp_button", "current_status", currentStatus, "next_status", nextStatus,
                "trip_id", tripId, "otp", otp, "latitude", latitude, "longitude", longitude);
    }

    public void logArrivedSuccess(Integer tripId, String status) {
        logEvent("arrived_success", "trip_id", tripId, "status", status);
    }

    public void logVerifyOTPSuccess(Integer tripId, String status) {
        logEvent("verify_otp_success", "trip_id", tripId, "status", status);
    }

    /**
     * original_fare may be null and then prints as "null"; total_fare is boxed from the double.
     */
    public void logDropSuccess(Integer tripId, String status, Double originalFare, double totalFare) {
        logEvent("drop_success", "trip_id", tripId, "status", status,
                "original_fare", originalFare, "total_fare", totalFare);
    }

    public void logArrivedError(String message, Integer tripId) {
        logEvent("arrived_error", "message", message, "trip_id", tripId);
    }

    public void logVerifyOTPError(String message, Integer tripId) {
        logEvent("verify_otp_error", "message", message, "trip_id", tripId);
    }

    public void logDropError(String message, Integer tripId) {
        logEvent("drop_error", "message", message, "trip_id", tripId);
    }
}
