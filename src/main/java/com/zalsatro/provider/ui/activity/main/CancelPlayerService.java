/*
 * Plays a one-shot alert sound with a short vibration each time the service is started, then stops
 * itself when the sound finishes. The single MediaPlayer field is shared by play, the completion
 * callback and onDestroy, which stops and releases it when the service ends.
 */
package com.zalsatro.provider.ui.activity.main;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.zalsatro.provider.R;

public class CancelPlayerService extends Service {
    private MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is driven only through start
        // intents.
        return null;
    }

    private void onPlaybackCompleted(MediaPlayer mediaPlayer) {
        // Ending the service here leads to onDestroy, which stops and releases the player.
        stopSelf();
    }

    private void play() {
        // A second start replaces the alert still playing, which is stopped and released first.
        if (player != null) {
            player.stop();
            player.release();
        }
        player = MediaPlayer.create(this, R.raw.alert_trip_cancelled);
        player.setOnCompletionListener(mediaPlayer -> onPlaybackCompleted(mediaPlayer));
        player.setVolume(100, 100);
        player.start();

        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        if (vibrator != null) {
            // Alternating off and on durations in milliseconds: wait 0, vibrate 300, pause 100,
            // vibrate 300; the -1 below plays the pattern once without repeating.
            long[] pattern = {0, 300, 100, 300};

            // VibrationEffect exists only from API 26, so older devices take the raw-pattern
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
            } else {
                vibrator.vibrate(pattern, -1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.stop();
        player.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        play();
        // If the process is killed, the alert is not replayed.
        return START_NOT_STICKY;
    }
}
