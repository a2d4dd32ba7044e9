/*
 * Robolectric tests for the earnings screen. Setup signs a driver in, sets "$" as the currency and
 * stores four completed trips on the backend: two today, one in the previous week and one in the
 * week before that. Each test opens the activity, takes a pager fragment by position, polls until
 * its figures appear and then checks the formatted amounts and the week arrows.
 */
package com.zalsatro.provider.ui.activity.earnings;

import static com.zalsatro.provider.ui.activity.Money.trip;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.common.SharedHelper;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class EarningsActivityTest extends AppTest {

    private JsonObject driver;

    @Before
    public void trips() {
        driver = signIn();
        SharedHelper.putKey(context(), "currency", "$");
        // Today's figures below come from these two trips: 10,000 cash and 20,000 card,
        // commissions of 1,000 + 2,000 shown as -3,000, and the 1,000 tip.
        trip(backend, driver, "COMPLETED", new Date(), "CASH", 10000, 1000, 0);
        trip(backend, driver, "COMPLETED", new Date(), "NEQUI", 20000, 2000, 1000);
        trip(backend, driver, "COMPLETED", weeksAgo(1), "CASH", 5000, 500, 0);
        trip(backend, driver, "COMPLETED", weeksAgo(2), "NEQUI", 8000, 800, 0);
    }

    /**
     * Friday noon of the week weeks before this one (weeks start on Sunday).
     */
    private static Date weeksAgo(int weeks) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 12);
        // Calendar.FRIDAY is 6 and DAY_OF_WEEK runs from 1 on Sunday to 7 on Saturday. On a
        // Wednesday (4) with weeks 1 the shift is 6 - 4 - 7 = -5 days, which lands on the Friday
        // before.
        day.add(Calendar.DATE, Calendar.FRIDAY - day.get(Calendar.DAY_OF_WEEK) - 7 * weeks);
        return day.getTime();
    }

    private Fragment open(int page) {
        // setup() takes the activity through create, start and resume, so its view pager and
        // adapter exist before the adapter is read.
        EarningsActivity activity = Robolectric.buildActivity(EarningsActivity.class, new Intent(context(), EarningsActivity.class)).setup().get();
        return ((FragmentStatePagerAdapter) activity.viewPager.getAdapter()).getItem(page);
    }

    @Test
    public void dailyShowsTodaysTripsAndTheBalanceBefore() throws Exception {
        DailyEarningsFragment daily = (DailyEarningsFragment) open(0);
        // The figures are filled only after the earnings load, so the test polls until the view
        // exists and holds text.
        waitFor(() -> daily.tripCountTextView != null && daily.tripCountTextView.length() > 0);

        assertEquals("2", daily.tripCountTextView.getText().toString());
        assertEquals("$ $10,000", daily.cashTextView.getText().toString());
        assertEquals("$ $20,000", daily.cardTextView.getText().toString());
        assertEquals("-$ $3,000", daily.commissionTextView.getText().toString());
        assertEquals("$ $1,000", daily.tipTextView.getText().toString());
        // 28,000 is 30,000 in fares, less the 3,000 commission, plus the 1,000 tip.
        assertEquals("$ $28,000", daily.totalTextView.getText().toString());
        // the wallet before today: 7,200 from the card trip less the cash trip's 500 commission
        assertEquals("$ $6,700", daily.previousBalanceTextView.getText().toString());
        // 34,700 adds the earlier balance of 6,700 to today's 28,000.
        assertEquals("$ $34,700", daily.totalEarningsTextView.getText().toString());
        // Today is the newest day, so the forward arrow is hidden.
        assertEquals(View.INVISIBLE, daily.nextWeekImageView.getVisibility());
    }

    @Test
    public void weeklyShowsPreviousWeeksByOffset() throws Exception {
        WeeklyEarningsFragment weekly = (WeeklyEarningsFragment) open(1);
        waitFor(() -> weekly.tripCountTextView != null && weekly.tripCountTextView.length() > 0);
        // The first weekly page covers the week that holds weeksAgo(1), where only the 5,000 cash
        // trip falls.
        assertEquals("1", weekly.tripCountTextView.getText().toString());
        assertEquals("$ $5,000", weekly.cashTextView.getText().toString());
        assertEquals("$ $0", weekly.cardTextView.getText().toString());
        assertEquals(View.INVISIBLE, weekly.nextWeekImageView.getVisibility());

        weekly.previousWeekImageView.performClick();
        // Stepping back one week reaches the 8,000 card trip. Its total of 7,200 is that fare less
        // the 800 commission, and the forward arrow now shows.
        waitFor(() -> "$ $8,000".contentEquals(weekly.cardTextView.getText()));
        assertEquals("$ $0", weekly.cashTextView.getText().toString());
        assertEquals("$ $7,200", weekly.totalTextView.getText().toString());
        assertEquals(View.VISIBLE, weekly.nextWeekImageView.getVisibility());
    }
}
