/*
 * Stand-in for OneSignal 3 (com.onesignal), the push service, which no registry here serves.
 * Written for this project from its callers. It plays the push service for this one device:
 * postNotification (what a server asks OneSignal to send) hands the notification to the app's
 * NotificationExtenderService, the service the manifest declares for the action
 * com.onesignal.NotificationExtender, when it is addressed to this device's player id.
 */
package com.onesignal;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

public class OneSignal {

    static final String EXTENDER_ACTION = "com.onesignal.NotificationExtender";

    private static final OSPermissionSubscriptionState state = new OSPermissionSubscriptionState(UUID.randomUUID().toString());
    private static Context appContext;

    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public void init() {
            appContext = context.getApplicationContext();
        }
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return state;
    }

    /**
     * Sends a notification: {"include_player_ids": [...], "headings": {"en": title},
     * "contents": {"en": body}, "data": {...}}. Only this device can be reached here.
     */
    public static void postNotification(JSONObject notification) {
        JSONArray players = notification.optJSONArray("include_player_ids");
        boolean toThisDevice = false;
        for (int i = 0; players != null && i < players.length(); i++)
            toThisDevice |= state.getSubscriptionStatus().getUserId().equals(players.optString(i));
        if (!toThisDevice || appContext == null) return;
        Intent intent = new Intent(EXTENDER_ACTION).setPackage(appContext.getPackageName())
                .putExtra("payload", notification.toString());
        new Handler(Looper.getMainLooper()).post(() -> appContext.startService(intent));
    }
}
