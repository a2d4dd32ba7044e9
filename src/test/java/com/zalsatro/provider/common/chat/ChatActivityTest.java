/*
 * Follows the chat of an accepted trip from the rider's side of the test backend to the driver's
 * trip and chat screens, and back again. A rider message is posted over HTTP, which makes the
 * backend queue a push. riderSays then runs every OneSignal extender start the app queued, so the
 * push reaches the app as the system would deliver it. The main test checks the unread badge, the
 * order and colours of the messages, and the push that the driver's reply sends to the trip's
 * topic. The second test checks that a blank message makes no backend call.
 */
package com.zalsatro.provider.common.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalsatro.provider.R;
import com.zalsatro.provider.TripTest;
import com.zalsatro.provider.common.fcm.OneSignalNotificationExtender;
import com.zalsatro.provider.ui.activity.main.MainActivity;
import com.zalsatro.provider.ui.fragment.status_flow.StatusFlowFragment;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ChatActivityTest extends TripTest {

    /**
     * The rider sends a chat message; the pushes made so far reach the extender, as the system runs it.
     */
    private void riderSays(JsonObject trip, String text) throws Exception {
        // The body sent is {"message": text} on the trip's chat path.
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        rider("POST", "/rider/requests/" + trip.get("id").getAsInt() + "/chat", body);
        // The first idle lets the push made by the post reach the app. The loop then drains every
        // started service, running only the intents whose action is the OneSignal extender's and
        // dropping the rest. The last idle lets the extender's work reach the screens.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
            if ("com.onesignal.NotificationExtender".equals(started.getAction()))
                Robolectric.buildService(OneSignalNotificationExtender.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(LinearLayout messages, int index) {
        // Each child of the message list is cast to TextView, so another kind of view there makes
        // the cast throw.
        return ((TextView) messages.getChildAt(index)).getText().toString();
    }

    @Test
    public void theRidersMessagesShowInOrderWithTheDriversReply() throws Exception {
        JsonObject trip = requestRide("Taxi");
        advance(trip, "ACCEPTED");
        MainActivity home = home();
        // The trip screen is shown some time after the trip is accepted, so the test waits until
        // the container holds the StatusFlowFragment.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof StatusFlowFragment);
        View screen = home.getSupportFragmentManager().findFragmentById(R.id.container).getView();

        riderSays(trip, "I am at the door");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.chat_badge).getVisibility());
        assertEquals("1", ((TextView) screen.findViewById(R.id.chat_badge_text_view)).getText().toString());

        screen.findViewById(R.id.imgMsg).performClick();
        // nextStarted(home) gives the intent that the chat icon started, and the chat screen is
        // built from it as the system would build it.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, nextStarted(home)).setup().get();
        LinearLayout messages = chat.findViewById(R.id.messages_layout);
        assertEquals(1, messages.getChildCount());
        assertEquals("I am at the door", text(messages, 0));

        riderSays(trip, "Blue jacket");
        // The chat screen already open is updated in place: the second message is appended to the
        // same layout.
        assertEquals(2, messages.getChildCount());
        assertEquals("Blue jacket", text(messages, 1));

        ((EditText) chat.findViewById(R.id.message_edit_text)).setText("On my way");
        chat.findViewById(R.id.send_button).performClick();
        // The reply is sent through the backend, so it shows only after that call returns.
        waitFor(() -> messages.getChildCount() == 3);
        assertEquals("On my way", text(messages, 2));
        // the rider's messages and the driver's are told apart
        assertNotEquals(((ColorDrawable) messages.getChildAt(1).getBackground()).getColor(),
                ((ColorDrawable) messages.getChildAt(2).getBackground()).getColor());
        // Opening and answering the chat hides the badge on the trip screen as well.
        assertEquals(View.GONE, screen.findViewById(R.id.chat_badge).getVisibility());

        // Reads the pushes the backend recorded for riders. The reply must be the first of them,
        // addressed to the trip's topic, such as /topics/42 for trip 42.
        JsonArray pushes = new JsonParser().parse(new OkHttpClient().newCall(new Request.Builder()
                .url(backend.url() + "rider/pushes").build()).execute().body().string()).getAsJsonArray();
        JsonObject push = pushes.get(0).getAsJsonObject();
        assertEquals("/topics/" + trip.get("id").getAsInt(), push.get("to").getAsString());
        assertEquals("On my way", push.getAsJsonObject("data").get("message").getAsString());
        assertEquals("ride.chat_message", push.getAsJsonObject("data").get("code").getAsString());
    }

    @Test
    public void aBlankMessageIsNotSent() {
        // The request id goes in as a string extra. No trip with that id exists on the backend,
        // which does not matter here because nothing may be sent.
        Intent intent = new Intent(context(), ChatActivity.class).putExtra("request_id", "7");
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        int calls = backend.requestCount();
        ((EditText) activity.findViewById(R.id.message_edit_text)).setText("  ");
        activity.findViewById(R.id.send_button).performClick();
        // The request count must not change: text of two spaces is refused before any call is
        // made.
        assertEquals(calls, backend.requestCount());
    }
}
