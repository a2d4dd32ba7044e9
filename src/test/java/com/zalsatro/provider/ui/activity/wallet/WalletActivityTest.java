/*
 * Checks the wallet screen's balance, passbook and top-up against trips and back-office entries on
 * the shared backend. open waits until the balance text is filled, because it loads
 * asynchronously. row reads a text view from a passbook item that the recycler view has already
 * bound.
 */
package com.zalsatro.provider.ui.activity.wallet;

import static com.zalsatro.provider.ui.activity.Money.backOffice;
import static com.zalsatro.provider.ui.activity.Money.trip;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalsatro.provider.AppTest;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.activity.request_money.RequestMoneyActivity;

import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WalletActivityTest extends AppTest {

    private WalletActivity open() throws Exception {
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class, new Intent(context(), WalletActivity.class)).setup().get();
        waitFor(() -> activity.walletBalance.length() > 0);
        return activity;
    }

    private String row(WalletActivity activity, int position, int id) {
        // findViewHolderForAdapterPosition returns only holders that are laid out, so a row
        // outside the visible area would give null here.
        return ((TextView) activity.walletRv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void finishedTripsShowInTheBalanceAndPassbook() throws Exception {
        JsonObject driver = signIn();
        SharedHelper.putKey(context(), "currency", "$");
        // a card trip pays the driver its earnings; a cash trip leaves the driver owing the commission
        trip(backend, driver, "COMPLETED", new Date(System.currentTimeMillis() - 60_000), "NEQUI", 20000, 2000, 1000);
        trip(backend, driver, "COMPLETED", new Date(), "CASH", 10000, 1000, 0);

        WalletActivity activity = open();

        // The balance is the 19000 credit minus the 1000 debit, which gives 18000. Amounts print
        // as raw doubles with no grouping.
        assertEquals("$18000.0", activity.walletBalance.getText().toString());
        assertEquals(2, activity.adapter.getItemCount());
        // The cash trip is dated now and the card trip one minute earlier, so the newer debit is
        // row 0 and the credit is row 1.
        assertEquals("DEBITED $1000.0", row(activity, 0, R.id.status));
        assertEquals("CREDITED $19000.0", row(activity, 1, R.id.status));
        // The balance is also written to shared preferences as a plain number string.
        assertEquals("18000.0", SharedHelper.getKey(context(), "wallet_balance"));

        activity.ivRequestMoney.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RequestMoneyActivity.class.getName(), next.getComponent().getClassName());
        // The request-money screen receives the balance as the WalletAmt double extra.
        assertEquals(18000.0, next.getDoubleExtra("WalletAmt", 0), 0);
    }

    @Test
    public void topUpIsUnpaidWithoutBillingAndATakenPaymentIsCredited() throws Exception {
        signIn();
        SharedHelper.putKey(context(), "currency", "$");
        WalletActivity activity = open();
        // A new driver starts at $0.0, and the empty-state layout is visible.
        assertEquals("$0.0", activity.walletBalance.getText().toString());
        assertEquals(android.view.View.VISIBLE, activity.errorLayout.getVisibility());

        int sent = backend.requestCount();
        // In this build no payment is taken, so the toast reports it and no request is sent.
        activity.initializePayment(5000);
        assertEquals("Payment not taken: billing is not available in this build", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, backend.requestCount());

        // a payment the billing service took is credited once
        backOffice(backend, "backoffice/wallet/payments", "{\"payment_id\": \"pay_1\", \"amount\": 5000}");
        activity.onPaymentSuccess("pay_1");
        waitFor(() -> "$5000.0".contentEquals(activity.walletBalance.getText()));
        // The top-up becomes row 0 and is described by its payment id.
        assertEquals("Top-up pay_1", row(activity, 0, R.id.description));
    }
}
