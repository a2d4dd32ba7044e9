/*
 * Main settings screen: a list of rows that open sub-screens, a label showing the current
 * language, and a switch that saves whether a floating button is enabled. Row clicks arrive
 * through a single onClick that maps the clicked view's id to an activity class and starts it when
 * one is found. initView must bind the views first, since every later step uses the bound fields.
 */
package com.zalsatro.provider.ui.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.LocaleHelper;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.activity.my_documents.MyDocumentsActivity;
import com.zalsatro.provider.ui.activity.payment.BankAndPaymentActivity;
import com.zalsatro.provider.ui.activity.vehicles.VehiclesActivity;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.language_text_view)
    TextView languageTextView;

    @BindView(R.id.nocturnal_mode_text_view)
    TextView nocturnalModeTextView;

    @BindView(R.id.floating_button_switch)
    Switch floatingButtonSwitch;

    @BindView(R.id.contract_switch)
    Switch contractSwitch;

    @OnClick({R.id.vehicles_item, R.id.navigation_item, R.id.language_item, R.id.nocturnal_mode_item, R.id.contract_item, R.id.payment_item, R.id.documents_item})
    public void onClick(View view) {
        // Stays null for any id whose case assigns no class, so the null check below starts
        // nothing for those rows.
        Class activityClass = null;
        switch (view.getId()) {
            case R.id.vehicles_item:
                activityClass = VehiclesActivity.class;
                break;
            case R.id.navigation_item:
                activityClass = NavigationSettingsActivity.class;
                break;
            case R.id.language_item:
                activityClass = LanguageSettingsActivity.class;
                break;
            case R.id.nocturnal_mode_item:
                break;
            case R.id.contract_item:
                break;
            case R.id.payment_item:
                activityClass = BankAndPaymentActivity.class;
                break;
            case R.id.documents_item:
                activityClass = MyDocumentsActivity.class;
                break;
        }
        if (activityClass != null)
            startActivity(new Intent(this, activityClass));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle(R.string.settings);

        contractSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        String language = LocaleHelper.getLanguage(this);
        // Anything other than Spanish is shown as English
        switch (language) {
            case "es":
                languageTextView.setText(R.string.spanish);
                break;
            default:
                languageTextView.setText(R.string.english);
                break;
        }
        // The stored value is applied before the listener is attached, so restoring the state does
        // not trigger a save back to preferences.
        floatingButtonSwitch.setChecked(SharedHelper.getBoolKey(this, "FLOATING_BUTTON_ENABLED"));
        floatingButtonSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                saveFloatingButtonState(buttonView, isChecked)
        );
    }

    /**
     * Writes under the same key that initView reads, so the switch shows the last choice the next
     * time the screen opens.
     */
    private void saveFloatingButtonState(CompoundButton buttonView, boolean isChecked) {
        SharedHelper.putKey(this, "FLOATING_BUTTON_ENABLED", isChecked);
    }
}
