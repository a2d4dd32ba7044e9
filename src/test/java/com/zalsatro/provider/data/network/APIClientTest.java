/*
 * Calls the app's API client against the test backend and checks both what comes back and what is
 * sent. The settings test subscribes on the io scheduler, observes on the main thread and waits
 * until the result arrives. The token test blocks on each call and reads the recorded request, to
 * show which stored token becomes the Authorization header.
 */
package com.zalsatro.provider.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.SettingsDataResponse;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class APIClientTest extends AppTest {

    @Test
    public void settingsTheBackOfficeSetsReachTheApp() throws Exception {
        HashMap<String, String> settings = new HashMap<>();
        settings.put("launching_date", "2027-01-15 13:30:00");
        backend.state.settings.putAll(settings);

        SettingsDataResponse[] result = new SettingsDataResponse[1];
        // The query names two keys, and the response keeps that order, so launching_date is at
        // index 1.
        APIClient.getAPIClient().getSettings("{\"in_key\":[\"live_mode\",\"launching_date\"]}")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> result[0] = response);
        waitFor(() -> result[0] != null);

        assertEquals(2, result[0].getSettingsResponses().size());
        assertEquals("launching_date", result[0].getSettingsResponses().get(1).getKey());
        assertEquals("2027-01-15 13:30:00", result[0].getSettingsResponses().get(1).getValue());
        // dates come as "yyyy-MM-dd HH:mm:ss" and are read on a 24-hour clock
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(result[0].getDate());
        // The two dates are compared as yyyy-MM-dd only, so the check holds at any time of day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new java.util.Date()), today);
    }

    @Test
    public void sendsTheTokenOfTheSignIn() throws Exception {
        APIClient.getAPIClient().checkForAppAvailable().blockingFirst();
        // With no token stored, the request carries no Authorization header.
        assertNull(backend.takeRequest().getHeader("Authorization"));

        // a Google or Facebook sign-in stores "type token"
        SharedHelper.putKey(context(), "access_token", "Bearer social-token");
        APIClient.getAPIClient().checkForAppAvailable().blockingFirst();
        // access_token is sent exactly as stored, because it already holds the type and the token.
        assertEquals("Bearer social-token", backend.takeRequest().getHeader("Authorization"));

        // the phone code sign-in stores the bare token
        SharedHelper.putKey(context(), "node_token", "phone-token");
        APIClient.getAPIClient().checkForAppAvailable().blockingFirst();
        RecordedRequest request = backend.takeRequest();
        // Once node_token is set it is used over access_token, and the client adds the Bearer
        // prefix itself.
        assertEquals("Bearer phone-token", request.getHeader("Authorization"));
        assertEquals("/api/provider/app/available", request.getPath());
    }
}
