package com.zalsatro.provider.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the bottom sheets: inflates getLayoutId() and hands the view to initView().
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    public FragmentActivity activity() {
        return getActivity();
    }

    public void onError(Throwable e) {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).onError(e);
    }
}
