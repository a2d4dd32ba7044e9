/*
 * Lets the user choose the default navigation app, stored under the preference key
 * navigation_default_app as "waze" or "google". The two check boxes form an exclusive pair:
 * ticking one saves its value and clears the other, and unticking the active one is reverted.
 * initView restores the saved choice and then checks whether the package com.waze is installed. If
 * it is not, the waze box is disabled and google is ticked on screen only, and the stored value
 * stays as it was.
 */
package com.zalsatro.provider.ui.activity.setting;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;

public class NavigationSettingsActivity extends BaseActivity {

    @BindView(R.id.google_check_box)
    CheckBox google;

    @BindView(R.id.waze_check_box)
    CheckBox waze;

    /**
     * isChecked already reflects the toggle made by this click, so the true branch means the user
     * picked waze just now.
     */
    private void onWazeClicked(View v) {
        if (waze.isChecked()) {
            SharedHelper.putKey(this, "navigation_default_app", "waze");
            google.setChecked(false);
        } else {
            waze.setChecked(true);
        }
    }

    private void onGoogleClicked(View v) {
        if (google.isChecked()) {
            SharedHelper.putKey(this, "navigation_default_app", "google");
            waze.setChecked(false);
        } else {
            google.setChecked(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_settings;
    }

    @BindView(R.id.waze_text_view)
    TextView wazeTextView;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        String defaultApp = SharedHelper.getKey(this, "navigation_default_app");
        // Anything other than Waze falls back to Google
        switch (defaultApp) {
            case "waze":
                waze.setChecked(true);
                break;
            default:
                google.setChecked(true);
                break;
        }
        waze.setOnClickListener(view -> onWazeClicked(view));
        google.setOnClickListener(view -> onGoogleClicked(view));
        // This check runs after the saved choice is applied, so it overrides a stored "waze" on
        // screen when the package is missing. getPackageInfo with flags 0 only tests for presence,
        // and NameNotFoundException means the package is not installed.
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo("com.waze", 0);
        } catch (PackageManager.NameNotFoundException e) {
            waze.setEnabled(false);
            waze.setChecked(false);
            google.setChecked(true);
            wazeTextView.setText(R.string.not_installed);
        }
        setToolbarTitle(getString(R.string.navigation_settings));
    }
}
