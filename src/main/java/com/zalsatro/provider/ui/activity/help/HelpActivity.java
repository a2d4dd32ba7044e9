/*
 * Support screen whose five buttons each build an implicit intent from string resources: a dial, a
 * mail draft or a web page. Every intent goes through open, which starts it or shows a message
 * when the device has no app for it.
 */
package com.zalsatro.provider.ui.activity.help;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;

/**
 * Support screen: call, mail, the web page, the video channel and reporting an issue, each handed
 * to the app of the device that handles it.
 */
public class HelpActivity extends BaseActivity implements HelpIView {

    HelpPresenter<HelpActivity> presenter = new HelpPresenter<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        setToolbarTitle(R.string.help);
    }

    @OnClick({R.id.imgCall, R.id.imgMail, R.id.imgWeb, R.id.youtube_button, R.id.report_issue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCall:
                // ACTION_DIAL only puts the number in the dialer, and the user places the call, so
                // no call permission is needed.
                open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.help_phone))));
                break;
            case R.id.imgMail:
                // SENDTO with a mailto URI offers only mail apps, and the app name fills in the
                // subject.
                open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.help_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)));
                break;
            case R.id.imgWeb:
                // The web, video and report buttons differ only in the URL resource they open.
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.help_web_url))));
                break;
            case R.id.youtube_button:
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.help_youtube_url))));
                break;
            case R.id.report_issue:
                open(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.help_report_issue_url))));
                break;
        }
    }

    // a device without an app for the link gets a message instead of a crash
    private void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
        }
    }
}
