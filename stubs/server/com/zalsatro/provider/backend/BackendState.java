package com.zalsatro.provider.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * What the backend stand-in knows, in memory: drivers and their tokens, the app's settings and the
 * trips. Areas keep further state in their own Routes.
 */
public class BackendState {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    public final List<JsonObject> drivers = new ArrayList<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /**
     * The back office's settings: live_mode, launching_date, app_available, latest_version.
     */
    public final Map<String, String> settings = new HashMap<>();
    /**
     * Ride requests, in the JSON of the app's Request_ (id, provider_id, user_id, status, user,
     * s_latitude, s_longitude, s_address, d_*, estimated_fare, service_type {name}, payment ...),
     * plus otp (the rider's pick-up code), created_at, assigned_at, schedule_at, finished_at
     * ("yyyy-MM-dd HH:mm:ss") and cancelled_by ("NONE", "USER", "PROVIDER"). status goes SEARCHING,
     * ACCEPTED, ARRIVED, PICKEDUP, DROPPED, COMPLETED (or CANCELLED; SCHEDULED for a later ride).
     * From DROPPED on, payment holds the fare: total, payable (what the rider pays), provider_pay
     * (what the driver earns), commission, tip, distance, minute, payment_mode, payment_confirmed.
     */
    public final List<JsonObject> trips = new ArrayList<>();
    private int lastId = 0;

    public BackendState() {
        settings.put("live_mode", "1");
        settings.put("launching_date", format(new Date()));
        settings.put("app_available", "true");
        settings.put("latest_version", "44");
    }

    public synchronized int nextId() {
        return ++lastId;
    }

    public static String format(Date date) {
        synchronized (DATE_FORMAT) {
            return DATE_FORMAT.format(date);
        }
    }

    /**
     * A driver account, as registration makes it; its token signs it in.
     */
    public synchronized JsonObject addDriver(String firstName, String lastName, String countryCode, String mobile) {
        JsonObject driver = new JsonObject();
        driver.addProperty("id", nextId());
        driver.addProperty("first_name", firstName);
        driver.addProperty("last_name", lastName);
        driver.addProperty("country_code", countryCode);
        driver.addProperty("mobile", mobile);
        driver.addProperty("email", "");
        driver.addProperty("status", "onboarding");
        driver.addProperty("rating", "5.00");
        driver.addProperty("currency", "$");
        driver.addProperty("wallet_balance", 0);
        driver.add("service", new JsonArray());
        drivers.add(driver);
        return driver;
    }

    /**
     * The trips of a driver in one status.
     */
    public synchronized List<JsonObject> tripsOf(JsonObject driver, String status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject trip : trips)
            if (trip.get("provider_id").getAsInt() == driver.get("id").getAsInt()
                    && trip.get("status").getAsString().equals(status)) list.add(trip);
        return list;
    }

    /**
     * Asks the push service (the OneSignal stand-in) to send a notification to the driver's
     * device, the player id its sign-in sent as one_signal_player_id.
     */
    public void push(JsonObject driver, String title, String body, JsonObject data) {
        if (!driver.has("one_signal_player_id")) return;
        try {
            JSONObject notification = new JSONObject();
            notification.put("include_player_ids", new JSONArray().put(driver.get("one_signal_player_id").getAsString()));
            notification.put("headings", new JSONObject().put("en", title));
            notification.put("contents", new JSONObject().put("en", body));
            notification.put("data", new JSONObject(data.toString()));
            OneSignal.postNotification(notification);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized String tokenFor(JsonObject driver) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, driver.get("id").getAsInt());
        return token;
    }

    public synchronized JsonObject driverById(int id) {
        for (JsonObject driver : drivers)
            if (driver.get("id").getAsInt() == id) return driver;
        return null;
    }

    /**
     * The driver of "Bearer token" (phone sign-in) or "type token" (social sign-in).
     */
    public synchronized JsonObject driverByToken(String authorization) {
        if (authorization == null) return null;
        String token = authorization.substring(authorization.indexOf(' ') + 1);
        Integer id = tokens.get(token);
        return id == null ? null : driverById(id);
    }

    /**
     * The drivers' documents (DocumentsRoutes), in the JSON of the app's DocumentResponse: id,
     * provider_id, document_code (CR, DL, SOAT, OP_CARD, TARJETON), status ("assessing", "active",
     * "failed", "expired"), url, expires_at ("yyyy-MM-dd HH:mm:ss" or null) and, for CR,
     * owner_document_code, owner_document_id and service_number (the plate).
     */
    public final List<JsonObject> documents = new ArrayList<>();
}
