/*
 * Broadcast receiver that recomputes connectivity on every broadcast it receives and passes the
 * result to the single static listener MvpApplication sets. isConnected can also be called
 * directly.
 */
package com.zalsatro.provider.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalsatro.provider.MvpApplication;

/**
 * Tells the listener that MvpApplication holds whenever the network comes or goes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Shared static slot; while it is null, broadcasts are ignored.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null)
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
    }

    public static boolean isConnected() {
        // Reads the application instance rather than the receiver's context, so
        // MvpApplication.onCreate must have run first.
        ConnectivityManager manager = (ConnectivityManager) MvpApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager == null ? null : manager.getActiveNetworkInfo();
        // No active network counts as offline.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
