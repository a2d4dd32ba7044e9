/*
 * Stand-in for OneSignal 3 (com.onesignal), the push service, which no registry here serves.
 * Written for this project from its callers.
 */
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import org.json.JSONObject;

/**
 * Receives each push before it is shown: processReceivedNotification decides, and
 * displayNotification shows it with the settings given.
 */
public abstract class NotificationExtenderService extends Service {

    private static final String DEFAULT_CHANNEL = "onesignal_default";

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
        public Integer androidNotificationId;
    }

    private OSNotificationPayload currentPayload;

    protected abstract boolean processReceivedNotification(OSNotificationReceivedResult receivedResult);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            JSONObject notification = new JSONObject(intent.getStringExtra("payload"));
            OSNotificationPayload payload = new OSNotificationPayload();
            payload.title = notification.optJSONObject("headings") != null ? notification.getJSONObject("headings").optString("en") : null;
            payload.body = notification.optJSONObject("contents") != null ? notification.getJSONObject("contents").optString("en") : null;
            payload.additionalData = notification.optJSONObject("data");
            OSNotificationReceivedResult result = new OSNotificationReceivedResult();
            result.payload = payload;
            currentPayload = payload;
            // The returned flag is ignored: nothing is shown unless the subclass calls
            // displayNotification, whereas OneSignal shows the notification itself when this
            // method returns false.
            processReceivedNotification(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    protected void displayNotification(OverrideSettings overrideSettings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getSystemService(NotificationManager.class).getNotificationChannel(DEFAULT_CHANNEL) == null) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(DEFAULT_CHANNEL, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, DEFAULT_CHANNEL)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(currentPayload == null ? null : currentPayload.title)
                .setContentText(currentPayload == null ? null : currentPayload.body)
                .setAutoCancel(true);
        if (overrideSettings.extender != null) builder.extend(overrideSettings.extender);
        int id = overrideSettings.androidNotificationId != null
                ? overrideSettings.androidNotificationId : (int) (System.currentTimeMillis() & 0x7fffffff);
        NotificationManagerCompat.from(this).notify(id, builder.build());
    }
}
