/*
 * Shows an account status screen picked from a status string, and for "second_filter" loads the
 * account's documents to choose between an upload prompt and the edit layout. initView binds the
 * views and attaches the presenter before it applies any status from the arguments, since
 * setStatus writes to bound views and may call the presenter. A status redraws the screen only
 * when it differs from the last one. "second_filter" shows loading and asks the presenter for
 * documents, whose reply arrives in onSuccess or onError; both of these hide the loading.
 * isRunning marks the resumed state, so a repeated "second_filter" refetches only while the
 * fragment is resumed.
 */
package com.zalsatro.provider.ui.fragment.offline;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseFragment;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.DocumentResponse;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivity;
import com.zalsatro.provider.ui.fragment.documents.account_tipe.AccountTypeFragment;
import com.zalsatro.provider.ui.fragment.documents.document_list.DocumentListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfflineFragment extends BaseFragment implements OfflineIView {

    Unbinder unbinder;

    @BindView(R.id.status_image_view)
    ImageView statusImageView;
    @BindView(R.id.status_title)
    TextView statusTitle;
    @BindView(R.id.status_message)
    TextView statusMessage;
    @BindView(R.id.verify_button)
    Button verifyButton;
    @BindView(R.id.whats_app_image_view)
    ImageView whatsAppImageView;
    @BindView(R.id.main_layout)
    View mainLayout;
    @BindView(R.id.edit_layout)
    View editLayout;
    /**
     * Found in the host activity's layout rather than bound from this fragment's view.
     */
    DrawerLayout drawerLayout;

    OfflinePresenter<OfflineFragment> presenter = new OfflinePresenter<>();

    /**
     * True between onResume and onPause.
     */
    private boolean isRunning;
    /**
     * The last status applied. It starts null, so the first setStatus call always redraws.
     */
    private String status;

    /**
     * Chooses the required document set by the stored account type. Any other value, including an
     * absent key (null), gets the private-vehicle set.
     */
    private List<DocumentResponse.DocumentCode> getRequiredDocumentCodes() {
        String accountType = SharedHelper.getKey(getContext(), "account_type", null);
        if (AccountTypeFragment.Type.TAXI_VEHICLE.getName().equals(accountType)) {
            return Arrays.asList(DocumentListFragment.getDocumentCodes
                    (Arrays.asList(DocumentsActivity.taxiVehicleFragments)));
        } else {
            return Arrays.asList(DocumentListFragment.getDocumentCodes
                    (Arrays.asList(DocumentsActivity.privateVehicleFragments)));
        }
    }

    @Override
    public View initView(View view) {
        // Must come before setStatus below, which writes to these bound views.
        unbinder = ButterKnife.bind(this, view);
        // Attached before setStatus, whose "second_filter" case calls presenter.getDocuments.
        presenter.attachView(this);

        drawerLayout = activity().findViewById(R.id.drawer_layout);

        Bundle bundle = getArguments();
        if (bundle != null)
            setStatus(bundle.getString("status"));

        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        isRunning = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
    }

    @Override
    public void onSuccess(List<DocumentResponse> data) {
        List<DocumentResponse.DocumentCode> documentCodes = new ArrayList<>();

        // Null data counts as no uploaded documents.
        if (data != null)
            for (DocumentResponse documentResponse : data) {
                documentCodes.add(documentResponse.getDocumentCode());

                // The first document whose status is failed or expired, in any letter case,
                // decides the screen: the rejected layout is shown and the method returns without
                // checking the rest.
                if ("failed".equalsIgnoreCase(documentResponse.getStatus()) ||
                        "expired".equalsIgnoreCase(documentResponse.getStatus())) {

                    mainLayout.setVisibility(View.VISIBLE);
                    editLayout.setVisibility(View.GONE);

                    statusImageView.setImageResource(R.drawable.rejected);
                    statusTitle.setText(null);
                    statusMessage.setText(R.string.document_rejected_desc);
                    verifyButton.setText(R.string.registration_update_info);
                    verifyButton.setVisibility(View.VISIBLE);
                    whatsAppImageView.setVisibility(View.GONE);

                    hideLoading();
                    return;
                }
            }

        // Example: the required codes are A and B. Uploaded A, B and C shows the edit layout;
        // uploaded A alone shows the continue prompt. Duplicates in the uploaded list do not
        // matter.
        if (documentCodes.containsAll(getRequiredDocumentCodes())) {
            mainLayout.setVisibility(View.GONE);
            editLayout.setVisibility(View.VISIBLE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);

            statusImageView.setImageResource(R.drawable.mid_ambassador);
            statusTitle.setText(R.string.second_filter);
            statusMessage.setText(R.string.second_filter_desc);
            verifyButton.setText(R.string.Continue);
            verifyButton.setVisibility(View.VISIBLE);
            whatsAppImageView.setVisibility(View.GONE);
        }
        hideLoading();
    }

    /**
     * A root_view click matches no case in the switch and does nothing.
     */
    @OnClick({R.id.menu_button, R.id.edit_button, R.id.verify_button, R.id.whats_app_image_view, R.id.root_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_button:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.edit_button:
            case R.id.verify_button:
                startActivity(new Intent(getContext(), DocumentsActivity.class));
                break;
            case R.id.whats_app_image_view:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=15550100000")));
        }
    }

    public void setStatus(@NonNull String newStatus) {
        // This check ignores letter case, but the switch below does not. So "Banned" after
        // "banned" does not redraw, while "Banned" as a new status falls to the default case.
        if (!newStatus.equalsIgnoreCase(this.status)) {
            status = newStatus;
            mainLayout.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);

            switch (newStatus) {
                case "first_filter":
                    statusImageView.setImageResource(R.drawable.not_verified);
                    statusTitle.setText(R.string.first_filter);
                    statusMessage.setText(R.string.first_filter_desc);
                    verifyButton.setVisibility(View.GONE);
                    whatsAppImageView.setVisibility(View.GONE);
                    break;
                case "failed":
                    statusImageView.setImageResource(R.drawable.rejected);
                    statusTitle.setText(R.string.document_issues_title);
                    statusMessage.setText(R.string.document_issues_description);
                    verifyButton.setVisibility(View.GONE);
                    whatsAppImageView.setVisibility(View.VISIBLE);
                    break;
                case "banned":
                    statusImageView.setImageResource(R.drawable.rejected);
                    statusTitle.setText(R.string.you_have_been_rejected);
                    statusMessage.setText(R.string.you_have_been_rejected_desc);
                    verifyButton.setVisibility(View.GONE);
                    whatsAppImageView.setVisibility(View.VISIBLE);
                    break;
                case "second_filter":
                    // The loading is hidden again by onSuccess or onError.
                    showLoading();
                    presenter.getDocuments();
                    break;
                default:
                    // An unknown status is shown raw as the title. The image, message and buttons
                    // keep whatever the previous status set.
                    statusTitle.setText(newStatus);
                    break;
            }
        } else {
            // A repeated "second_filter" refetches only while resumed, and shows no loading for
            // this refresh.
            if ("second_filter".equalsIgnoreCase(newStatus) && this.isRunning) {
                presenter.getDocuments();
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        // Errors only hide the loading, so the screen keeps its last state.
        hideLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_offline;
    }
}
