/*
 * Tests the notification list screen against the backend. A back-office post creates a
 * notification for the signed-in driver, the screen loads it into a RecyclerView, and a pull on
 * the SwipeRefreshLayout loads the list again. A card opens its image in the photo viewer, ignores
 * a tap while the list is waiting for an update, and hides its image view when none was sent. With
 * no notifications the empty layout shows and the refresh spinner is off.
 */
package com.zalsatro.provider.ui.activity.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;

import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NotificationActivityTest extends AppTest {

    /**
     * The back office's call: a notification for the driver.
     */
    private void post(JsonObject driver, String message, String image) throws Exception {
        // The body holds the driver's id, the text and the image URL; Gson adds a null image as a
        // JSON null.
        JsonObject json = new JsonObject();
        json.add("provider_id", driver.get("id"));
        json.addProperty("message", message);
        json.addProperty("image", image);
        // Sent on a separate OkHttp client, not the app's API client, and the response is closed
        // so its connection is released.
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "backoffice/notifications")
                .post(RequestBody.create(MediaType.parse("application/json"), json.toString())).build()).execute().close();
    }

    /**
     * What the layout does once the user's pull passes its threshold.
     */
    private void pull(SwipeRefreshLayout swipe) throws Exception {
        // The listener is a private field read by reflection and then called directly; if the
        // library renames the field, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void listsTheNotificationsAndReloadsOnPull() throws Exception {
        JsonObject driver = signIn();
        // The image URL is compared only as a string, since it is what the photo viewer must
        // receive.
        post(driver, "Road closed downtown", "http://127.0.0.1:1/closure.png");

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.orders_rv);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        // Waits for the single posted item before checking that refreshing has stopped.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertFalse(swipe.isRefreshing());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Road closed downtown", ((TextView) card.findViewById(R.id.description)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.error_layout).getVisibility());

        // a card opens its image in the photo viewer
        card.findViewById(R.id.item_view).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Compared by class name string, so the test needs no reference to the viewer class.
        assertEquals("com.zalsatro.provider.ui.activity.photoview.PhotoViewActivity", intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/closure.png", intent.getStringExtra("url"));
        // a tap while the list is being updated, before its next layout, opens nothing
        list.getAdapter().notifyDataSetChanged();
        card.findViewById(R.id.item_view).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // pulling down asks again and shows what came since, newest first; no image, no image view
        post(driver, "Bonus weekend", null);
        // Runs the refresh without a touch gesture, after a second notification with no image has
        // been posted.
        pull(swipe);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Position 0 holds the newer of the two items.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bonus weekend", ((TextView) first.findViewById(R.id.description)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void noNotificationsShowsTheEmptyText() throws Exception {
        signIn();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        View empty = activity.findViewById(R.id.error_layout);
        // Waits for the empty layout to show; by then refreshing must be off.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_container)).isRefreshing());
    }
}
