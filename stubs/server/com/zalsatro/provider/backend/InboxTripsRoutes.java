/*
 * The driver's inbox, notifications and trip history, served from what the back office posted
 * and from the shared trips (BackendState.trips: COMPLETED and CANCELLED ones are the history,
 * SCHEDULED ones the upcoming list).
 *
 * Back-office calls of its own:
 *   POST /backoffice/inbox   {"provider_id": n, "sender": "CEO"|"CFO"|"CTO"|other, "title": s,
 *        "content": html, "created_at": "yyyy-MM-dd HH:mm:ss" (optional, else now)}
 *        puts an unseen message in that driver's inbox; answers the stored message with its id
 *   POST /backoffice/notifications   {"provider_id": n, "message": s, "image": url (optional)}
 *        adds a notification to that driver's notification list; answers it with its id
 */
package com.zalsatro.provider.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

public class InboxTripsRoutes implements Routes {

    private final BackendState state;
    /**
     * Inbox messages in the JSON of the app's Notification, plus provider_id; last_seen_at is null
     * until the driver opens the message.
     */
    private final List<JsonObject> inbox = new ArrayList<>();
    /**
     * Notifications (message, image) in the JSON of the app's Notification, plus provider_id.
     */
    private final List<JsonObject> notifications = new ArrayList<>();

    public InboxTripsRoutes(BackendState state) {
        this.state = state;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.is("POST", "/backoffice/(inbox|notifications)")) {
            JsonObject item = call.json().deepCopy();
            JsonElement provider = item.get("provider_id");
            if (provider == null || provider.isJsonNull() || state.driverById(provider.getAsInt()) == null)
                return Call.error(422, "InvalidProvider", "provider_id names no driver");
            item.addProperty("id", state.nextId());
            if (!item.has("created_at")) item.addProperty("created_at", BackendState.format(new Date()));
            item.add("last_seen_at", JsonNull.INSTANCE);
            (call.segment(1).equals("inbox") ? inbox : notifications).add(item);
            return Call.ok(item);
        }
        if (!call.path.matches("/api/provider/(inbox(/unseen|/\\d+)?|notifications|trips/(history(/\\d+)?|upcoming))"))
            return null;
        MockResponse refused = call.unauthorized();
        if (refused != null) return refused;

        if (call.is("GET", "/api/provider/inbox/unseen")) {
            int count = 0;
            for (JsonObject message : mine(inbox, call.driver))
                if (message.get("last_seen_at").isJsonNull()) count++;
            JsonObject response = new JsonObject();
            response.addProperty("count", count);
            return Call.ok(response);
        }
        if (call.is("GET", "/api/provider/inbox/\\d+")) {
            for (JsonObject message : mine(inbox, call.driver))
                if (message.get("id").getAsString().equals(call.segment(3))) {
                    // opening a message marks it seen
                    if (message.get("last_seen_at").isJsonNull())
                        message.addProperty("last_seen_at", BackendState.format(new Date()));
                    JsonObject response = new JsonObject();
                    response.add("data", message);
                    return Call.ok(response);
                }
            return Call.error(404, "NotFound", "No such message");
        }
        if (call.is("GET", "/api/provider/inbox")) {
            // newest first, page_size messages a page, pages from 1
            List<JsonObject> messages = mine(inbox, call.driver);
            int page = Integer.parseInt(call.query("page"));
            int size = Integer.parseInt(call.query("page_size"));
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(page * size, messages.size()); i++)
                data.add(messages.get(i));
            JsonObject response = new JsonObject();
            response.addProperty("current_page", page);
            response.addProperty("last_page", Math.max(1, (messages.size() + size - 1) / size));
            response.addProperty("total", messages.size());
            response.add("data", data);
            return Call.ok(response);
        }
        if (call.is("GET", "/api/provider/notifications")) {
            JsonArray list = new JsonArray();
            for (JsonObject notification : mine(notifications, call.driver)) list.add(notification);
            return Call.ok(list);
        }
        if (call.is("GET", "/api/provider/trips/history")) {
            JsonObject response = new JsonObject();
            response.add("data", trips(call.driver, "COMPLETED", "CANCELLED"));
            return Call.ok(response);
        }
        if (call.is("GET", "/api/provider/trips/history/\\d+")) {
            for (JsonElement trip : trips(call.driver, "COMPLETED", "CANCELLED"))
                if (trip.getAsJsonObject().get("id").getAsString().equals(call.segment(4))) {
                    JsonObject response = new JsonObject();
                    response.add("data", trip);
                    return Call.ok(response);
                }
            return Call.error(404, "NotFound", "No such past trip");
        }
        if (call.is("GET", "/api/provider/trips/upcoming")) {
            return Call.ok(trips(call.driver, "SCHEDULED"));
        }
        return null;
    }

    /**
     * The driver's items, newest first.
     */
    private static List<JsonObject> mine(List<JsonObject> items, JsonObject driver) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items)
            if (item.get("provider_id").getAsInt() == driver.get("id").getAsInt()) list.add(0, item);
        return list;
    }

    /**
     * The driver's trips in these statuses, newest first (a ride no driver took has no provider_id).
     */
    private JsonArray trips(JsonObject driver, String... statuses) {
        JsonArray list = new JsonArray();
        for (JsonObject trip : state.trips) {
            JsonElement provider = trip.get("provider_id");
            if (provider != null && !provider.isJsonNull() && provider.getAsInt() == driver.get("id").getAsInt()
                    && Arrays.asList(statuses).contains(trip.get("status").getAsString()))
                list.add(trip);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) newestFirst.add(list.get(i));
        return newestFirst;
    }
}
