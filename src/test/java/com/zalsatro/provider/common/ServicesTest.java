/*
 * Drives the app's background services and its connectivity receiver under Robolectric, and checks
 * what each one leaves behind. The two sound services are read through reflection on a private
 * field named player, so each assert sees the MediaPlayer the service holds at that moment. The
 * chat-head test finds the floating view through the shadow window manager. The network test swaps
 * the shadow connectivity state, broadcasts the connectivity action and idles the main looper, so
 * that the home screen's receiver has run before the asserts.
 */
package com.zalsatro.provider.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.zalsatro.provider.R;
import com.zalsatro.provider.TripTest;
import com.zalsatro.provider.ui.activity.main.CancelPlayerService;
import com.zalsatro.provider.ui.activity.main.MainActivity;
import com.zalsatro.provider.ui.fragment.incoming_request.MediaPlayerService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/**
 * The background services the home screen starts, and the network watch.
 */
public class ServicesTest extends TripTest {

    /**
     * getDeclaredField searches only the service's concrete class, so the call throws
     * NoSuchFieldException if that class does not itself declare a field named player.
     */
    private static MediaPlayer player(Object service) throws Exception {
        java.lang.reflect.Field field = service.getClass().getDeclaredField("player");
        field.setAccessible(true);
        return (MediaPlayer) field.get(service);
    }

    @Test
    public void theRideAlertLoopsUntilTheRideIsAnswered() throws Exception {
        // startCommand(0, 1) starts the service with no flags and start id 1, the way the system
        // does for a first start.
        ServiceController<MediaPlayerService> alert = Robolectric.buildService(MediaPlayerService.class).create().startCommand(0, 1);
        MediaPlayer first = player(alert.get());
        assertTrue(first.isPlaying());
        // the tone ends and starts again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The service must be playing again on a player reached through the same field.
        assertTrue(player(alert.get()).isPlaying());
        // The comparison is by reference: the service must have replaced the first MediaPlayer
        // with a new one, not restarted it.
        assertTrue(player(alert.get()) != first);
        // the tone that ended is let go
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // After destroy the field still holds the last player, and that player must be released as
        // well.
        alert.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player(alert.get())).getState());
    }

    @Test
    public void theCancellationSoundPlaysOnceAndStops() throws Exception {
        ServiceController<CancelPlayerService> sound = Robolectric.buildService(CancelPlayerService.class).create().startCommand(0, 1);
        assertTrue(player(sound.get()).isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // isStoppedBySelf is true only when the service called stopSelf itself after its sound,
        // not when it was stopped from outside.
        assertTrue(shadowOf(sound.get()).isStoppedBySelf());
    }

    @Test
    public void theChatHeadFloatsOverOtherAppsAndBringsTheAppBack() {
        ServiceController<ChatHeadService> head = Robolectric.buildService(ChatHeadService.class).create();
        WindowManager windows = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        // Takes the first view added to the window manager, so the chat head must be the first
        // window view once the service is created.
        View view = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().get(0);
        ChatHeadService.animate();

        view.performClick();
        // getNextStartedActivity returns the intent the tapped view started, or null, which would
        // fail on getComponent.
        Intent started = shadowOf(head.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        head.destroy();
        // Destroying the service must take its view back off the window manager.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews().isEmpty());
    }

    @Test
    public void theHomeScreenShowsWhenTheNetworkIsLost() throws Exception {
        MainActivity home = home();
        View bar = home.findViewById(R.id.lnrNoInternet);
        assertEquals(View.GONE, bar.getVisibility());

        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // newInstance takes the detailed state, network type, subtype, availability and state,
        // giving a Wi-Fi network that is marked available but is disconnected.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered on the main looper, so the bar's visibility changes only
        // after it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertFalse(ConnectivityReceiver.isConnected());
    }
}
