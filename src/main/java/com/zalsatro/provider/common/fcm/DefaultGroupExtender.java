/*
 * Puts any notification it extends into group "999", leaving channel and priority as they were;
 * the OneSignal service uses it for pushes with no recognised code.
 */
package com.zalsatro.provider.common.fcm;

import androidx.core.app.NotificationCompat;

public final class DefaultGroupExtender
        implements NotificationCompat.Extender {
    @Override
    public final NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        builder.setGroup("999");
        return builder;
    }

    public static final DefaultGroupExtender INSTANCE = new DefaultGroupExtender();

    private DefaultGroupExtender() {
    }
}
