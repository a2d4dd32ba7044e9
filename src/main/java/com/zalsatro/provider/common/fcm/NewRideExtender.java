/*
 * Tags new-ride notifications with channel and group "1000" at maximum priority, matching the
 * notification id 1000 used for them.
 */
package com.zalsatro.provider.common.fcm;

import androidx.core.app.NotificationCompat;

public final class NewRideExtender implements NotificationCompat.Extender {

    /**
     * Stateless, so one shared instance serves every new-ride push.
     */
    public static final NewRideExtender INSTANCE = new NewRideExtender();

    @Override
    public final NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        builder.setChannelId("1000");
        builder.setGroup("1000");
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        return builder;
    }

    private NewRideExtender() {
    }

}
