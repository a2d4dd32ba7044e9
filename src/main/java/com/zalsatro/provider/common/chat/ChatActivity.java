package com.zalsatro.provider.common.chat;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.common.fcm.OneSignalNotificationExtender;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.ApiInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Chat with the rider of the trip: a message goes to the rider through the push relay, on the
 * trip's topic (as the driver's position does), and shows in the list once sent. The rider's
 * messages come as ride.chat_message pushes, kept by OneSignalNotificationExtender; while open,
 * this screen is the chat listener and shows each one as it comes.
 * Extras: "request_id", "user_id", "user_name".
 */
public class ChatActivity extends BaseActivity implements OneSignalNotificationExtender.ChatMessageListener {

    private LinearLayout messagesLayout;
    private EditText messageEditText;
    private String requestId;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        requestId = getIntent().getStringExtra("request_id");
        userId = getIntent().getStringExtra("user_id");
        setToolbarTitle(getIntent().getStringExtra("user_name"));
        messagesLayout = findViewById(R.id.messages_layout);
        messageEditText = findViewById(R.id.message_edit_text);
        findViewById(R.id.send_button).setOnClickListener(this::send);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OneSignalNotificationExtender.setChatMessageListener(this);
        showMessages();
    }

    @Override
    protected void onPause() {
        OneSignalNotificationExtender.removeChatMessageListener();
        super.onPause();
    }

    @Override
    public void onMessageReceived() {
        runOnUiThread(this::showMessages);
    }

    @Override
    public void onPushTapped() {
        // the chat is already open
    }

    private void send(View view) {
        String message = messageEditText.getText().toString().trim();
        if (message.isEmpty()) return;
        JsonObject data = new JsonObject();
        data.addProperty("code", "ride.chat_message");
        data.addProperty("request_id", requestId);
        data.addProperty("user_id", userId);
        data.addProperty("message", message);
        JsonObject push = new JsonObject();
        push.addProperty("to", "/topics/" + requestId);
        push.addProperty("priority", "high");
        push.add("data", data);
        APIClient.getFcmRetrofit().create(ApiInterface.class).sendFcm(push)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onSent(message), this::onError);
    }

    private void onSent(String message) {
        addMessage(this, requestId, false, message);
        showMessages();
        messageEditText.setText("");
    }

    /**
     * The trip's conversation in order, the rider's messages at the start, the driver's at the end.
     */
    private void showMessages() {
        messagesLayout.removeAllViews();
        for (JsonElement element : messages(this, requestId)) {
            JsonObject message = element.getAsJsonObject();
            int layout = message.get("rider").getAsBoolean() ? R.layout.list_item_chat_message_rider : R.layout.list_item_chat_message;
            TextView messageView = (TextView) getLayoutInflater().inflate(layout, messagesLayout, false);
            messageView.setText(message.get("message").getAsString());
            messagesLayout.addView(messageView);
        }
    }

    /**
     * The conversation of a trip, oldest first, kept with the app's settings: [{"rider", "message"}].
     */
    private static JsonArray messages(Context context, String requestId) {
        return new JsonParser().parse(SharedHelper.getKey(context, "chat_" + requestId, "[]")).getAsJsonArray();
    }

    /**
     * Adds a message to the trip's conversation: the rider's, from its push, or the driver's, sent.
     */
    public static synchronized void addMessage(Context context, String requestId, boolean fromRider, String message) {
        JsonArray messages = messages(context, requestId);
        JsonObject entry = new JsonObject();
        entry.addProperty("rider", fromRider);
        entry.addProperty("message", message);
        messages.add(entry);
        SharedHelper.putKey(context, "chat_" + requestId, messages.toString());
    }
}
