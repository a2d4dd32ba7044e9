package com.zalsatro.provider.common.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatActivityTest extends AppTest {

    private ChatActivity open() {
        signIn();
        Intent intent = new Intent(context(), ChatActivity.class)
                .putExtra("request_id", "7")
                .putExtra("user_id", "9")
                .putExtra("user_name", "Luis");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    @Test
    public void aMessageReachesTheRiderOnTheTripsTopic() throws Exception {
        ChatActivity activity = open();
        assertEquals("Luis", activity.getSupportActionBar().getTitle());
        LinearLayout messages = activity.findViewById(R.id.messages_layout);

        ((EditText) activity.findViewById(R.id.message_edit_text)).setText("On my way");
        activity.findViewById(R.id.send_button).performClick();
        waitFor(() -> messages.getChildCount() == 1);
        assertEquals("On my way", ((TextView) messages.getChildAt(0)).getText().toString());
        assertEquals("", ((EditText) activity.findViewById(R.id.message_edit_text)).getText().toString());

        JsonArray pushes = new JsonParser().parse(new OkHttpClient().newCall(new Request.Builder()
                .url(backend.url() + "rider/pushes").build()).execute().body().string()).getAsJsonArray();
        JsonObject push = pushes.get(0).getAsJsonObject();
        assertEquals("/topics/7", push.get("to").getAsString());
        assertEquals("On my way", push.getAsJsonObject("data").get("message").getAsString());
        assertEquals("ride.chat_message", push.getAsJsonObject("data").get("code").getAsString());
    }

    @Test
    public void aBlankMessageIsNotSent() {
        ChatActivity activity = open();
        int calls = backend.requestCount();
        ((EditText) activity.findViewById(R.id.message_edit_text)).setText("  ");
        activity.findViewById(R.id.send_button).performClick();
        assertEquals(calls, backend.requestCount());
    }
}
