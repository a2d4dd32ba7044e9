package com.zalsatro.provider.common.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.ApiInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Chat with the rider of the trip: a message goes to the rider through the push relay, on the
 * trip's topic (as the driver's position does), and shows in the list once sent.
 * Extras: "request_id", "user_id", "user_name".
 */
public class ChatActivity extends BaseActivity {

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
        TextView messageView = (TextView) getLayoutInflater().inflate(R.layout.list_item_chat_message, messagesLayout, false);
        messageView.setText(message);
        messagesLayout.addView(messageView);
        messageEditText.setText("");
    }
}
