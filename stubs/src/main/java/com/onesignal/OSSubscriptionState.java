/*
 * Stand-in for OneSignal 3 (com.onesignal), the push service, which no registry here serves.
 * Written for this project from its callers.
 */
package com.onesignal;

/**
 * This device's subscription: its player id and its push token.
 */
public class OSSubscriptionState {

    private final String userId;

    OSSubscriptionState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPushToken() {
        return "push-" + userId;
    }
}
