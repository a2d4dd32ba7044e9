/*
 * Tags trip-cancelled notifications with channel and group "1001" at maximum priority, matching
 * the notification id 1001 the OneSignal service posts them under.
 */
package com.zalsatro.provider.common.fcm;

import androidx.core.app.NotificationCompat;

public final class TripCancelledExtender implements NotificationCompat.Extender {

    /**
     * Stateless, so one shared instance is reused for every cancellation push.
     */
    public static final TripCancelledExtender INSTANCE = new TripCancelledExtender();

    @Override
    public final NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        builder.setChannelId("1001");
        builder.setGroup("1001");
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        return builder;
    }

    private TripCancelledExtender() {
    }

}
