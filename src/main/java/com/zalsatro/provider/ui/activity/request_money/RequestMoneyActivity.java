/*
 * Lists the driver's money requests when the screen opens, sends a new amount after checking it
 * against the wallet balance, and withdraws a pending request. Every server call goes through
 * RequestMoneyPresenter. The list comes back in onSuccess(RequestDataResponse), which refills the
 * requests list that the adapter reads. A request that was made or withdrawn comes back in
 * onSuccess(Object), which reloads the list. The loader is shown before each call, and the
 * reloaded list is what hides it.
 */
package com.zalsatro.provider.ui.activity.request_money;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.RequestDataResponse;
import com.zalsatro.provider.ui.adapter.RequestMoneyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a payout from the wallet, up to the balance WalletActivity passes as "WalletAmt", and
 * lists the requests made, a pending one with a way to withdraw it.
 */
public class RequestMoneyActivity extends BaseActivity implements RequestMoneyIView, RequestMoneyAdapter.ClickListener {

    @BindView(R.id.etRequestAmt)
    EditText etRequestAmt;
    @BindView(R.id.rvRequestedData)
    RecyclerView rvRequestedData;
    @BindView(R.id.llHistoryContainer)
    LinearLayout llHistoryContainer;
    @BindView(R.id.tvHistoryPlaceholder)
    TextView tvHistoryPlaceholder;

    /**
     * The presenter is created with the activity, and initView attaches it before any call is
     * made.
     */
    RequestMoneyPresenter<RequestMoneyActivity> presenter = new RequestMoneyPresenter<>();
    /**
     * The adapter is given this same list instance, so the list is changed in place. Assigning a
     * new list would leave the adapter drawing the old one.
     */
    List<RequestDataResponse.RequestedData> requests = new ArrayList<>();
    RequestMoneyAdapter adapter;
    private double walletAmt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_money;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        setToolbarTitle(R.string.request_money);
        // The balance defaults to 0 when the extra is missing, and then every amount fails the
        // balance check in onViewClicked.
        walletAmt = getIntent().getDoubleExtra("WalletAmt", 0);

        adapter = new RequestMoneyAdapter(requests, this, this);
        rvRequestedData.setLayoutManager(new LinearLayoutManager(this));
        rvRequestedData.setAdapter(adapter);
        showLoading();
        presenter.getRequestedData();
    }

    public void onViewClicked() {
        double amount;
        try {
            // Empty or non-numeric text makes parseDouble throw NumberFormatException, which shows
            // the enter-amount toast.
            amount = Double.parseDouble(etRequestAmt.getText().toString().trim());
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.request_money_enter_amount, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only what the wallet holds can be asked for
        if (amount <= 0 || amount > walletAmt) {
            // Example: with walletAmt 50.0, entering 60 is refused, and the message shows the
            // stored currency followed by "50.0".
            Toast.makeText(this, getString(R.string.request_money_over_balance,
                    SharedHelper.getKey(this, "currency") + walletAmt), Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        presenter.requestMoney(amount);
    }

    @Override
    public void onRemove(RequestDataResponse.RequestedData request) {
        showLoading();
        // Only the id is sent; the result comes back through onSuccess(Object), which reloads the
        // list.
        presenter.removeRequestMoney(request.getId());
    }

    @Override
    public void onSuccess(RequestDataResponse response) {
        hideLoading();
        // The list is cleared first so that a reload replaces rows instead of adding to them; a
        // null data field leaves it empty.
        requests.clear();
        if (response.getData() != null) requests.addAll(response.getData());
        adapter.notifyDataSetChanged();
        // The history container and the placeholder are toggled together, so exactly one of them
        // is visible.
        llHistoryContainer.setVisibility(requests.isEmpty() ? View.GONE : View.VISIBLE);
        tvHistoryPlaceholder.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * A request was made or withdrawn: the list is loaded again.
     */
    @Override
    public void onSuccess(Object response) {
        // The field is emptied here, and the reload that follows hides the loader when its list
        // arrives in the other onSuccess.
        etRequestAmt.setText("");
        presenter.getRequestedData();
    }
}
