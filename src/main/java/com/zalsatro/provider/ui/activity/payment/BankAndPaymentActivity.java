/*
 * Menu screen for payment settings; its two items open the bank-linking screen (BankActivity) or
 * the payment screen. It binds no fields, only the click handler.
 */
package com.zalsatro.provider.ui.activity.payment;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;

public class BankAndPaymentActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_and_payment;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle(R.string.payment_settings);
    }

    @OnClick({R.id.bank_linking_item, R.id.payment_item})
    public void onClick(View view) {
        // Clicks reach this method only from the two ids in the @OnClick list, so there is no
        // default case.
        switch (view.getId()){
            case R.id.bank_linking_item:
                startActivity(new Intent(this, BankActivity.class));
                break;
            case R.id.payment_item:
                startActivity(new Intent(this, PaymentActivity.class));
                break;
        }
    }
}
