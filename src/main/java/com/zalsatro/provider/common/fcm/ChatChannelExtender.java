/*
 * Tags chat-message notifications with channel and group "1002" at maximum priority, matching the
 * notification id 1002 under which the OneSignal service posts chat pushes.
 */
package com.zalsatro.provider.common.fcm;

import androidx.core.app.NotificationCompat;

public final class ChatChannelExtender implements NotificationCompat.Extender {

    /**
     * Stateless, so one shared instance is reused for every chat notification.
     */
    public static final ChatChannelExtender INSTANCE = new ChatChannelExtender();

    @Override
    public final NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        builder.setChannelId("1002");
        builder.setGroup("1002");
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        return builder;
    }

    private ChatChannelExtender() {
    }

}
