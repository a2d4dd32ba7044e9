/*
 * Ride requests, from the rider's request to the driver's rating, and the street-hail (instant)
 * rides. A request moves SEARCHING -> ACCEPTED (-> STARTED, on the way) -> ARRIVED -> PICKEDUP ->
 * DROPPED -> COMPLETED as the driver acts; the driver's trip poll shows it until the driver has
 * rated the rider.
 *
 * Rider calls of its own:
 *   POST /rider/requests   {"user": {"first_name", "last_name", "mobile", "picture"}, "s_latitude",
 *        "s_longitude", "s_address", "d_latitude", "d_longitude", "d_address", "estimated_fare",
 *        "service_type": "Taxi" or another name, "payment_mode": "CASH" / "NEQUI" / "DAVIPLATA",
 *        optional "provider_id", optional "schedule_at" ("yyyy-MM-dd HH:mm:ss": a SCHEDULED ride)}
 *        offers the ride to that driver, else to the first driver online; answers the request,
 *        with "otp", the code the rider gives at pick-up.
 *   POST /rider/requests/{id}/cancel   the rider cancels.
 *   POST /rider/requests/{id}/chat   {"message"}   the rider's chat message, pushed to the trip's
 *        driver as ride.chat_message (data: "code", "request_id", "user_id", "message").
 *   GET  /rider/pushes   the pushes sent to the riders through fcm/send, oldest first.
 */
package com.zalsatro.provider.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.Random;

import okhttp3.mockwebserver.MockResponse;

public class TripRoutes implements Routes {

    private static final String[] RUNNING = {"SEARCHING", "ACCEPTED", "STARTED", "ARRIVED", "PICKEDUP", "DROPPED"};

    private final BackendState state;
    private final Random random = new Random();
    private final JsonArray pushes = new JsonArray();
    /**
     * The street-hail riders waiting for their code, by user id.
     */
    private final JsonObject instantRiders = new JsonObject();

    public TripRoutes(BackendState state) {
        this.state = state;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.is("POST", "/rider/requests")) return request(call.json());
        if (call.is("POST", "/rider/requests/\\d+/cancel")) {
            JsonObject trip = trip(call.segment(2));
            if (trip == null) return Call.error(404, "NotFound", "No such request");
            trip.addProperty("status", "CANCELLED");
            trip.addProperty("cancelled_by", "USER");
            JsonObject data = new JsonObject();
            data.addProperty("code", "driver.trip_cancelled");
            data.add("user_request_id", trip.get("id"));
            state.push(state.driverById(trip.get("provider_id").getAsInt()), "Trip cancelled", "The rider cancelled the trip", data);
            return Call.ok(trip);
        }
        if (call.is("POST", "/rider/requests/\\d+/chat")) {
            JsonObject trip = trip(call.segment(2));
            if (trip == null) return Call.error(404, "NotFound", "No such request");
            JsonObject data = new JsonObject();
            data.addProperty("code", "ride.chat_message");
            data.addProperty("request_id", trip.get("id").getAsString());
            data.addProperty("user_id", trip.get("user_id").getAsString());
            data.addProperty("message", call.string("message"));
            state.push(state.driverById(trip.get("provider_id").getAsInt()),
                    string(trip.getAsJsonObject("user"), "first_name", "Rider"), call.string("message"), data);
            return Call.ok(data);
        }
        if (call.is("GET", "/rider/pushes")) return Call.ok(pushes);
        // In this stub, the Firebase Cloud Messaging send call is only recorded, unlike FCM, which
        // delivers the message to the target device. No message reaches a device here: the request
        // body is appended to pushes, and GET /rider/pushes reads it back oldest first. The
        // Authorization server key is not checked in this stub either, whereas FCM refuses a
        // request that lacks a valid key.
        if (call.is("POST", "/fcm/send")) {
            pushes.add(call.json());
            JsonObject result = new JsonObject();
            // The message_id is the number of pushes recorded so far, so the first send gets 1 and
            // the third gets 3. FCM gives a server-generated id instead.
            result.addProperty("message_id", pushes.size());
            return Call.ok(result);
        }
        if (!call.path.matches("/api/provider/trip(/.*)?") && !call.path.startsWith("/api/provider/payment/")
                && !call.path.startsWith("/api/provider/instant") && !call.path.equals("/api/provider/location"))
            return null;
        MockResponse unauthorized = call.unauthorized();
        if (unauthorized != null) return unauthorized;
        JsonObject driver = call.driver;

        if (call.is("GET", "/api/provider/trip")) {
            JsonObject response = new JsonObject();
            response.addProperty("service_status", string(driver, "service_status", "offline"));
            response.addProperty("account_status", string(driver, "status", "onboarding"));
            response.addProperty("first_filter_passed", driver.has("first_filter_passed") && driver.get("first_filter_passed").getAsBoolean());
            response.addProperty("now", BackendState.format(new Date()));
            JsonArray requests = new JsonArray();
            JsonObject current = currentTrip(driver);
            if (current != null) requests.add(current);
            response.add("requests", requests);
            JsonObject data = new JsonObject();
            data.add("data", response);
            return Call.ok(data);
        }
        if (call.is("POST", "/api/provider/location")) {
            driver.add("latitude", call.json().get("latitude"));
            driver.add("longitude", call.json().get("longitude"));
            return Call.ok(call.json());
        }
        if (call.is("POST", "/api/provider/instant/estimate")) return estimate(call.json());
        if (call.is("POST", "/api/provider/instant/request")) return instantRequest(driver, call.json());
        if (call.is("POST", "/api/provider/trip/rate")) return rate(driver, call.json());

        JsonObject trip = call.path.startsWith("/api/provider/payment") ? tripOfPayment(call.segment(3)) : trip(call.segment(3));
        if (trip == null || trip.get("provider_id").getAsInt() != driver.get("id").getAsInt())
            return Call.error(404, "NotFound", "No such request");
        String status = trip.get("status").getAsString();

        if (call.is("POST", "/api/provider/trip/\\d+/accept")) {
            if (!status.equals("SEARCHING")) return Call.error(409, "Conflict", "The request is no longer open");
            trip.addProperty("status", "ACCEPTED");
            trip.addProperty("assigned_at", BackendState.format(new Date()));
            trip.add("arrival_time", call.json().get("arrival_time"));
            return Call.ok(trip);
        }
        if (call.is("POST", "/api/provider/trip/\\d+/reject")) {
            if (!status.equals("SEARCHING")) return Call.error(409, "Conflict", "The request is no longer open");
            // offered to nobody else here: it ends as rejected by this driver
            trip.addProperty("status", "CANCELLED");
            trip.addProperty("cancelled_by", "PROVIDER");
            trip.add("cancel_reason", call.json().get("cancel_reason"));
            return Call.ok(trip);
        }
        if (call.is("POST", "/api/provider/trip/\\d+/cancel")) {
            if (!isRunning(status)) return Call.error(409, "Conflict", "The trip has ended");
            trip.addProperty("status", "CANCELLED");
            trip.addProperty("cancelled_by", "PROVIDER");
            trip.add("cancel_reason", call.json().get("cancel_reason"));
            trip.addProperty("finished_at", BackendState.format(new Date()));
            return Call.ok(trip);
        }
        if (call.is("PATCH", "/api/provider/trip/\\d+")) return update(trip, call.json());
        if (call.is("POST", "/api/provider/trip/\\d+/fare")) {
            if (!status.equals("DROPPED")) return Call.error(409, "Conflict", "The fare is set after the drop");
            trip.add("payment", payment(trip, call.json().get("fare_estimate").getAsDouble()));
            return Call.ok(trip);
        }
        if (call.is("POST", "/api/provider/payment/\\d+")) {
            if (!status.equals("DROPPED")) return Call.error(409, "Conflict", "Nothing to confirm");
            trip.getAsJsonObject("payment").addProperty("payment_confirmed", call.json().get("payment_confirmed").getAsBoolean());
            trip.addProperty("status", "COMPLETED");
            trip.addProperty("finished_at", BackendState.format(new Date()));
            return Call.ok(trip);
        }
        return null;
    }

    private MockResponse update(JsonObject trip, JsonObject body) {
        String status = trip.get("status").getAsString();
        String next = body.get("status").getAsString();
        switch (next) {
            case "STARTED":
                if (!status.equals("ACCEPTED")) return Call.error(409, "Conflict", "The driver can't set off now");
                break;
            case "ARRIVED":
                if (!status.equals("ACCEPTED") && !status.equals("STARTED"))
                    return Call.error(409, "Conflict", "The driver can't arrive now");
                break;
            case "PICKEDUP":
                if (!status.equals("ARRIVED")) return Call.error(409, "Conflict", "The rider can't be picked up now");
                if (!trip.get("otp").getAsString().equals(body.has("otp") ? body.get("otp").getAsString() : null))
                    return Call.error(403, "wrong_ride_otp", "wrong_ride_otp");
                trip.addProperty("started_at", BackendState.format(new Date()));
                break;
            case "DROPPED":
                if (!status.equals("PICKEDUP")) return Call.error(409, "Conflict", "The rider can't be dropped now");
                // a taxi's fare is typed by the driver after the drop; other services charge the estimate
                if (!isTaxi(trip)) trip.add("payment", payment(trip, trip.get("estimated_fare").getAsDouble()));
                break;
            case "COMPLETED":
                // the invoice sheet's confirm: the fare shown was paid
                if (!status.equals("DROPPED") || !trip.has("payment")) return Call.error(409, "Conflict", "Nothing to confirm");
                trip.getAsJsonObject("payment").addProperty("payment_confirmed", true);
                trip.addProperty("finished_at", BackendState.format(new Date()));
                break;
            default:
                return Call.error(422, "InvalidStatus", "Unknown status " + next);
        }
        trip.addProperty("status", next);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("total", trip.has("payment") && trip.get("payment").isJsonObject()
                ? trip.getAsJsonObject("payment").get("total").getAsDouble() : trip.get("estimated_fare").getAsDouble());
        JsonObject statusResponse = new JsonObject();
        statusResponse.add("request", trip);
        statusResponse.add("invoice", invoice);
        JsonObject data = new JsonObject();
        data.add("statusResponse", statusResponse);
        JsonObject response = new JsonObject();
        response.add("data", data);
        return Call.ok(response);
    }

    private MockResponse rate(JsonObject driver, JsonObject body) {
        JsonObject trip = trip(body.get("request_id").getAsString());
        if (trip == null || trip.get("provider_id").getAsInt() != driver.get("id").getAsInt())
            return Call.error(404, "NotFound", "No such request");
        if (!trip.get("status").getAsString().equals("COMPLETED"))
            return Call.error(409, "Conflict", "The trip is not completed");
        trip.add("provider_rating", body.get("provider_rating"));
        trip.add("provider_comment", body.get("provider_comment"));
        trip.addProperty("provider_rated", true);
        return Call.ok(trip);
    }

    private MockResponse request(JsonObject body) {
        JsonObject driver = null;
        if (body.has("provider_id")) {
            driver = state.driverById(body.get("provider_id").getAsInt());
        } else {
            for (JsonObject d : state.drivers)
                if ("active".equals(string(d, "service_status", "")) && currentTrip(d) == null) {
                    driver = d;
                    break;
                }
        }
        if (driver == null) return Call.error(422, "NoDriver", "No driver is available");
        JsonObject trip = newTrip(driver, body);
        if (body.has("schedule_at")) {
            trip.addProperty("status", "SCHEDULED");
            trip.add("schedule_at", body.get("schedule_at"));
        }
        state.trips.add(trip);
        if (trip.get("status").getAsString().equals("SEARCHING")) {
            JsonObject data = new JsonObject();
            data.addProperty("code", "driver.new_ride");
            data.add("user_request_id", trip.get("id"));
            state.push(driver, "New ride", trip.get("s_address").getAsString(), data);
        }
        return Call.ok(trip);
    }

    private JsonObject newTrip(JsonObject driver, JsonObject body) {
        JsonObject trip = new JsonObject();
        int id = state.nextId();
        trip.addProperty("id", id);
        trip.addProperty("provider_id", driver.get("id").getAsInt());
        JsonObject user = body.has("user") ? body.getAsJsonObject("user").deepCopy() : new JsonObject();
        if (!user.has("id")) user.addProperty("id", state.nextId());
        if (!user.has("rating")) user.addProperty("rating", "5.00");
        trip.addProperty("user_id", user.get("id").getAsInt());
        trip.add("user", user);
        trip.addProperty("status", "SEARCHING");
        trip.addProperty("for_other_rider", false);
        for (String key : new String[]{"s_latitude", "s_longitude", "s_address", "d_latitude", "d_longitude", "d_address"})
            trip.add(key, body.get(key));
        double fare = body.has("estimated_fare") ? body.get("estimated_fare").getAsDouble() : estimatedFare(body);
        trip.addProperty("estimated_fare", fare);
        trip.addProperty("service_required", "none");
        trip.addProperty("is_track", "YES");
        trip.addProperty("route_key", Polyline.encode(body.get("s_latitude").getAsDouble(), body.get("s_longitude").getAsDouble(),
                body.get("d_latitude").getAsDouble(), body.get("d_longitude").getAsDouble()));
        JsonObject serviceType = new JsonObject();
        serviceType.addProperty("name", body.has("service_type") ? body.get("service_type").getAsString() : "Taxi");
        trip.add("service_type", serviceType);
        trip.addProperty("payment_mode", body.has("payment_mode") ? body.get("payment_mode").getAsString() : "CASH");
        trip.addProperty("otp", String.format("%04d", random.nextInt(10000)));
        trip.addProperty("cancelled_by", "NONE");
        String now = BackendState.format(new Date());
        trip.addProperty("created_at", now);
        trip.addProperty("assigned_at", now);
        return trip;
    }

    /**
     * The fare of a finished ride: the rider pays the total less the coupon, the driver earns the
     * total less a 10 % commission.
     */
    private JsonObject payment(JsonObject trip, double total) {
        double discount = trip.has("promocode") ? trip.getAsJsonObject("promocode").get("discount").getAsDouble() : 0;
        double commission = Math.round(total * 0.10);
        JsonObject payment = new JsonObject();
        payment.addProperty("id", trip.get("id").getAsInt());
        payment.addProperty("payment_mode", trip.get("payment_mode").getAsString());
        payment.addProperty("payment_confirmed", false);
        payment.addProperty("base_fare", total);
        payment.addProperty("total", total);
        payment.addProperty("discount", discount);
        payment.addProperty("payable", Math.max(0, total - discount));
        payment.addProperty("commission", commission);
        payment.addProperty("mat_percentage", 10);
        payment.addProperty("mat_total", commission);
        payment.addProperty("provider_pay", total - commission);
        payment.addProperty("tip", 0);
        double km = distanceKm(trip);
        payment.addProperty("distance", Math.round(km * 10) / 10.0);
        payment.addProperty("minute", Math.round(km * 2));
        return payment;
    }

    private MockResponse estimate(JsonObject body) {
        for (String key : new String[]{"mobile", "s_latitude", "s_longitude", "d_latitude", "d_longitude"})
            if (!body.has(key) || body.get(key).getAsString().isEmpty())
                return Call.error(422, "Invalid", "The " + key + " field is required.");
        JsonObject user = new JsonObject();
        user.addProperty("id", state.nextId());
        user.add("first_name", body.get("name"));
        user.add("mobile", body.get("mobile"));
        JsonObject rider = new JsonObject();
        rider.add("user", user);
        rider.addProperty("otp", String.format("%04d", random.nextInt(10000)));
        instantRiders.add(user.get("id").getAsString(), rider);
        JsonObject response = new JsonObject();
        response.addProperty("estimated_fare", estimatedFare(body));
        response.add("otp", rider.get("otp"));
        response.add("user", user);
        return Call.ok(response);
    }

    /**
     * The street-hail rider is already in the car: the ride starts accepted.
     */
    private MockResponse instantRequest(JsonObject driver, JsonObject body) {
        JsonElement rider = instantRiders.remove(body.get("user_id").getAsString());
        if (rider == null) return Call.error(422, "Invalid", "Ask for the fare first");
        JsonObject request = body.deepCopy();
        request.add("user", rider.getAsJsonObject().get("user"));
        request.addProperty("service_type", "Taxi");
        JsonObject trip = newTrip(driver, request);
        trip.addProperty("status", "ACCEPTED");
        trip.add("otp", rider.getAsJsonObject().get("otp"));
        state.trips.add(trip);
        return Call.ok(trip);
    }

    /**
     * A base fare and a price per km of the straight line.
     */
    private static double estimatedFare(JsonObject body) {
        return 4000 + Math.round(1200 * distanceKm(body) / 100) * 100;
    }

    private static double distanceKm(JsonObject trip) {
        double lat1 = Math.toRadians(trip.get("s_latitude").getAsDouble()), lat2 = Math.toRadians(trip.get("d_latitude").getAsDouble());
        double dLng = Math.toRadians(trip.get("d_longitude").getAsDouble() - trip.get("s_longitude").getAsDouble());
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean isTaxi(JsonObject trip) {
        return trip.getAsJsonObject("service_type").get("name").getAsString().equalsIgnoreCase("Taxi");
    }

    private static boolean isRunning(String status) {
        for (String s : RUNNING) if (s.equals(status)) return true;
        return false;
    }

    /**
     * The trip the driver's poll shows: one running, or one completed and not rated yet.
     */
    private JsonObject currentTrip(JsonObject driver) {
        for (JsonObject trip : state.trips) {
            if (trip.get("provider_id").getAsInt() != driver.get("id").getAsInt()) continue;
            String status = trip.get("status").getAsString();
            if (isRunning(status) || (status.equals("COMPLETED") && !trip.has("provider_rated"))) return trip;
        }
        return null;
    }

    private JsonObject trip(String id) {
        for (JsonObject trip : state.trips) if (trip.get("id").getAsString().equals(id)) return trip;
        return null;
    }

    private JsonObject tripOfPayment(String id) {
        for (JsonObject trip : state.trips)
            if (trip.has("payment") && trip.get("payment").isJsonObject()
                    && trip.getAsJsonObject("payment").get("id").getAsString().equals(id)) return trip;
        return null;
    }

    private static String string(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

}
