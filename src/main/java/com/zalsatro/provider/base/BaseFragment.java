/*
 * Common scaffolding for screen fragments. Because they implement MvpView, a presenter can drive
 * them like an activity. onCreateView inflates the layout and shows whatever initView returns.
 * Each fragment creates its own loading dialog on the first showLoading. onError hides that dialog
 * before handing the error to the hosting BaseActivity for the message.
 */
package com.zalsatro.provider.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zalsatro.provider.ui.dialog.LoadingDialog;

/**
 * Base of the screens' fragments: inflates getLayoutId() and hands the view to initView().
 */
public abstract class BaseFragment extends Fragment implements MvpView {

    private LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract View initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment's view is initView's return value, so initView must return the inflated
        // view or a replacement; returning null leaves the fragment without a view.
        return initView(inflater.inflate(getLayoutId(), container, false));
    }

    @Override
    public FragmentActivity activity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        // Returns without a dialog while the fragment is detached.
        if (getActivity() == null) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(null);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onError(Throwable e) {
        // Hidden here first because BaseActivity.onError dismisses only the activity's own dialog,
        // not this fragment's.
        hideLoading();
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).onError(e);
    }
}
