package com.zalsatro.provider.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * MIUI (Xiaomi) keeps apps from starting in the background unless the user allows it on its own
 * permission screen.
 */
public class MIUIUtil {

    public static boolean isMiUi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void goToXiaomiPermissions(Activity activity) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
