package com.zalsatro.provider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.onesignal.OneSignal;
import com.zalsatro.provider.backend.BackendServer;
import com.zalsatro.provider.common.SharedHelper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Base of the app's tests: the backend stand-in runs for each test and the app points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer().start();
        // the host plays no sound: every sound the app opens is known to it, 1 s long
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stopBackend() throws Exception {
        // ButterKnife's debouncing listener re-enables clicks on the next loop of the main thread
        shadowOf(Looper.getMainLooper()).idle();
        backend.shutdown();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A driver account on the stand-in, signed in as the phone login leaves it.
     */
    protected JsonObject signIn() {
        JsonObject driver = backend.state.addDriver("Ana", "Gomez", "+57", "3001234567");
        // what the phone sign-in sends of this device: its push player id
        driver.addProperty("one_signal_player_id", OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId());
        SharedHelper.putKey(context(), "node_token", backend.state.tokenFor(driver));
        SharedHelper.putKey(context(), "user_id", driver.get("id").getAsString());
        return driver;
    }

    /**
     * Runs the main thread until the condition holds (what the network threads post to it).
     */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /**
     * A GET call of the stand-in's own (see the tops of its Routes), as a test acts for the rider,
     * the back office or the driver's phone; its JSON answer.
     */
    protected JsonObject backendGet(String path) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + path).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * The next activity the screen started, once the main thread has run it.
     */
    protected Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
