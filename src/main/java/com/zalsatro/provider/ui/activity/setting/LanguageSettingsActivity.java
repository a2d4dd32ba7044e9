/*
 * Lets the user pick Spanish or English with two check boxes that act as a mutually exclusive
 * pair. initView reads the current language through LocaleHelper, ticks the matching box, and then
 * attaches the click handlers. A click that ticks a box stores the new locale, clears the other
 * box and restarts from SplashActivity. A click that would untick the active choice just ticks it
 * again.
 */
package com.zalsatro.provider.ui.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.LocaleHelper;
import com.zalsatro.provider.ui.activity.splash.SplashActivity;

public class LanguageSettingsActivity extends BaseActivity {

    @BindView(R.id.spanish_check_box)
    CheckBox spanish;

    @BindView(R.id.english_check_box)
    CheckBox english;

    /**
     * CheckBox toggles itself before the click listener runs, so isChecked here is already the new
     * state. Undoing an untick keeps exactly one box ticked at all times.
     */
    private void onSpanishClicked(View v) {
        if (spanish.isChecked()) {
            setLanguage("es");
            english.setChecked(false);
        } else {
            spanish.setChecked(true);
        }
    }

    private void onEnglishClicked(View v) {
        if (english.isChecked()) {
            setLanguage("en");
            spanish.setChecked(false);
        } else {
            english.setChecked(true);
        }
    }

    /**
     * finishAffinity runs before SplashActivity is started, so the activities already open in this
     * task are closed rather than left beneath the new screen under the previous locale.
     */
    private void setLanguage(String language) {
        LocaleHelper.setLocale(this, language);
        finishAffinity();
        startActivity(new Intent(this, SplashActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_languaje_settings;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        String language = LocaleHelper.getLanguage(this);
        // Anything other than Spanish falls back to English
        switch (language) {
            case "es":
                spanish.setChecked(true);
                break;
            default:
                english.setChecked(true);
                break;
        }
        spanish.setOnClickListener(view -> onSpanishClicked(view));
        english.setOnClickListener(view -> onEnglishClicked(view));
        setToolbarTitle(getString(R.string.language_settings));
    }
}
