/*
 * Helpers the money-screen tests use to fill the test backend. trip builds a finished trip with a
 * payment block and adds it to the backend's trip list, daysAgo gives a past Date, and backOffice
 * posts JSON to a back-office path. backOffice throws an AssertionError carrying the response body
 * on any unsuccessful answer.
 */
package com.zalsatro.provider.ui.activity;

import com.google.gson.JsonObject;
import com.zalsatro.provider.backend.BackendServer;
import com.zalsatro.provider.backend.BackendState;

import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the money screens' tests put on the stand-in: finished trips as the back office has them,
 * and the back office's own calls.
 */
public final class Money {

    /**
     * A trip of the driver in this status, finished at that time, paid in that mode.
     */
    public static JsonObject trip(BackendServer backend, JsonObject driver, String status, Date finishedAt,
                                  String mode, double payable, double commission, double tip) {
        JsonObject payment = new JsonObject();
        payment.addProperty("payment_mode", mode);
        payment.addProperty("total", payable);
        payment.addProperty("payable", payable);
        payment.addProperty("commission", commission);
        // provider_pay is payable minus commission: a payable of 20000 with a commission of 4000
        // gives 16000. total equals payable and discount is always 0.
        payment.addProperty("provider_pay", payable - commission);
        payment.addProperty("discount", 0);
        payment.addProperty("tip", tip);
        JsonObject trip = new JsonObject();
        // The id comes from the backend's own counter, shared with the other rows it creates.
        trip.addProperty("id", backend.state.nextId());
        trip.addProperty("provider_id", driver.get("id").getAsInt());
        trip.addProperty("status", status);
        trip.addProperty("payment_mode", mode);
        trip.addProperty("finished_at", BackendState.format(finishedAt));
        trip.add("payment", payment);
        backend.state.trips.add(trip);
        return trip;
    }

    public static Date daysAgo(int days) {
        // 86_400_000 ms is one day. The long literal makes days * 86_400_000L a long product, so
        // large day counts do not overflow int. The result counts 24-hour periods back from now,
        // not calendar days.
        return new Date(System.currentTimeMillis() - days * 86_400_000L);
    }

    public static void backOffice(BackendServer backend, String path, String json) throws Exception {
        Request request = new Request.Builder().url(backend.url() + path)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build();
        // try-with-resources closes the response whether or not the call succeeded.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new AssertionError(response.body().string());
        }
    }
}
