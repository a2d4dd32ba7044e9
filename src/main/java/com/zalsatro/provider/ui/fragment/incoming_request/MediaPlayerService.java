package com.zalsatro.provider.ui.fragment.incoming_request;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.zalsatro.provider.R;
import com.zalsatro.provider.common.ChatHeadService;

/**
 * Plays the alert tone in a loop with vibration until the service is destroyed.
 */
public class MediaPlayerService  extends Service {

    private MediaPlayer player;
    private boolean isRunning;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Looping comes from replaying on completion, and it stops once isRunning is false. The
     * completed player is released, since each loop makes a new one.
     */
    private void onPlaybackCompleted(MediaPlayer mp) {
        mp.release();
        play();
    }

    private void play() {
        // Checking the flag here stops a completion callback that arrives after onDestroy from
        // starting the tone again.
        if (!isRunning)
            return;
        try {
            // A new player is made on each loop; the field holds the latest, which onDestroy stops
            // and releases.
            player = MediaPlayer.create(this, R.raw.alert_tone);
            player.setOnCompletionListener(mp -> onPlaybackCompleted(mp));
            player.setVolume(100, 100);
            player.start();
            ChatHeadService.animate();


            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Waveform timings in ms: wait 0, vibrate 900, pause 100, vibrate 900. A repeat
                // index of -1 plays it once per loop.
                long[] pattern = {0L, 900L, 100L, 900L};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
                else
                    vibrator.vibrate(pattern, -1);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;

        if (player != null) {
            player.stop();
            player.release();

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start while the tone plays starts no second loop.
        if (!isRunning) {
            isRunning = true;
            play();
        }
        // START_STICKY asks the system to restart the service if it is killed; the restart sets
        // isRunning again and the alert resumes.
        return START_STICKY;
    }
}
