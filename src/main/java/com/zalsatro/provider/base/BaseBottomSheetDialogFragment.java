/*
 * Common scaffolding for bottom-sheet dialogs. onCreateView inflates the subclass's layout and
 * passes it to initView before returning it. showLoading and hideLoading manage one non-cancelable
 * loading dialog per sheet, created when first shown. Errors go to the hosting BaseActivity, whose
 * onError picks the message and shows the toast.
 */
package com.zalsatro.provider.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalsatro.provider.ui.dialog.LoadingDialog;

/**
 * Base of the bottom sheets: inflates getLayoutId() and hands the view to initView().
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // initView runs before onCreateView returns, so getView() is still null inside it and
        // views must be found on the passed view.
        initView(view);
        return view;
    }

    public FragmentActivity activity() {
        return getActivity();
    }

    public void showLoading() {
        // Skipped while the sheet is detached, since the dialog needs an activity context.
        if (getActivity() == null) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(null);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void onError(Throwable e) {
        // Only a host that is a BaseActivity receives the error; any other host ignores it.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).onError(e);
    }
}
