/*
 * Shows a trip's fare and payment in a bottom sheet and lets the user either send a fare or
 * confirm a payment, reading all trip state from BaseActivity.DATUM. For a taxi-type service the
 * user types the cost into a self-formatting field and sends it with updateTaxiFare. On success
 * the payment in DATUM is cleared and update() reruns refresh() every two seconds until DATUM
 * holds a payment again, which switches the sheet to the confirm button. Confirming calls
 * updatePayment and then sends an app broadcast, while wallet payment modes also fetch and show an
 * account number. Pending poll ticks and network calls are dropped in onDestroyView.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.payment_dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.base.BaseFragment;
import com.zalsatro.provider.common.KeyboardUtils;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.data.network.model.DataResponse;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bottom sheet content to send the fare or confirm the payment
 */
public class PaymentDialogFragment extends BaseFragment {

    @BindView(R.id.ambassador_image_view)
    ImageView ambassadorImageView;
    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.cost_text_view)
    TextView costTextView;
    @BindView(R.id.cost_edit_text)
    EditText costEditText;
    @BindView(R.id.coupon_text_view)
    TextView couponTextView;
    @BindView(R.id.total_text_view)
    TextView totalTextView;
    @BindView(R.id.wallet_container)
    View walletContainer;
    @BindView(R.id.cash_container)
    View cashContainer;
    @BindView(R.id.daviplata_image_view)
    ImageView daviplataImageView;
    @BindView(R.id.nequi_image_view)
    ImageView nequiImageView;
    @BindView(R.id.account_number_text_view)
    TextView accountNumberTextView;
    @BindView(R.id.confirm_payment_button)
    Button confirmPaymentButton;
    @BindView(R.id.send_payment_button)
    Button sendPaymentButton;
    @BindView(R.id.payment_text_view)
    TextView paymentTextView;
    /**
     * True from a successful fare update until refresh() finds a payment in DATUM; update() keeps
     * polling only while it is set.
     */
    private boolean waitingForChanges;
    /**
     * Last value parsed from the cost field and sent as fare_estimate; when the text fails to
     * parse it keeps its previous value.
     */
    private double cost;

    /**
     * Allows the bank account lookup a single repeat; it is never set back to true, so any later
     * failure in this fragment is ignored.
     */
    private boolean retry = true;

    /**
     * The poll and the calls still pending; both stop when the sheet's view goes.
     */
    private final Handler handler = new Handler();
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Shows the first account of the response list; an empty list or a payload of another type
     * throws inside the try, and the label keeps its old text.
     */
    private void showAccountNumber(DataResponse response) {
        try {
            List<BankAccount> bankAccounts = (List<BankAccount>) response.getData();
            this.accountNumberTextView.setText(bankAccounts.get(0).getAccountNumber());
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The throwable is not inspected: the first failure refetches with the same payment option,
     * and any failure after that ends silently.
     */
    private void onBankAccountError(String paymentOption, Throwable throwable) {
        if (retry){
            retry = false;
            getBankAccount(paymentOption);
        }
    }

    private void getBankAccount(String paymentOption) {
        // Added to disposables so onDestroyView can cancel the call before its callback reaches an
        // unbound view.
        disposables.add(APIClient.getAPIClient().getBankAccounts(paymentOption)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showAccountNumber(response),
                        (throwable) -> onBankAccountError(paymentOption, throwable)));
    }

    private void onPaymentConfirmed(Object data) {
        hideLoading();
        // Receivers registered for the "INTENT_FILTER" action get the extra key
        // "PAYMENT_CONFIRMED" with an empty value; the response data itself is not used.
        final Intent intent = new Intent("INTENT_FILTER");
        intent.putExtra("PAYMENT_CONFIRMED", "");
        activity().sendBroadcast(intent);
    }

    private void onPaymentConfirmError(Object error) {
        hideLoading();
        new SimpleAlertDialog(getContext(), true)
                .showBackButton(true)
                .setIcon(R.drawable.ic_warning_red)
                .setMessage("Ha ocurrido un error al procesar la información. Por favor inténtalo nuevamente.")
                .setYesButton(getString(R.string.understood), null)
                .show();
    }

    /**
     * The old payment is cleared first so refresh() cannot mistake it for the reply; the loading
     * indicator stays up until refresh() sees the new payment.
     */
    private void onFareUpdated(Object data) {
        this.waitingForChanges = true;
        BaseActivity.DATUM.setPayment(null);
        update();
    }

    /**
     * Hides loading, unlike the success path, and shows the same dismissable warning as a failed
     * confirmation.
     */
    private void onFareUpdateError(Object error) {
        hideLoading();
        new SimpleAlertDialog(getContext(), true)
                .showBackButton(true)
                .setIcon(R.drawable.ic_warning_red)
                .setMessage("Ha ocurrido un error al procesar la información. Por favor inténtalo nuevamente.")
                .setYesButton(getString(R.string.understood), null)
                .show();
    }

    private void showSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.costEditText, 0);
    }

    private void refresh() {
        // The service type name is compared case-insensitively with "Taxi"; every other type gets
        // the read-only cost layout.
        boolean taxiType = BaseActivity.DATUM.getServicetype().getName().equalsIgnoreCase("Taxi");
        if (taxiType) {
            this.ambassadorImageView.setImageResource(R.drawable.ambassador_payment);
            this.titleTextView.setText(R.string.type_trip_value);
            this.costTextView.setVisibility(View.GONE);
            this.costEditText.setVisibility(View.VISIBLE);
            this.sendPaymentButton.setVisibility(View.VISIBLE);
            this.confirmPaymentButton.setVisibility(View.GONE);
            // The send button appears but stays disabled until the text watcher parses a positive
            // cost.
            this.setSendButtonEnabled(false);
        } else {
            this.ambassadorImageView.setImageResource(R.drawable.ambassador_payment_2);
            this.titleTextView.setText(R.string.trip_total);
            this.costTextView.setVisibility(View.VISIBLE);
            this.costEditText.setVisibility(View.GONE);
        }
        // The discount is truncated to int, so 1500.75 shows as "-$ 1,500" in a comma-grouping
        // locale; without a promo code the line reads "-$ 0".
        int coupon = BaseActivity.DATUM.getPromocode() != null ? (int) BaseActivity.DATUM.getPromocode().getDiscount() : 0;
        this.couponTextView.setText(String.format(getResources().getConfiguration().locale, "-$ %,d", coupon));
        // A payment in DATUM means the fare is settled: show its payable total and amount, choose
        // the wallet or cash display, switch to the confirm button and stop polling.
        if (BaseActivity.DATUM.getPayment() != null) {
            this.totalTextView.setText(String.format(getResources().getConfiguration().locale, "$ %,d", (int) BaseActivity.DATUM.getPayment().getPayable()));
            this.paymentTextView.setVisibility(View.VISIBLE);
            if (taxiType) {
                this.costEditText.setText(String.format(getResources().getConfiguration().locale, "$ %,d", (int) BaseActivity.DATUM.getPayment().getTotal()));
            } else {
                this.costTextView.setText(String.format(getResources().getConfiguration().locale, "$ %,d", (int) BaseActivity.DATUM.getPayment().getTotal()));
            }
            // Modes are compared case-insensitively; each of the two wallet modes shows its own
            // logo and fetches its account, and any other mode, null included, counts as cash.
            if ("DAVIPLATA".equalsIgnoreCase(BaseActivity.DATUM.getPayment().getPaymentMode())) {
                this.walletContainer.setVisibility(View.VISIBLE);
                this.daviplataImageView.setVisibility(View.VISIBLE);
                this.cashContainer.setVisibility(View.GONE);
                getBankAccount("DAVIPLATA");
            } else if ("NEQUI".equalsIgnoreCase(BaseActivity.DATUM.getPayment().getPaymentMode())) {
                this.walletContainer.setVisibility(View.VISIBLE);
                this.nequiImageView.setVisibility(View.VISIBLE);
                this.cashContainer.setVisibility(View.GONE);
                getBankAccount("NEQUI");
            } else {
                this.cashContainer.setVisibility(View.VISIBLE);
                this.walletContainer.setVisibility(View.GONE);
                this.daviplataImageView.setVisibility(View.GONE);
                this.nequiImageView.setVisibility(View.GONE);
            }
            // Must come after the cost text set above: in taxi mode that setText fires the text
            // watcher, whose setSendButtonEnabled shows send and hides confirm, and these two
            // lines undo it.
            this.sendPaymentButton.setVisibility(View.GONE);
            this.confirmPaymentButton.setVisibility(View.VISIBLE);
            this.waitingForChanges = false;
            hideLoading();
        } else {
            this.paymentTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Besides the enabled state, it always shows send and hides confirm, so any call returns the
     * sheet to its sending state.
     */
    private void setSendButtonEnabled(boolean enabled) {
        this.sendPaymentButton.setEnabled(enabled);
        this.sendPaymentButton.setVisibility(View.VISIBLE);
        this.confirmPaymentButton.setVisibility(View.GONE);
        if (enabled) {
            this.sendPaymentButton.setTextColor(getResources().getColor(R.color.colorPrimaryText));
            this.sendPaymentButton.setBackgroundResource(R.drawable.yellow_dark_rounded_background);
        } else {
            this.sendPaymentButton.setTextColor(getResources().getColor(R.color.white));
            this.sendPaymentButton.setBackgroundResource(R.drawable.gray_rounded_background);
        }
    }

    // Polls every two seconds until the updated payment arrives
    private void update() {
        // refresh() clears waitingForChanges once a payment appears, so the following tick ends
        // the chain; onDestroyView removes any tick still pending.
        if (this.waitingForChanges) {
            refresh();
            handler.postDelayed(this::update, 2000);
        }
    }

    @Override
    public View initView(View view) {
        ButterKnife.bind(this, view);
        this.costEditText.addTextChangedListener(new TextWatcher() {

            // Last text the watcher wrote itself; comparing against it lets the watcher skip the
            // change caused by its own setText.
            private String current = "$ ";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(this.current)) {
                    // Detached while rewriting the text, otherwise the setText below would
                    // re-enter this method.
                    costEditText.removeTextChangedListener(this);
                    try {
                        // Example: "$ 12,500" becomes " 12500", which parseDouble trims to
                        // 12500.0; the field is rewritten as "$ 12,500", and with a 2000 coupon
                        // the total reads "$ 10,500".
                        String cleanString = s.toString().replaceAll("[$,.]", "");
                        cost = Double.parseDouble(cleanString);
                        this.current = String.format(getResources().getConfiguration().locale, "$ %,d", (int) cost);
                        int coupon = BaseActivity.DATUM.getPromocode() != null ? (int) BaseActivity.DATUM.getPromocode().getDiscount() : 0;
                        totalTextView.setText(String.format(getResources().getConfiguration().locale, "$ %,d", (int) cost - coupon));
                        setSendButtonEnabled(cost > 0);
                    } catch (Exception e) {
                        this.current = "$ ";
                        setSendButtonEnabled(false);
                    }
                    costEditText.setText(this.current);
                    // Moves the cursor to the end so typing continues after the reformatted
                    // number.
                    costEditText.setSelection(costEditText.getText().length());
                    costEditText.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Lays the sheet out from DATUM's current state; polling starts only after a fare update
        // succeeds.
        refresh();
        return view;
    }

    @OnClick({R.id.confirm_payment_button, R.id.send_payment_button})
    public void onClick(View view) {
        KeyboardUtils.forceCloseKeyboard(costEditText);
        switch (view.getId()) {
            // Sends the parsed cost as the estimate for trip DATUM.getId(); on success
            // onFareUpdated starts the poll.
            case R.id.send_payment_button:
                showLoading();
                Map<String, Object> body = new HashMap<>();
                body.put("fare_estimate", cost);
                disposables.add(APIClient.getAPIClient().updateTaxiFare(BaseActivity.DATUM.getId(), body)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (data) -> onFareUpdated(data),
                                (error) -> onFareUpdateError(error)));
                break;
            case R.id.confirm_payment_button:
                showLoading();
                Map<String, Object> confirmBody = new HashMap<>();
                confirmBody.put("payment_confirmed", true);
                // Uses the id of the payment that refresh() found in DATUM before it showed the
                // confirm button.
                disposables.add(APIClient.getAPIClient().updatePayment(BaseActivity.DATUM.getPayment().getId(), confirmBody)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (data) -> this.onPaymentConfirmed(data),
                                (error) -> onPaymentConfirmError(error)));
                break;
        }
    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only taxi mode shows the cost field, so only then is the keyboard opened.
        if (this.costEditText.getVisibility() == View.VISIBLE) {
            showKeyboard();
        }
    }

    @Override
    public void onDestroyView() {
        // The null token removes every pending poll tick, and clear() disposes in-flight calls
        // while leaving the container usable if the view is created again.
        handler.removeCallbacksAndMessages(null);
        disposables.clear();
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment;
    }

    public void showKeyboard() {
        this.costEditText.requestFocus();
        // The soft keyboard is requested 200 ms after focus is requested, not in the same step.
        this.costEditText.postDelayed(() -> showSoftKeyboard(), 200);
    }

}
