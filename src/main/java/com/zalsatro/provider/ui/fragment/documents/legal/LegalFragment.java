/*
 * The terms page of the documents flow, which keeps the continue button tied to the check box.
 * Every change of the box asks DocumentsActivityListener to update its buttons. Continuing stores
 * the acceptance flag and asks the listener to move on from the LEGAL page. The listener is set
 * from outside and may be null, in which case neither event is reported.
 */
package com.zalsatro.provider.ui.fragment.documents.legal;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivityListener;
import com.zalsatro.provider.ui.fragment.documents.DocumentPageFragment;

/**
 * Page with the terms the driver accepts before giving documents. The acceptance is stored under
 * LEGAL_FRAGMENT_ACCEPTED, which makes DocumentsActivity leave this page out afterwards.
 */
public class LegalFragment extends DocumentPageFragment {

    @BindView(R.id.accept_check_box)
    protected CheckBox acceptCheckBox;

    private DocumentsActivityListener documentsActivityListener;

    @Override
    public View initView(View view) {
        ButterKnife.bind(this, view);
        // The checked value itself is not passed on; the only signal is the request to update the
        // buttons.
        acceptCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (documentsActivityListener != null) documentsActivityListener.updateButtons();
        });
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_legal;
    }

    /**
     * Continuing is blocked until the terms are accepted.
     */
    @Override
    public boolean isContinueButtonEnabled() {
        // The null check covers calls made before initView binds the box, and those calls get
        // false.
        return acceptCheckBox != null && acceptCheckBox.isChecked();
    }

    @Override
    public void onContinueButtonClick() {
        // The flag is stored before next is called, so it is already saved when the flow moves on.
        SharedHelper.putKey(getContext(), "LEGAL_FRAGMENT_ACCEPTED", true);
        if (documentsActivityListener != null) documentsActivityListener.next(getDocumentType());
    }

    public void setDocumentsActivityListener(DocumentsActivityListener documentsActivityListener) {
        this.documentsActivityListener = documentsActivityListener;
    }

    @Override
    public DocumentsActivityListener.DocumentFragmentType getDocumentType() {
        return DocumentsActivityListener.DocumentFragmentType.LEGAL;
    }

    @Override
    public String getTitle() {
        return "Términos y condiciones";
    }

    @Override
    public String getContinueButtonTitle() {
        return "Aceptar";
    }

    @Override
    public boolean showNextButton() {
        // No separate next button is shown; this page is left only through the continue button.
        return false;
    }

}
