package com.zalsatro.provider.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request as the routes see it: method, path, query, JSON body and the signed-in driver.
 */
public class Call {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final String method;
    public final String path;
    public final HttpUrl url;
    public final byte[] rawBody;
    public final JsonElement body;
    /**
     * The driver the Authorization header names, or null.
     */
    public final JsonObject driver;

    Call(RecordedRequest request, BackendState state) {
        method = request.getMethod();
        url = request.getRequestUrl();
        path = url.encodedPath();
        rawBody = request.getBody().readByteArray();
        JsonElement parsed;
        try {
            String text = new String(rawBody, StandardCharsets.UTF_8);
            parsed = text.isEmpty() ? JsonNull.INSTANCE : new JsonParser().parse(text);
        } catch (Exception e) {
            parsed = JsonNull.INSTANCE;
        }
        body = parsed;
        driver = state.driverByToken(request.getHeader("Authorization"));
    }

    public boolean is(String method, String pathPattern) {
        return this.method.equals(method) && path.matches(pathPattern);
    }

    /**
     * The n-th segment of the path, counted from 0.
     */
    public String segment(int n) {
        return url.pathSegments().get(n);
    }

    public String query(String name) {
        return url.queryParameter(name);
    }

    public JsonObject json() {
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    public String string(String name) {
        JsonElement e = json().get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static MockResponse ok(Object body) {
        return new MockResponse().setResponseCode(200)
                .setHeader("Content-Type", "application/json")
                .setBody(body instanceof JsonElement ? body.toString() : GSON.toJson(body));
    }

    public static MockResponse error(int code, String errorCode, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", errorCode);
        o.addProperty("message", message);
        o.addProperty("error", message);
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json").setBody(o.toString());
    }

    /**
     * Answers 401 when no driver is signed in; else null, so a route goes on.
     */
    public MockResponse unauthorized() {
        return driver == null ? error(401, "Unauthorized", "Unauthenticated.") : null;
    }
}
