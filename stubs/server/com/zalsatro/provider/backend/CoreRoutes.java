/*
 * The app's settings: launch date and live mode, whether the app is available, its latest
 * version.
 *
 * Back-office calls of its own:
 *   POST /backoffice/settings   {"key": value, ...}   sets live_mode, launching_date
 *        ("yyyy-MM-dd HH:mm:ss"), app_available ("true"/"false"), latest_version (a number)
 */
package com.zalsatro.provider.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Date;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public class CoreRoutes implements Routes {

    private final BackendState state;

    public CoreRoutes(BackendState state) {
        this.state = state;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.is("POST", "/backoffice/settings")) {
            for (Map.Entry<String, JsonElement> e : call.json().entrySet())
                state.settings.put(e.getKey(), e.getValue().getAsString());
            return Call.ok(call.json());
        }
        if (call.is("GET", "/api/provider/settings")) {
            // filter is {"in_key": [names]}: only those settings are sent
            JsonArray keys = new JsonParser().parse(call.query("filter")).getAsJsonObject().getAsJsonArray("in_key");
            JsonArray list = new JsonArray();
            for (JsonElement key : keys) {
                JsonObject setting = new JsonObject();
                setting.addProperty("key", key.getAsString());
                setting.addProperty("value", state.settings.get(key.getAsString()));
                list.add(setting);
            }
            JsonObject response = new JsonObject();
            response.add("data", list);
            response.addProperty("date", BackendState.format(new Date()));
            return Call.ok(response);
        }
        if (call.is("GET", "/api/provider/app/available")) {
            JsonObject data = new JsonObject();
            data.addProperty("available", Boolean.parseBoolean(state.settings.get("app_available")));
            JsonObject response = new JsonObject();
            response.add("data", data);
            return Call.ok(response);
        }
        if (call.is("GET", "/api/provider/app/version")) {
            JsonObject data = new JsonObject();
            data.addProperty("latest_version", Integer.parseInt(state.settings.get("latest_version")));
            JsonObject response = new JsonObject();
            response.add("data", data);
            return Call.ok(response);
        }
        return null;
    }
}
