/*
 * Robolectric tests for the driver's inbox list and the message detail screen. Messages are
 * created through the backend's back-office inbox endpoint with OkHttp; the activity is then
 * opened and the tests poll until the list fills. Synthetic touch drags drive the paging. The
 * tests check pages of 20 in newest-first order, that no request follows the last page, and that a
 * drag made while a page is pending does not load that page twice. Further tests cover a message
 * with no sender, another driver's message, and marking a message seen.
 */
package com.zalsatro.provider.ui.activity.inbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.activity.inbox.detail.NotificationDetailActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InboxActivityTest extends AppTest {

    /**
     * The back office's call: a message in the driver's inbox.
     */
    private JsonObject post(JsonObject driver, String title) throws Exception {
        // The default sender is passed as a JSON fragment, leading comma included, so it splices
        // straight into the object.
        return post(driver, ",\"sender\":\"CEO\"", title);
    }

    private JsonObject post(JsonObject driver, String sender, String title) throws Exception {
        // The body is built by concatenation. sender is either a ',"sender":...' fragment or
        // empty, which leaves the key out. The title appears both as the title and inside the HTML
        // content.
        String json = "{\"provider_id\":" + driver.get("id") + sender + ",\"title\":\"" + title
                + "\",\"content\":\"<p>Body of " + title + "</p>\"}";
        // try-with-resources closes the response. The parsed body is the created message, and the
        // tests use its id.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "backoffice/inbox")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private InboxActivity open() {
        return Robolectric.buildActivity(InboxActivity.class).setup().get();
    }

    private String title(RecyclerView list, int position) {
        // The row must be scrolled into view and laid out by idling the looper; otherwise
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title_text_view)).getText().toString();
    }

    /**
     * A finger dragging the list far up, as the user does to reach its end.
     */
    private void dragToEnd(RecyclerView list) {
        // All events share one down time. The ACTION_MOVE events step y from 550 by -500 while it
        // stays above -20000, which makes 42 moves ending at -19950. The finger then lifts at
        // -20000.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int y = 550; y > -20000; y -= 500)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, -20000, 0));
        // Idling runs the main-thread work the drag queued before the caller checks the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesThroughThePostedMessagesNewestFirst() throws Exception {
        JsonObject driver = signIn();
        for (int i = 1; i <= 25; i++) post(driver, "Message " + i);

        InboxActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The first page holds 20 of the 25 messages.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        // The list is newest first, so position 0 is the last message posted.
        assertEquals("Message 25", title(list, 0));

        // reaching the end asks for page 2, which holds the last 5
        dragToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        // Position 19 holds message 25 - 19 = 6, and page 2 ends with Message 1.
        assertEquals("Message 6", title(list, 19));
        assertEquals("Message 1", title(list, 24));

        // page 2 was the last: another drag from the top to the end asks for nothing
        title(list, 0);
        int requests = backend.requestCount();
        dragToEnd(list);
        // The pause gives any stray request time to reach the backend before the counts are
        // compared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, backend.requestCount());
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void aSecondDragWhileThePageIsPendingLoadsItOnce() throws Exception {
        JsonObject driver = signIn();
        for (int i = 1; i <= 25; i++) post(driver, "Message " + i);
        InboxActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        // the server holds its answer to page 2 while the user drags to the end once more
        synchronized (backend.state) {
            int requests = backend.requestCount();
            dragToEnd(list);
            // Polling on the request count makes sure page 2 was asked for before the second drag
            // is made.
            waitFor(() -> backend.requestCount() > requests);
            // Scrolls back to the top so the second drag again travels to the end.
            title(list, 0);
            dragToEnd(list);
        }
        // Once the lock is released the pending page arrives. A second load of page 2 would raise
        // the count to 30, which the pause and the exact check below would catch.
        waitFor(() -> list.getAdapter().getItemCount() >= 25);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void aMessageWithNoSenderOpens() throws Exception {
        // The empty sender fragment leaves the sender key out of the posted JSON. The test passes
        // once the detail screen shows the title.
        JsonObject message = post(signIn(), "", "No sender");
        Intent intent = new Intent(context(), NotificationDetailActivity.class).putExtra("NOTIFICATION_ID", message.get("id").getAsInt());
        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title_text_view);
        waitFor(() -> "No sender".contentEquals(title.getText()));
    }

    @Test
    public void emptyInboxShowsNoRowsAndOthersMessagesStayOut() throws Exception {
        // This message belongs to a different driver and is posted before this test's driver signs
        // in.
        JsonObject other = backend.state.addDriver("Luis", "Rojas", "+57", "3009876543");
        post(other, "Not yours");
        signIn();

        InboxActivity activity = open();
        View loading = activity.findViewById(R.id.loading_view);
        // The loading view hides once the answer is in, and after that the list must be empty.
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void openingAMessageShowsItAndMarksItSeen() throws Exception {
        JsonObject driver = signIn();
        post(driver, "Older");
        // Posted last, so it is row 0.
        JsonObject newest = post(driver, "Fares change");

        InboxActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        NotificationItemView row = (NotificationItemView) list.findViewHolderForAdapterPosition(0).itemView;
        // A new message has no last-seen time.
        assertNull(row.getNotification().getLastSeenAt());
        row.performClick();

        // the row turns to the read style at once and the detail opens on its id
        assertEquals("", row.getNotification().getLastSeenAt());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(newest.get("id").getAsInt(), intent.getIntExtra("NOTIFICATION_ID", 0));

        NotificationDetailActivity detail = Robolectric.buildActivity(NotificationDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title_text_view);
        waitFor(() -> "Fares change".contentEquals(title.getText()));
        // The body HTML is loaded into the WebView with a base URL, and the posted paragraph must
        // appear in it.
        String html = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<p>Body of Fares change</p>"));

        // the server counted it seen: one unseen message is left
        waitFor(() -> SharedHelper.getIntKey(context(), "INBOX_BADGE_NUMBER") == 1);
    }
}
