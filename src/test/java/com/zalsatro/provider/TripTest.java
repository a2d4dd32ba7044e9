package com.zalsatro.provider;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.ui.activity.main.MainActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.Request_;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/**
 * Tests of the trip screens: an approved driver, online at a known place, and a rider acting
 * through the stand-in's own calls (TripRoutes).
 */
public abstract class TripTest extends AppTest {

    protected JsonObject driver;

    @Before
    public void signInDriver() {
        driver = signIn();
        driver.addProperty("status", "approved");
        driver.addProperty("service_status", "active");
        SharedHelper.putKey(context(), "current_latitude", "4.6000");
        SharedHelper.putKey(context(), "current_longitude", "-74.0900");
    }

    private ActivityController<MainActivity> home;

    /**
     * The home screen, started as the launcher does; it is closed after the test, so its timers
     * stop polling.
     */
    protected MainActivity home() {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        return home.get();
    }

    @After
    public void clearTrip() {
        if (home != null) home.pause().stop().destroy();
        BaseActivity.DATUM = null;
        BaseActivity.DATUM_history_detail = null;
    }

    /**
     * A call of the stand-in's own, as the rider's app makes it.
     */
    protected JsonObject rider(String method, String path, JsonObject body) throws IOException {
        RequestBody requestBody = body == null ? null : RequestBody.create(MediaType.get("application/json"), body.toString());
        Request request = new Request.Builder().url(backend.url() + path.substring(1)).method(method, requestBody).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * A ride from Luis Perez to this driver, 12000 estimated, paid cash.
     */
    protected JsonObject requestRide(String serviceType) throws IOException {
        JsonObject user = new JsonObject();
        user.addProperty("first_name", "Luis");
        user.addProperty("last_name", "Perez");
        user.addProperty("mobile", "3009876543");
        JsonObject body = new JsonObject();
        body.add("user", user);
        body.addProperty("provider_id", driver.get("id").getAsInt());
        body.addProperty("s_latitude", 4.6100);
        body.addProperty("s_longitude", -74.0800);
        body.addProperty("s_address", "Calle 26 # 13-19");
        body.addProperty("d_latitude", 4.6500);
        body.addProperty("d_longitude", -74.0550);
        body.addProperty("d_address", "Carrera 15 # 93-60");
        body.addProperty("estimated_fare", 12000);
        body.addProperty("service_type", serviceType);
        return rider("POST", "/rider/requests", body);
    }

    /**
     * The trip as the stand-in holds it now.
     */
    protected JsonObject stored(JsonObject trip) {
        for (JsonObject t : backend.state.trips) if (t.get("id").equals(trip.get("id"))) return t;
        return null;
    }

    protected String status(JsonObject trip) {
        return stored(trip).get("status").getAsString();
    }

    /**
     * Moves a SEARCHING or ACCEPTED trip on as the driver's app does, up to status (COMPLETED: the
     * payment of a service other than taxi confirmed).
     */
    protected void advance(JsonObject trip, String status) {
        int id = trip.get("id").getAsInt();
        if (status(trip).equals("SEARCHING")) APIClient.getAPIClient().acceptRequest(id, new HashMap<>()).blockingFirst();
        for (String next : new String[]{"ARRIVED", "PICKEDUP", "DROPPED"}) {
            if (status(trip).equals(status)) return;
            HashMap<String, Serializable> params = new HashMap<>();
            params.put("status", next);
            params.put("otp", stored(trip).get("otp").getAsString());
            APIClient.getAPIClient().updateRequest(params, id).blockingFirst();
        }
        if (status.equals("COMPLETED")) {
            HashMap<String, Object> body = new HashMap<>();
            body.put("payment_confirmed", true);
            APIClient.getAPIClient().updatePayment(id, body).blockingFirst();
        }
    }

    /**
     * The fragment shown in a plain activity, as the home screen's bottom sheet holds it.
     */
    protected <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * The bottom sheet shown over a plain activity.
     */
    protected <F extends DialogFragment> F show(F sheet) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        sheet.showNow(activity.getSupportFragmentManager(), null);
        return sheet;
    }

    /**
     * The broadcasts sent so far with this action.
     */
    protected List<Intent> broadcasts(String action) {
        List<Intent> list = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (action.equals(intent.getAction())) list.add(intent);
        return list;
    }

    /**
     * BaseActivity.DATUM from the driver's trip poll, as the home screen keeps it.
     */
    protected Request_ loadTrip() {
        Request_ request = APIClient.getAPIClient().getTrip().blockingFirst().getTripResponse().getRequests().get(0);
        BaseActivity.DATUM = request;
        return request;
    }
}
