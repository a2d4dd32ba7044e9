/*
 * Stand-in for OneSignal 3 (com.onesignal), the push service, which no registry here serves.
 * Written for this project from its callers.
 */
package com.onesignal;

public class OSPermissionSubscriptionState {

    private final OSSubscriptionState subscriptionStatus;

    OSPermissionSubscriptionState(String userId) {
        subscriptionStatus = new OSSubscriptionState(userId);
    }

    public OSSubscriptionState getSubscriptionStatus() {
        return subscriptionStatus;
    }
}
