/*
 * Process-wide state for the driver app. onCreate stores the single instance that getInstance
 * returns and starts the push SDK. Static fields hold positions that LocationShareService writes
 * and other classes read directly, plus a money formatter that is built only when first asked for.
 */
package com.zalsatro.provider;

import android.app.Application;
import android.location.Location;

import com.onesignal.OneSignal;
import com.zalsatro.provider.common.ConnectivityReceiver;

import java.text.NumberFormat;
import java.util.Locale;

public class MvpApplication extends Application {

    public static final float DEFAULT_ZOOM = 15f;
    /**
     * The driver's last known position, and the last one sent to the rider.
     */
    public static Location mLastKnownLocation;
    public static Location previousSentLocation;
    public static boolean logged = false;

    /**
     * Set in onCreate, so getInstance returns null until that has run.
     */
    private static MvpApplication instance;
    private static NumberFormat numberFormat;

    public static synchronized MvpApplication getInstance() {
        return instance;
    }

    /**
     * Money is shown as whole amounts with grouping, e.g. 12,345.
     */
    public static NumberFormat getNumberFormat() {
        // Built on first use and reused after that. With fraction digits capped at 0, 1234.56
        // formats as 1,235 under the default half-even rounding.
        if (numberFormat == null) {
            numberFormat = NumberFormat.getNumberInstance(Locale.US);
            numberFormat.setMaximumFractionDigits(0);
        }
        return numberFormat;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OneSignal.startInit(this).init();
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // Only one listener is kept. Setting another replaces the last one, and
        // ConnectivityReceiver calls whichever is set.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
