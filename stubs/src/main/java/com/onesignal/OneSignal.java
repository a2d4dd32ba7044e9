/*
 * Stand-in for OneSignal 3 (com.onesignal), the push service, which no registry here serves.
 * Written for this project from its callers.
 */
package com.onesignal;

import java.util.UUID;

public class OneSignal {

    private static final OSPermissionSubscriptionState state = new OSPermissionSubscriptionState(UUID.randomUUID().toString());

    public static OSPermissionSubscriptionState getPermissionSubscriptionState() {
        return state;
    }
}
