/*
 * Checks how the OneSignal notification extender handles each kind of push the test backend sends
 * to the signed-in driver: which notification id and channel it posts, and which broadcast it
 * sends inside the app. Each test queues a push on the backend. deliver then idles the main looper
 * and runs the extender from the service intent the app started, and it fails if no service was
 * started. BaseActivity.DATUM and the extender's chat listener are static, so clear resets both
 * after every test.
 */
package com.zalsatro.provider.common.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.base.BaseActivity;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PushTest extends AppTest {

    /**
     * JUnit makes a new instance for each test, so these fields are read afresh for each one.
     */
    private final Application app = (Application) context();
    private final NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void clear() {
        // Both fields are static, so without this reset one test's current trip or listener would
        // carry into the next test.
        BaseActivity.DATUM = null;
        OneSignalNotificationExtender.removeChatMessageListener();
    }

    /**
     * Runs the extender the push service started, as the system would.
     */
    private void deliver() {
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next service start in the queue, so an earlier start left unread would be run
        // in place of this one.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("no push reached the extender", started);
        Robolectric.buildService(OneSignalNotificationExtender.class, started).create().startCommand(0, 1);
    }

    private void push(JsonObject data) {
        // Sends the push to the first driver in the backend's list, with a fixed title and body.
        backend.state.push(backend.state.drivers.get(0), "title", "body", data);
    }

    private JsonObject data(String code) {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        return data;
    }

    private Intent lastBroadcast() {
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Returns the last broadcast, or null if there is none. Callers call methods on the
        // result, so a missing broadcast fails there with a NullPointerException.
        return broadcasts.isEmpty() ? null : broadcasts.get(broadcasts.size() - 1);
    }

    private String post(String path, String json) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(backend.url() + path)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute().body().string();
    }

    @Test
    public void aRideRequestedByTheRiderReachesTheDriverAsNewRide() throws Exception {
        JsonObject driver = signIn();
        driver.addProperty("service_status", "active");
        // A rider's trip request posted to the backend; the driver, now marked active, gets the
        // new-ride push it produces.
        post("rider/requests", "{\"user\":{\"first_name\":\"Luis\"},\"s_latitude\":4.65,\"s_longitude\":-74.05,"
                + "\"s_address\":\"Calle 80\",\"d_latitude\":4.70,\"d_longitude\":-74.04,\"d_address\":\"Calle 100\"}");
        deliver();

        // A new ride is posted as notification 1000 on channel "1000" and announced with an
        // INTENT_FILTER broadcast.
        assertEquals("1000", shadowOf(notifications).getNotification(1000).getChannelId());
        assertEquals("INTENT_FILTER", lastBroadcast().getAction());
    }

    @Test
    public void aCancelledTripClearsItsNotificationsAndTellsTheHomeScreen() {
        signIn();
        JsonObject newRide = data("driver.new_ride");
        push(newRide);
        deliver();
        // The current trip is set to a request with id 7, which matches the user_request_id of the
        // cancellation sent next.
        BaseActivity.DATUM = new com.google.gson.Gson().fromJson("{\"id\":7}", com.zalsatro.provider.data.network.model.Request_.class);

        JsonObject cancelled = data("driver.trip_cancelled");
        cancelled.addProperty("user_request_id", 7);
        push(cancelled);
        deliver();

        // The cancellation removes the new-ride notification 1000 and posts its own notification
        // as 1001 on channel "1001".
        assertNull(shadowOf(notifications).getNotification(1000));
        assertEquals("1001", shadowOf(notifications).getNotification(1001).getChannelId());
        assertEquals("TRIP_CANCELLED", lastBroadcast().getStringExtra("TRIP_CANCELLED"));
    }

    @Test
    public void aChatMessageIsShownOnlyWhileTheTripScreenListens() {
        signIn();
        push(data("ride.chat_message"));
        deliver();
        // With no listener set, a chat push posts nothing under id 1002 and sends no broadcast.
        assertNull(shadowOf(notifications).getNotification(1002));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        // A one-element array lets the anonymous listener raise the count, since a captured local
        // must be effectively final.
        int[] received = {0};
        OneSignalNotificationExtender.setChatMessageListener(new OneSignalNotificationExtender.ChatMessageListener() {
            @Override
            public void onPushTapped() {
            }

            @Override
            public void onMessageReceived() {
                received[0]++;
            }
        });
        push(data("ride.chat_message"));
        deliver();
        // The listener is told of exactly one message, and the notification then appears as 1002
        // on channel "1002".
        assertEquals(1, received[0]);
        assertEquals("1002", shadowOf(notifications).getNotification(1002).getChannelId());
    }

    @Test
    public void anInboxMessageAndAnUnknownPushTakeTheDefaultDisplay() {
        signIn();
        JsonObject inbox = new JsonObject();
        // A push that carries main_notification_id and no code is handled as an inbox message.
        inbox.addProperty("main_notification_id", 3);
        push(inbox);
        deliver();
        assertTrue(lastBroadcast().hasExtra("NEW_INBOX_NOTIFICATION"));

        push(data("something.else"));
        deliver();
        // Both the inbox push and the unknown code post a notification. The second is in group
        // "999", and its broadcast carries no inbox extra.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        assertEquals("999", shadowOf(notifications).getAllNotifications().get(1).getGroup());
        assertTrue(!lastBroadcast().hasExtra("NEW_INBOX_NOTIFICATION"));
    }
}
