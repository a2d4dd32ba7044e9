/*
 * Stand-in for OneSignal 3 (com.onesignal), the push service, which no registry here serves.
 * Written for this project from its callers.
 */
package com.onesignal;

public class OSNotificationReceivedResult {

    public OSNotificationPayload payload;
}
