/*
 * Tests the past-trips list of YourTripActivity and PastTripDetailActivity against trips written
 * straight into the backend's state by the static trip helper, which UpcomingTripFragmentTest also
 * uses. openList starts the trips screen and waits until its progress bar is gone, and text reads
 * one label from a bound row. The cases cover which trips are listed and how they are formatted, a
 * tap during an update, the detail screen, a trip that is not past, reused rows whose trips lack
 * fields, and the empty list.
 */
package com.zalsatro.provider.ui.fragment.past;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.backend.BackendServer;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.activity.past_detail.PastTripDetailActivity;
import com.zalsatro.provider.ui.activity.your_trips.YourTripActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PastTripFragmentTest extends AppTest {

    /**
     * Shared payment: payable 12500.7 is shown as 12,500 with the fraction dropped, distance 5.2
     * as 5.2 KM and minute 14.8 as 14 min.
     */
    public static final String PAYMENT = "{\"payable\":12500.7,\"provider_pay\":10000,\"distance\":5.2,\"minute\":14.8,\"payment_mode\":\"CASH\"}";

    /**
     * A trip as the ride's lifecycle leaves it in the shared state.
     */
    public static JsonObject trip(BackendServer backend, JsonObject driver, String status, String cancelledBy, String createdAt,
                           String finishedAt, String service, String payment) {
        // Builds the trip JSON by concatenation: a null finish time or service becomes JSON null,
        // and payment is pasted in raw, so a null payment is null too. The values are not escaped,
        // so they must not contain quotes.
        JsonObject trip = new JsonParser().parse("{\"status\":\"" + status + "\",\"cancelled_by\":\"" + cancelledBy
                + "\",\"created_at\":\"" + createdAt + "\",\"finished_at\":" + (finishedAt == null ? null : "\"" + finishedAt + "\"")
                + ",\"service_type\":" + (service == null ? null : "{\"name\":\"" + service + "\"}")
                + ",\"payment\":" + payment + "}").getAsJsonObject();
        // The id comes from the backend's counter, provider_id ties the trip to a driver, and
        // adding it to trips makes the API return it.
        trip.addProperty("id", backend.state.nextId());
        trip.add("provider_id", driver.get("id"));
        backend.state.trips.add(trip);
        return trip;
    }

    /**
     * Idling first lets the activity start its load; the progress bar going GONE marks its end.
     */
    private RecyclerView openList() throws Exception {
        YourTripActivity activity = Robolectric.buildActivity(YourTripActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View progress = activity.findViewById(R.id.progress_bar);
        waitFor(() -> progress.getVisibility() == View.GONE);
        return activity.findViewById(R.id.past_trip_rv);
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows that are not laid out, so position must
     * be on screen.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsFinishedAndCancelledTripsAndOpensTheDetail() throws Exception {
        JsonObject driver = signIn();
        SharedHelper.putKey(context(), "currency", "COP");
        JsonObject completed = trip(backend, driver, "COMPLETED", "NONE", "2026-12-10 15:00:00", "2026-12-10 15:30:00", "Taxi", PAYMENT);
        trip(backend, driver, "CANCELLED", "USER", "2026-12-11 09:05:00", null, "Taxi", null);
        trip(backend, driver, "SCHEDULED", "NONE", "2026-12-12 10:00:00", null, "Taxi", null);
        // A trip of another driver; with it and the SCHEDULED trip left out, only this driver's
        // completed and cancelled trips are counted, 2.
        trip(backend, backend.state.addDriver("Luis", "Rojas", "+57", "3009876543"), "COMPLETED", "NONE",
                "2026-12-10 15:00:00", "2026-12-10 15:30:00", "Taxi", PAYMENT);

        RecyclerView list = openList();
        assertEquals(2, list.getAdapter().getItemCount());
        // newest first: the cancelled one, with its creation date
        assertEquals("Cancelled", text(list, 0, R.id.payable));
        // The cancelled trip has no finished_at, so its date label comes from created_at.
        assertEquals("Dec 11 09:05 am", text(list, 0, R.id.finished_at));
        // The currency key saved above prefixes the amount.
        assertEquals("COP $12,500", text(list, 1, R.id.payable));
        assertEquals("Dec 10 03:30 pm", text(list, 1, R.id.finished_at));
        assertEquals("5.2 KM / 14 min", text(list, 1, R.id.trip_info));
        assertEquals("TAXI", text(list, 1, R.id.lblServiceName));

        // a tap while the list is being updated, before its next layout, opens nothing
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // After notifyDataSetChanged the row has no adapter position until the next layout, so the
        // click opens nothing; idling lays the list out again.
        list.getAdapter().notifyDataSetChanged();
        row.performClick();
        assertNull(shadowOf((YourTripActivity) list.getContext()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf((YourTripActivity) list.getContext()).getNextStartedActivity();
        assertEquals(PastTripDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail is opened with the completed trip's id under PAST_TRIP_ID.
        assertEquals(completed.get("id").getAsInt(), intent.getIntExtra("PAST_TRIP_ID", 0));

        PastTripDetailActivity detail = Robolectric.buildActivity(PastTripDetailActivity.class, intent).setup().get();
        TextView payable = detail.findViewById(R.id.payable_text_view);
        waitFor(() -> payable.getText().length() > 0);
        assertEquals("COP $12,500", payable.getText().toString());
        assertEquals("COP $10,000", ((TextView) detail.findViewById(R.id.provider_pay_text_view)).getText().toString());
        assertEquals("CASH", ((TextView) detail.findViewById(R.id.payment_mode_text_view)).getText().toString());
        // The detail screen uses a longer date form with the year and an upper-case PM.
        assertEquals("Dec 10 2026 03:30 PM", ((TextView) detail.findViewById(R.id.date_text_view)).getText().toString());
        // kept for the invoice screens
        assertEquals(completed.get("id").getAsInt(), BaseActivity.DATUM_history_detail.getId());
    }

    @Test
    public void aTripThatIsNotPastHasNoDetail() throws Exception {
        // A SCHEDULED trip is not past, so the detail screen shows a toast and leaves the payable
        // label empty.
        JsonObject scheduled = trip(backend, signIn(), "SCHEDULED", "NONE", "2026-12-12 10:00:00", null, "Taxi", null);
        Intent intent = new Intent(context(), PastTripDetailActivity.class).putExtra("PAST_TRIP_ID", scheduled.get("id").getAsInt());
        PastTripDetailActivity detail = Robolectric.buildActivity(PastTripDetailActivity.class, intent).setup().get();
        waitFor(() -> "No such past trip".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) detail.findViewById(R.id.payable_text_view)).getText().toString());
    }

    @Test
    public void reusedRowsShowTheirOwnTrip() throws Exception {
        // The completed trips are created earlier, so newest-first order puts the eight cancelled
        // ones at 0 to 7 and these at 8 to 15.
        JsonObject driver = signIn();
        // older completed trips whose server data lacks the finish time and the service
        for (int i = 0; i < 8; i++)
            trip(backend, driver, "COMPLETED", "NONE", "2026-12-01 08:00:00", null, null, PAYMENT);
        for (int i = 0; i < 8; i++)
            trip(backend, driver, "CANCELLED", "PROVIDER", "2026-12-11 09:05:00", null, "Taxi", null);

        RecyclerView list = openList();
        int primary = context().getResources().getColor(R.color.colorPrimaryText);
        for (int position = 8; position < 16; position++) {
            // Scrolling and idling binds each lower row, possibly into views last bound to
            // cancelled trips; the checks show the row still has the primary text color and empty
            // finish time and service labels.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            TextView payable = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.payable);
            assertEquals(primary, payable.getCurrentTextColor());
            assertEquals("", text(list, position, R.id.finished_at));
            assertEquals("", text(list, position, R.id.lblServiceName));
        }
    }

    @Test
    public void noPastTripsShowsTheEmptyText() throws Exception {
        trip(backend, signIn(), "SCHEDULED", "NONE", "2026-12-12 10:00:00", null, "Taxi", null);
        RecyclerView list = openList();
        assertEquals(0, list.getAdapter().getItemCount());
        // error_layout is a sibling of the list under its parent and shows when no past trip is
        // left.
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.error_layout).getVisibility());
    }
}
