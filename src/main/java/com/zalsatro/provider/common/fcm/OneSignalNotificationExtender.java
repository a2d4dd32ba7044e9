/*
 * Intercepts each incoming OneSignal push and decides how it is shown from the "code" field in its
 * additional data. Chat messages, trip cancellations and new rides each get a fixed Android
 * notification id and a matching extender, while every other push is shown in the default group.
 * For those three codes the existing notification under the same id is cancelled before reposting.
 * After handling, an intent with action INTENT_FILTER is broadcast so listening screens can react.
 * A static ChatMessageListener, set and cleared through the static methods, decides whether chat
 * pushes are displayed and receives taps through openChat.
 */
package com.zalsatro.provider.common.fcm;

import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.chat.ChatActivity;
import com.zalsatro.provider.data.network.model.Request_;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import org.json.JSONException;
import org.json.JSONObject;

public class OneSignalNotificationExtender extends NotificationExtenderService {

    public static final String INTENT_FILTER = "INTENT_FILTER";
    /**
     * Shared by all service instances; while it is null, chat pushes are stored but not displayed,
     * and openChat returns false.
     */
    private static ChatMessageListener chatMessageListener = null;


    @Override
    protected boolean processReceivedNotification(OSNotificationReceivedResult receivedResult) {

        // Built up front so the fallback path can add the inbox extra; each coded branch
        // broadcasts a fresh intent instead.
        Intent intent = new Intent(INTENT_FILTER);

        OSNotificationPayload notificationPayload = receivedResult.payload;
        if (notificationPayload != null) {
            JSONObject data = notificationPayload.additionalData;
            try {
                // A chat message is kept for the chat screen. With no listener registered, its
                // push is consumed silently: returning true suppresses OneSignal's own display.
                if (data != null && data.has("code")
                        && "ride.chat_message".equals(data.getString("code"))) {
                    ChatActivity.addMessage(this, data.optString("request_id"), true, data.optString("message"));
                    // Chat notifications are only shown while a listener is registered
                    if (chatMessageListener != null) {
                        chatMessageListener.onMessageReceived();
                        NotificationExtenderService.OverrideSettings overrideSettings = new NotificationExtenderService.OverrideSettings();
                        // Clears any chat notification already showing before reposting under the
                        // same id 1002.
                        NotificationManagerCompat.from(this).cancel(1002);
                        overrideSettings.androidNotificationId = 1002;
                        overrideSettings.extender = ChatChannelExtender.INSTANCE;
                        displayNotification(overrideSettings);
                        sendBroadcast(new Intent(INTENT_FILTER));
                    }
                    return true;
                } else if (data != null && data.has("code")
                        && "driver.trip_cancelled".equals(data.getString("code"))) {
                    Request_ request = BaseActivity.DATUM;
                    // Clears the new-ride (1000) and chat (1002) notifications only when the
                    // cancelled id matches the request held in BaseActivity.DATUM; a missing
                    // user_request_id makes getInt throw, which skips to the catch and the default
                    // display.
                    if (request != null && request.getId() == data.getInt("user_request_id")) {
                        NotificationManagerCompat.from(this).cancel(1000);
                        NotificationManagerCompat.from(this).cancel(1002);
                    }
                    NotificationExtenderService.OverrideSettings overrideSettings = new NotificationExtenderService.OverrideSettings();
                    NotificationManagerCompat.from(this).cancel(1001);
                    overrideSettings.androidNotificationId = 1001;
                    overrideSettings.extender = TripCancelledExtender.INSTANCE;
                    displayNotification(overrideSettings);
                    sendBroadcast(new Intent(INTENT_FILTER).putExtra("TRIP_CANCELLED", "TRIP_CANCELLED"));
                    return true;
                } else if (data != null && data.has("code")
                        && "driver.new_ride".equals(data.getString("code"))) {
                    // A new ride clears the trip-cancelled (1001) and chat (1002) notifications
                    // before posting its own under 1000.
                    NotificationManagerCompat.from(this).cancel(1001);
                    NotificationManagerCompat.from(this).cancel(1002);
                    NotificationExtenderService.OverrideSettings overrideSettings = new NotificationExtenderService.OverrideSettings();
                    NotificationManagerCompat.from(this).cancel(1000);
                    overrideSettings.androidNotificationId = 1000;
                    overrideSettings.extender = NewRideExtender.INSTANCE;
                    displayNotification(overrideSettings);
                    sendBroadcast(new Intent(INTENT_FILTER));
                    return true;
                } else if (data != null && data.has("main_notification_id")) {
                    // The presence of this key marks the broadcast as an inbox update; the push
                    // itself still takes the default display below.
                    intent.putExtra("NEW_INBOX_NOTIFICATION", "");
                }
            } catch (JSONException e) {
                // A JSON error ends the branch early, and execution continues to the default
                // display, so the push is still shown.
                e.printStackTrace();
            }
        }
        // Fallback for a null payload, null data, an unknown code or a JSON error: shown in group
        // 999, then the prepared intent is broadcast.
        NotificationExtenderService.OverrideSettings overrideSettings = new NotificationExtenderService.OverrideSettings();
        overrideSettings.extender = DefaultGroupExtender.INSTANCE;
        displayNotification(overrideSettings);
        sendBroadcast(intent);

        return true;
    }

    /**
     * Hands a tap to the registered listener; the result tells the caller whether one was there to
     * take it.
     */
    public static boolean openChat() {
        if (chatMessageListener != null) {
            chatMessageListener.onPushTapped();
            return true;
        }
        return false;
    }

    public static void removeChatMessageListener() {
        OneSignalNotificationExtender.chatMessageListener = null;
    }

    /**
     * Only one listener is held at a time, and a new one replaces the old one.
     */
    public static void setChatMessageListener(ChatMessageListener chatMessageListener) {
        OneSignalNotificationExtender.chatMessageListener = chatMessageListener;
    }

    /**
     * onMessageReceived runs before the chat notification is posted; onPushTapped runs from
     * openChat.
     */
    public interface ChatMessageListener {
        void onPushTapped();

        void onMessageReceived();
    }
}
