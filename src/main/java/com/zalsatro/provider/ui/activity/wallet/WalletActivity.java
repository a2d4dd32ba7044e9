/*
 * Shows the provider's wallet balance and transaction passbook, and forwards a completed Razorpay
 * payment to the server. On start, initView binds the views, attaches the presenter and requests
 * history. The presenter answers through onSuccess(WalletResponse), which fills the balance text,
 * caches the balance and refills the list. A checkout result arrives in onPaymentSuccess, which
 * passes the payment id to the presenter. Its onSuccess(Object) reply then reloads history so the
 * balance shows the new credit.
 */
package com.zalsatro.provider.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.MvpApplication;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.WalletPassbook;
import com.zalsatro.provider.data.network.model.WalletResponse;
import com.zalsatro.provider.ui.activity.request_money.RequestMoneyActivity;
import com.zalsatro.provider.ui.adapter.WalletAdapter;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseActivity implements WalletIView, PaymentResultListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivRequestMoney)
    ImageView ivRequestMoney;
    @BindView(R.id.wallet_balance)
    TextView walletBalance;
    @BindView(R.id.wallet_rv)
    RecyclerView walletRv;
    @BindView(R.id.error_layout)
    TextView errorLayout;
    @BindView(R.id.etRequestAmt)
    EditText etRequestAmt;

    WalletAdapter adapter;
    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place;
     * assigning a new list here would leave the adapter drawing the old one.
     */
    List<WalletPassbook> passbooks = new ArrayList<>();
    WalletPresenter<WalletActivity> presenter = new WalletPresenter<>();
    /**
     * Last balance reported by the server, zero until the first history reply, and passed on to
     * the request-money screen.
     */
    private double walletAmt;
    String userEmail = "", userMobile = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Attach before walletHistory runs, because the presenter delivers every result through
        // its attached view.
        presenter.attachView(this);

        MvpApplication.getNumberFormat();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.wallet));

        adapter = new WalletAdapter(passbooks, activity());
        walletRv.setLayoutManager(new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        walletRv.setItemAnimator(new DefaultItemAnimator());
        walletRv.setAdapter(adapter);
        // The first fetch happens only after the adapter is set, so the reply has a list and
        // adapter to fill.
        walletHistory();
    }

    @OnClick({R.id.ivRequestMoney, R.id.addAmount})
    public void onViewClicked(View view) {
        // ButterKnife routes clicks on both ivRequestMoney and addAmount here; only ivRequestMoney
        // has a branch, which opens the request screen with the cached balance as the WalletAmt
        // extra.
        if (view.getId() == R.id.ivRequestMoney) {
            startActivity(new Intent(WalletActivity.this, RequestMoneyActivity.class)
                    .putExtra("WalletAmt", walletAmt));
        }
    }

    private void walletHistory() {
        // The loader stays up until onSuccess(WalletResponse) hides it.
        showLoading();
        presenter.walletHistory();
    }


    @Override
    public void onSuccess(Object data) {
        // Called after money is added; re-fetching history updates both the balance and the
        // passbook.
        walletHistory();
    }

    /**
     * Builds the Razorpay options from the amount and the stored email and mobile, then opens
     * checkout; the amount goes into the options exactly as given.
     */
    public void initializePayment(Integer amount) {
        userEmail = SharedHelper.getKey(this, "user_email");
        userMobile = SharedHelper.getKey(this, "user_mobile");
        final Checkout checkout = new Checkout();
        checkout.setImage(R.drawable.app_logo);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "I-Mobile Cabs");
            options.put("description", "I-Mobile Cabs");
            options.put("currency", "INR");
            options.put("amount", amount);
            JSONObject preFill = new JSONObject();
            // Both branches give the same result: a blank stored value yields an empty prefill
            // field, otherwise the stored value is used.
            if (userEmail.equalsIgnoreCase("")) {
                preFill.put("email", "");
            } else {
                preFill.put("email", userEmail);
            }
            if (userMobile.equalsIgnoreCase("")) {
                preFill.put("contact", "");
            } else {
                preFill.put("contact", userMobile);
            }


            options.put("prefill", preFill);
            // The result returns to this activity as a PaymentResultListener, through
            // onPaymentSuccess or onPaymentError.
            checkout.open(this, options);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar Up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        hideLoading();
        // The message text from Razorpay is shown to the user as is.
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentSuccess(String s) {
        showLoading();
        // The payment id from Razorpay is sent as tokenId, with the loader shown until the history
        // reload finishes.
        presenter.addRazorPayMoney(s);
    }

    @Override
    public void onSuccess(WalletResponse response) {
        hideLoading();
        // The currency prefix is joined to the raw double, so a currency key of "$" and a balance
        // of 250.0 display as "$250.0".
        walletBalance.setText(SharedHelper.getKey(this, "currency") + response.getWalletBalance());
        walletAmt = response.getWalletBalance();
        // The balance is stored as a string, so later reads of the wallet_balance key see the
        // latest value.
        SharedHelper.putKey(activity(), "wallet_balance", String.valueOf(response.getWalletBalance()));
        passbooks.clear();
        passbooks.addAll(response.getWalletPassbooks());
        adapter.notifyDataSetChanged();
        // With zero passbook entries the error text is shown in place of the list.
        errorLayout.setVisibility(passbooks.size() == 0 ? View.VISIBLE : View.GONE);
    }
}
