/*
 * Stand-in for OneSignal 3 (com.onesignal), the push service, which no registry here serves.
 * Written for this project from its callers.
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {

    public String title;
    public String body;
    public JSONObject additionalData;
}
