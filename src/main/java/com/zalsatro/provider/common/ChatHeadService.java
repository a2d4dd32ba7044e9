/*
 * Foreground service that draws a launcher-icon view over other apps; tapping it reopens
 * MainActivity. onCreate first posts the foreground notification, creating its channel on Android
 * 8+, then adds the view to the window manager; onDestroy removes it. The view lives in a static
 * field so that the static animate() can reach it without a service reference. The field is nulled
 * on destroy, after which animate() does nothing.
 */
package com.zalsatro.provider.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.NotificationCompat;

import com.zalsatro.provider.R;
import com.zalsatro.provider.ui.activity.main.MainActivity;

/**
 * The floating head over other apps: a tap brings the app back; it bounces when a ride comes in.
 */
public class ChatHeadService extends Service {

    /**
     * Differs from the location service's 1003, so the two foreground notifications are separate.
     */
    private static final int NOTIFICATION_ID = 1004;
    private static ImageView chatHead;

    private WindowManager windowManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("chat_head", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        // On Android 8+ the channel above must exist before this notification is posted.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, "chat_head")
                .setSmallIcon(R.drawable.ic_launcher_background)
                .setContentTitle(getString(R.string.app_name))
                .build());

        chatHead = new ImageView(this);
        chatHead.setImageResource(R.drawable.ic_launcher_background);
        // A service has no task of its own, so NEW_TASK is needed; REORDER_TO_FRONT brings an
        // existing MainActivity forward instead of stacking another.
        chatHead.setOnClickListener(v -> startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)));
        // Android 8+ allows only TYPE_APPLICATION_OVERLAY for app overlays, while earlier versions
        // use TYPE_PHONE. NOT_FOCUSABLE leaves key input to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchors the head at the top-start corner of the screen.
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(chatHead, params);
    }

    @Override
    public void onDestroy() {
        if (chatHead != null) windowManager.removeView(chatHead);
        // Cleared so that animate() no longer touches the removed view.
        chatHead = null;
        super.onDestroy();
    }

    /**
     * Bounces the head, when it is shown.
     */
    public static void animate() {
        // Copied to a local so the end action scales back the same view even if the field is
        // cleared meanwhile.
        ImageView head = chatHead;
        // Grows to 130% over 200 ms, then returns to full size over another 200 ms.
        if (head != null)
            head.animate().scaleX(1.3f).scaleY(1.3f).setDuration(200)
                    .withEndAction(() -> head.animate().scaleX(1f).scaleY(1f).setDuration(200).start()).start();
    }
}
