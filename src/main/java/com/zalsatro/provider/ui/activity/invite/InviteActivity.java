/*
 * Invite screen: its one button builds a plain-text ACTION_SEND, with the app name as the subject
 * and the invitation string as the body, and opens it in a chooser titled with the invite string.
 */
package com.zalsatro.provider.ui.activity.invite;

import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;

/**
 * Invites another driver: the button shares the invitation text through the apps of the device.
 */
public class InviteActivity extends BaseActivity implements InviteIView {

    @BindView(R.id.call)
    Button call;

    InvitePresenter<InviteActivity> presenter = new InvitePresenter<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        setToolbarTitle(R.string.invite);
        call.setOnClickListener(view -> {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_text));
            // createChooser shows the list of apps on every tap, instead of going straight to a
            // default share app.
            startActivity(Intent.createChooser(sendIntent, getString(R.string.invite)));
        });
    }
}
