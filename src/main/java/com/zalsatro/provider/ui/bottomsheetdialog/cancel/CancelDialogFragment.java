/*
 * A bottom sheet that takes a written reason for cancelling the trip held in BaseActivity.DATUM.
 * Submit checks the reason, then sends it under cancel_reason with the trip id through
 * CancelDialogPresenter. On success it broadcasts INTENT_FILTER so listening screens can react,
 * then closes. On failure it hides the loader and leaves the sheet open.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.cancel;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.base.BaseBottomSheetDialogFragment;

import java.util.HashMap;

/**
 * Bottom sheet to cancel the current trip (BaseActivity.DATUM) with a written reason.
 */
public class CancelDialogFragment extends BaseBottomSheetDialogFragment implements CancelDialogIView {

    @BindView(R.id.txtComments)
    EditText comments;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    CancelDialogPresenter<CancelDialogFragment> presenter = new CancelDialogPresenter<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cancel_dialog;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        presenter.attachView(this);
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // As in the trip screen's cancel, a blank reason is refused and nothing is sent
        String reason = comments.getText().toString().trim();
        // The text is trimmed first, so a reason made only of spaces counts as empty.
        if (reason.isEmpty()) {
            Toast.makeText(getContext(), R.string.must_to_enter_a_reason, Toast.LENGTH_LONG).show();
            return;
        }
        // Without a current trip, the tap does nothing. Returning before showLoading keeps the
        // loader from being shown with no call to end it.
        if (BaseActivity.DATUM == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("cancel_reason", reason);
        showLoading();
        presenter.cancelRequest(BaseActivity.DATUM.getId(), params);
    }

    @Override
    public void onSuccessCancel(Object obj) {
        hideLoading();
        activity().sendBroadcast(new Intent("INTENT_FILTER"));
        // dismissAllowingStateLoss does not throw if the state was already saved, for example when
        // the response arrives after the app went to the background.
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(Throwable e) {
        // The loader is hidden before the base error handling, so the driver can edit the reason
        // and submit again.
        hideLoading();
        super.onError(e);
    }
}
