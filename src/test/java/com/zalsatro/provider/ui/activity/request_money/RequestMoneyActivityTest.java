/*
 * Exercises the screen where a driver asks to withdraw wallet money. The @Before step signs in,
 * records a completed trip on the backend, opens the screen with a wallet amount of 19000.0 in the
 * intent, and waits for the empty-history placeholder. request() types an amount and taps submit.
 * row() reads a text view in the first list row.
 */
package com.zalsatro.provider.ui.activity.request_money;

import static com.zalsatro.provider.ui.activity.Money.backOffice;
import static com.zalsatro.provider.ui.activity.Money.trip;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.activity.wallet.WalletActivity;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RequestMoneyActivityTest extends AppTest {

    private RequestMoneyActivity activity;

    @Before
    public void open() throws Exception {
        JsonObject driver = signIn();
        SharedHelper.putKey(context(), "currency", "$");
        trip(backend, driver, "COMPLETED", new Date(), "DAVIPLATA", 20000, 2000, 1000);
        Intent intent = new Intent(context(), RequestMoneyActivity.class).putExtra("WalletAmt", 19000.0);
        activity = Robolectric.buildActivity(RequestMoneyActivity.class, intent).setup().get();
        // The placeholder showing means the initial history load has finished with no requests.
        waitFor(() -> activity.tvHistoryPlaceholder.getVisibility() == View.VISIBLE);
    }

    private void request(String amount) {
        activity.etRequestAmt.setText(amount);
        // Runs pending main-thread work before the submit tap.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tvSubmit).performClick();
    }

    private String row(int id) {
        return ((TextView) activity.rvRequestedData.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aRequestIsListedAndOncePaidLeavesTheWallet() throws Exception {
        request("5000");
        waitFor(() -> activity.adapter.getItemCount() == 1);
        assertEquals(View.VISIBLE, activity.llHistoryContainer.getVisibility());
        assertEquals(View.GONE, activity.tvHistoryPlaceholder.getVisibility());
        assertEquals("$5000.0", row(R.id.request_amount));
        assertEquals("PENDING", row(R.id.request_status));
        // A sent request clears the amount field.
        assertEquals("", activity.etRequestAmt.getText().toString());

        // Approving through the back office pays the request out, so the wallet shows 19000 less
        // 5000, that is $14000.0.
        backOffice(backend, "backoffice/wallet/requests/" + activity.requests.get(0).getId() + "/approve", "{}");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, new Intent(context(), WalletActivity.class)).setup().get();
        TextView balance = wallet.findViewById(R.id.wallet_balance);
        waitFor(() -> "$14000.0".contentEquals(balance.getText()));
    }

    @Test
    public void anEmptyAmountOrOneOverTheBalanceIsRefusedAndNothingSent() {
        int sent = backend.requestCount();
        request("");
        assertEquals("Enter the amount", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // 19000.5 is above the 19000.0 passed in, so it is refused with that limit in the message.
        request("19000.5");
        assertEquals("You can request up to $19000.0", ShadowToast.getTextOfLatestToast());
        // Neither refused amount reaches the backend.
        assertEquals(sent, backend.requestCount());
    }

    @Test
    public void aPendingRequestCanBeWithdrawn() throws Exception {
        request("19000");
        waitFor(() -> activity.adapter.getItemCount() == 1);
        // the pending request holds the whole balance: the stand-in refuses more
        request("1");
        // The limit is now 0.0: 19000 less the 19000 already pending.
        waitFor(() -> "You can request up to 0.0".equals(ShadowToast.getTextOfLatestToast()));

        // Cancelling the only request empties the list and brings the placeholder back.
        activity.rvRequestedData.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.request_cancel).performClick();
        waitFor(() -> activity.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, activity.tvHistoryPlaceholder.getVisibility());
        assertEquals(View.GONE, activity.llHistoryContainer.getVisibility());
    }
}
