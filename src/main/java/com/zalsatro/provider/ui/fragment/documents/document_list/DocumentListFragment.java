/*
 * Shows the driver's document checklist: which documents are required, and the review status of
 * each one already uploaded. The host calls setFragmentTypes, which records the taxi flag and
 * turns page types into required document codes. Each onResume shows loading and asks the
 * presenter for all documents, and the result comes back through onSuccess or onError. onSuccess
 * sets which rows and status labels are visible and works out whether every required document
 * exists. It then asks the listener to refresh its buttons, which read getContinueButtonTitle.
 */
package com.zalsatro.provider.ui.fragment.documents.document_list;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.DocumentResponse;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivityListener;
import com.zalsatro.provider.ui.fragment.documents.DocumentPageFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zalsatro.provider.data.network.model.DocumentResponse.DocumentCode.CR;
import static com.zalsatro.provider.data.network.model.DocumentResponse.DocumentCode.DL;
import static com.zalsatro.provider.data.network.model.DocumentResponse.DocumentCode.OP_CARD;
import static com.zalsatro.provider.data.network.model.DocumentResponse.DocumentCode.SOAT;
import static com.zalsatro.provider.data.network.model.DocumentResponse.DocumentCode.TARJETON;

public class DocumentListFragment extends DocumentPageFragment implements DocumentListIView {

    /**
     * Static, so the value set by setFragmentTypes on one instance is seen by every instance of
     * this fragment; when true, the combined profile-and-licence row replaces the plain profile
     * photo row.
     */
    private static boolean isTaxi = false;
    private DocumentsActivityListener documentsActivityListener;

    @BindView(R.id.profile_photo_container)
    protected View profilePhotoContainer;
    @BindView(R.id.profile_and_licence_photo_container)
    protected View profileAndLicencePhotoContainer;
    @BindView(R.id.licence_container)
    protected View licenceContainer;
    @BindView(R.id.property_card_container)
    protected View propertyCardContainer;
    @BindView(R.id.soat_container)
    protected View soatContainer;
    @BindView(R.id.operation_card_container)
    protected View operationCardContainer;
    @BindView(R.id.tarjeton_container)
    protected View tarjetonContainer;

    @BindView(R.id.profile_photo_description_text_view)
    protected TextView profilePhotoTextView;
    @BindView(R.id.profile_and_licence_photo_description_text_view)
    protected TextView profileAndLicenceDescriptionTextView;
    @BindView(R.id.licence_description_text_view)
    protected TextView licenceDescriptionTextView;
    @BindView(R.id.property_card_description_text_view)
    protected TextView propertyCardDescriptionTextView;
    @BindView(R.id.soat_description_text_view)
    protected TextView soatDescriptionTextView;
    @BindView(R.id.operation_card_description_text_view)
    protected TextView operationCardDescriptionTextView;
    @BindView(R.id.tarjeton_description_text_view)
    protected TextView tarjetonDescriptionTextView;

    /**
     * Set by setFragmentTypes; onSuccess wraps it with Arrays.asList, so it must be set before the
     * first load result arrives.
     */
    private DocumentResponse.DocumentCode[] requiredDocumentCodes;
    /**
     * True when every required code appeared in the last successful load; it chooses the continue
     * button title.
     */
    private boolean update;

    private DocumentListPresenter<DocumentListFragment> presenter;

    public DocumentListFragment() {
        super();
        presenter = new DocumentListPresenter<>();
    }

    /**
     * Maps page types to document codes in a fixed order (DL, CR, SOAT, OP_CARD, TARJETON),
     * whatever the input order, and adds each code at most once; types with no document code, such
     * as the profile photo pages, add nothing. For example [SOAT, LICENCE, PROFILE_PHOTO] gives
     * [DL, SOAT], and an empty list gives an empty array.
     */
    public static DocumentResponse.DocumentCode[] getDocumentCodes(List<DocumentsActivityListener.DocumentFragmentType> fragmentTypes) {
        List<DocumentResponse.DocumentCode> documentCodes = new ArrayList<>();
        if (fragmentTypes.contains(DocumentsActivityListener.DocumentFragmentType.LICENCE)) {
            documentCodes.add(DL);
        }
        if (fragmentTypes.contains(DocumentsActivityListener.DocumentFragmentType.PROPERTY_CARD)) {
            documentCodes.add(CR);
        }
        if (fragmentTypes.contains(DocumentsActivityListener.DocumentFragmentType.SOAT)) {
            documentCodes.add(SOAT);
        }
        if (fragmentTypes.contains(DocumentsActivityListener.DocumentFragmentType.OPERATION_CARD)) {
            documentCodes.add(OP_CARD);
        }
        if (fragmentTypes.contains(DocumentsActivityListener.DocumentFragmentType.TARJETON)) {
            documentCodes.add(TARJETON);
        }
        return documentCodes.toArray(new DocumentResponse.DocumentCode[0]);
    }

    @Override
    public View initView(View view) {
        ButterKnife.bind(this, view);
        // Attaching here lets the presenter deliver results to this fragment once onResume
        // requests documents.
        presenter.attachView(this);
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_document_list;
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void onSuccess(List<DocumentResponse> data) {
        // Every status label starts hidden so labels from an earlier load do not linger; setStatus
        // makes visible only the labels it fills in.
        profilePhotoTextView.setVisibility(View.GONE);
        profileAndLicenceDescriptionTextView.setVisibility(View.GONE);
        licenceDescriptionTextView.setVisibility(View.GONE);
        propertyCardDescriptionTextView.setVisibility(View.GONE);
        soatDescriptionTextView.setVisibility(View.GONE);
        operationCardDescriptionTextView.setVisibility(View.GONE);
        tarjetonDescriptionTextView.setVisibility(View.GONE);
        // Points at whichever row shows the profile photo: the plain row normally, or the combined
        // profile-and-licence row for taxi.
        TextView profilePhotoDescriptionTextView = profilePhotoTextView;
        if (isTaxi) {
            profilePhotoContainer.setVisibility(View.GONE);
            profileAndLicencePhotoContainer.setVisibility(View.VISIBLE);
            profilePhotoDescriptionTextView = profileAndLicenceDescriptionTextView;
        } else {
            profilePhotoContainer.setVisibility(View.VISIBLE);
            profileAndLicencePhotoContainer.setVisibility(View.GONE);
        }
        // The profile photo is judged by a stored avatar value rather than a server record: any
        // stored value counts as accepted, and with none the label stays hidden.
        if (SharedHelper.getKey(getContext(), "user_avatar", null) != null) {
            setStatus(profilePhotoDescriptionTextView, "active");
        }
        List<DocumentResponse.DocumentCode> requiredDocumentCodesList = Arrays.asList(requiredDocumentCodes);
        // Only rows whose code is required are shown; the profile rows were already settled above
        // and are not touched by this step.
        licenceContainer.setVisibility(requiredDocumentCodesList.contains(DL) ? View.VISIBLE : View.GONE);
        propertyCardContainer.setVisibility(requiredDocumentCodesList.contains(CR) ? View.VISIBLE : View.GONE);
        soatContainer.setVisibility(requiredDocumentCodesList.contains(SOAT) ? View.VISIBLE : View.GONE);
        operationCardContainer.setVisibility(requiredDocumentCodesList.contains(OP_CARD) ? View.VISIBLE : View.GONE);
        tarjetonContainer.setVisibility(requiredDocumentCodesList.contains(TARJETON) ? View.VISIBLE : View.GONE);
        List<DocumentResponse.DocumentCode> notMissingDocumentCodes = new ArrayList<>();
        for (DocumentResponse datum : data) {
            DocumentResponse.DocumentCode documentCode = datum.getDocumentCode();
            // Only the first record for each required code sets its label, and codes that are not
            // required are skipped; so if the list holds two DL records, the first one's status is
            // shown.
            if (requiredDocumentCodesList.contains(documentCode) && !notMissingDocumentCodes.contains(documentCode)) {
                notMissingDocumentCodes.add(documentCode);
                if (DL.equals(documentCode)) {
                    setStatus(licenceDescriptionTextView, datum.getStatus());
                } else if (CR.equals(documentCode)) {
                    setStatus(propertyCardDescriptionTextView, datum.getStatus());
                } else if (SOAT.equals(documentCode)) {
                    setStatus(soatDescriptionTextView, datum.getStatus());
                } else if (OP_CARD.equals(documentCode)) {
                    setStatus(operationCardDescriptionTextView, datum.getStatus());
                } else if (TARJETON.equals(documentCode)) {
                    setStatus(tarjetonDescriptionTextView, datum.getStatus());
                }
            }
        }
        // Example: required [DL, SOAT] with data holding DL and CR gives false, so the button
        // reads "Suministrar información". With no required codes, containsAll is true and the
        // button reads "Actualizar".
        update = notMissingDocumentCodes.containsAll(requiredDocumentCodesList);
        // The listener re-reads the button state, including the title derived from update; without
        // a listener the buttons keep their old state.
        if (documentsActivityListener != null) {
            documentsActivityListener.updateButtons();
        }
        hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        hideLoading();
    }

    /**
     * Maps a status string, ignoring case, to a visible label and colour. "failed" and "expired"
     * show red and "active" shows the accent colour. Anything else, null included because
     * equalsIgnoreCase(null) is false, shows the purple pending label.
     */
    private void setStatus(TextView textView, String status) {
        if ("failed".equalsIgnoreCase(status)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("Rechazado");
            textView.setTextColor(getResources().getColor(R.color.red));
        } else if ("active".equalsIgnoreCase(status)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("Aceptado");
            textView.setTextColor(getResources().getColor(R.color.colorAccentDark));
        } else if ("expired".equalsIgnoreCase(status)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("Expirado");
            textView.setTextColor(getResources().getColor(R.color.red));
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("Validando");
            textView.setTextColor(getResources().getColor(R.color.purple));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume; the loading shown here is ended by onSuccess or onError.
        showLoading();
        presenter.getDocuments();
    }

    @Override
    public void onContinueButtonClick() {
        if (documentsActivityListener != null) {
            // Reports this page's type, DOCUMENT_LIST, so the listener can choose the page that
            // follows.
            documentsActivityListener.next(getDocumentType());
        }
    }

    public void setFragmentTypes(List<DocumentsActivityListener.DocumentFragmentType> fragmentTypes) {
        // Must run before the first load result, since onSuccess reads both the flag and the code
        // array.
        isTaxi = fragmentTypes.contains(DocumentsActivityListener.DocumentFragmentType.PROFILE_PHOTO_AND_LICENCE);
        requiredDocumentCodes = getDocumentCodes(fragmentTypes);
    }

    public void setDocumentsActivityListener(DocumentsActivityListener documentsActivityListener) {
        this.documentsActivityListener = documentsActivityListener;
    }

    public DocumentsActivityListener getDocumentsActivityListener() {
        return documentsActivityListener;
    }

    @Override
    public String getTitle() {
        return "Mis documentos";
    }

    @Override
    public DocumentsActivityListener.DocumentFragmentType getDocumentType() {
        return DocumentsActivityListener.DocumentFragmentType.DOCUMENT_LIST;
    }

    @Override
    public boolean isContinueButtonEnabled() {
        return true;
    }

    @Override
    public boolean showNextButton() {
        return false;
    }

    @Override
    public String getContinueButtonTitle() {
        // Depends on update from the last successful load; before any load it is false, which
        // gives "Suministrar información".
        return update ? "Actualizar" : "Suministrar informaci\u00f3n";
    }

}
