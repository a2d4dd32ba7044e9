package com.zalsatro.provider.ui.activity.splash;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.activity.login.LoginActivity;
import com.zalsatro.provider.ui.activity.main.MainActivity;

/**
 * The launch screen: after the splash delay it goes on to the home screen when the stored login
 * says the driver is signed in, else to the login screen.
 */
public class SplashActivity extends BaseActivity implements SplashIView {

    private SplashPresenter<SplashActivity> presenter = new SplashPresenter<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        presenter.handlerCall();
    }

    @OnClick(R.id.txtUrl)
    public void onViewClicked(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.splash_url))));
    }

    @Override
    public void redirectHome() {
        // logged_in is written by OTPActivity and SocialLoginActivity, cleared by the log out
        if (SharedHelper.getBoolKey(this, "logged_in")) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
