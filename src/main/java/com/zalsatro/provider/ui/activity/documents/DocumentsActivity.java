/*
 * Runs a step-by-step document onboarding wizard inside a ViewPager. It asks the presenter for the
 * driver's documents. From the stored account type and the documents that are not yet active, it
 * builds the ordered list of pages the user must go through, and it shows those pages one at a
 * time as the user moves forward. The fragments list always holds the pages reached so far, taken
 * in order from the front of requiredFragments, and the adapter shows only that list. Pages call
 * back through DocumentsActivityListener to show loading, refresh the buttons, move forward or
 * pick an image; a picked image is compressed and handed to the waiting ImageListener.
 */
package com.zalsatro.provider.ui.activity.documents;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.Constants;
import com.zalsatro.provider.common.KeyboardUtils;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.DocumentResponse;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;
import com.zalsatro.provider.ui.fragment.documents.DocumentPageFragment;
import com.zalsatro.provider.ui.fragment.documents.account_tipe.AccountTypeFragment;
import com.zalsatro.provider.ui.fragment.documents.document_list.DocumentListFragment;
import com.zalsatro.provider.ui.fragment.documents.document_with_due_date.DocumentWithDueDateFragment;
import com.zalsatro.provider.ui.fragment.documents.legal.LegalFragment;
import com.zalsatro.provider.ui.fragment.documents.licence.LicenceFragment;
import com.zalsatro.provider.ui.fragment.documents.operation_card.OperationCardFragment;
import com.zalsatro.provider.ui.fragment.documents.profile.ProfileFragment;
import com.zalsatro.provider.ui.fragment.documents.profile.ProfileWithLicenceFragment;
import com.zalsatro.provider.ui.fragment.documents.property_card.PropertyCardFragment;
import com.zalsatro.provider.ui.fragment.documents.soat.SOATFragment;
import com.zalsatro.provider.ui.fragment.documents.tarjeton.TarjetonFragment;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class DocumentsActivity
        extends BaseActivity
        implements DocumentsIView, ViewPager.OnPageChangeListener, DocumentsActivityListener {

    @BindView(R.id.view_pager)
    protected ViewPager viewPager;
    @BindView(R.id.layoutDots)
    protected LinearLayout layoutDots;
    @BindView(R.id.continue_button)
    protected Button continueButton;
    @BindView(R.id.next_button)
    protected Button nextButton;

    /**
     * Page types for a private-vehicle account. Neither this list nor the taxi list contains
     * LICENCE or SOAT, so updateDocuments never adds those two pages.
     */
    public static final DocumentFragmentType[] privateVehicleFragments = new DocumentFragmentType[]{
            DocumentFragmentType.LEGAL,
            DocumentFragmentType.DOCUMENT_LIST,
            DocumentFragmentType.PROFILE_PHOTO,
            DocumentFragmentType.PROPERTY_CARD
    };

    public static final DocumentFragmentType[] taxiVehicleFragments = new DocumentFragmentType[]{
            DocumentFragmentType.LEGAL,
            DocumentFragmentType.DOCUMENT_LIST,
            DocumentFragmentType.PROFILE_PHOTO_AND_LICENCE,
            DocumentFragmentType.PROPERTY_CARD,
            DocumentFragmentType.OPERATION_CARD,
            DocumentFragmentType.TARJETON
    };

    /**
     * Every page the user must pass through, in order. It is rebuilt from scratch on each
     * documents response, and the account type page is always its first entry.
     */
    private List<DocumentPageFragment> requiredFragments = new ArrayList<>();
    /**
     * Pages currently handed to the pager. They are always the first entries of requiredFragments,
     * and next(type) adds them one at a time.
     */
    private List<DocumentPageFragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter adapter;

    private DocumentListFragment documentListFragment;
    private AccountTypeFragment accountTypeFragment;
    /**
     * Callback waiting for the next picked image. chooseImage sets it; it is cleared after one
     * delivery and in onDestroy.
     */
    private ImageListener imageListener;

    private DocumentsIPresenter<DocumentsActivity> presenter = new DocumentsPresenter<>();

    private boolean hasMultiplePermission() {
        return EasyPermissions.hasPermissions(this, Constants.MULTIPLE_PERMISSION);
    }

    /**
     * Calls the base class directly, because calling onBackPressed here would re-enter the
     * override below and show the dialog again.
     */
    private void exitOnBack() {
        super.onBackPressed();
    }

    /**
     * Reads the toolbar title and the continue button's label and enabled state from the page at
     * currentPage, which must be below fragments.size(). A null label hides the button with
     * INVISIBLE, so it keeps its space in the layout. A disabled page gets the gray background.
     */
    private void updateContinueButton(final int currentPage) {
        DocumentPageFragment fragment = fragments.get(currentPage);
        setToolbarTitle(fragment.getTitle());
        continueButton.setText(fragment.getContinueButtonTitle());
        continueButton.setVisibility(fragment.getContinueButtonTitle() == null ? View.INVISIBLE : View.VISIBLE);
        continueButton.setEnabled(fragment.isContinueButtonEnabled());
        continueButton.setBackgroundResource(fragment.isContinueButtonEnabled() ? R.drawable.blue_light_to_blue_gradient_0_degree_rounded_background : R.drawable.gray_rounded_background);
    }

    /**
     * Rebuilds requiredFragments from the account type stored under "account_type" and the fetched
     * documents, then moves forward with next(null). A missing or unrecognised stored type gives
     * null, which leaves the account type page as the only required page. Null documents still
     * pass the type to the account type page but leave the page list unchanged and do not move
     * forward.
     */
    private void updateDocuments(final List<DocumentResponse> documents) {
        String account_type = SharedHelper.getKey(this, "account_type", null);
        AccountTypeFragment.Type type = AccountTypeFragment.Type.PRIVATE_VEHICLE.getName().equals(account_type) ? AccountTypeFragment.Type.PRIVATE_VEHICLE : AccountTypeFragment.Type.TAXI_VEHICLE.getName().equals(account_type) ? AccountTypeFragment.Type.TAXI_VEHICLE : null;
        accountTypeFragment.setType(type);
        if (documents == null) {
            return;
        }
        requiredFragments = new ArrayList<>();
        if (type == null) {
            requiredFragments.add(accountTypeFragment);
        } else {
            List<DocumentFragmentType> fragmentTypes = AccountTypeFragment.Type.PRIVATE_VEHICLE.equals(type) ?
                    Arrays.asList(privateVehicleFragments) :
                    Arrays.asList(taxiVehicleFragments);
            DocumentResponse licenceDocument = null;
            DocumentResponse propertyCardDocument = null;
            DocumentResponse soatDocument = null;
            DocumentResponse operationCardDocument = null;
            DocumentResponse tarjetonDocument = null;
            // If two documents share a code, the last one in the list wins.
            for (DocumentResponse document : documents) {
                if (DocumentResponse.DocumentCode.DL.equals(document.getDocumentCode())) {
                    licenceDocument = document;
                } else if (DocumentResponse.DocumentCode.CR.equals(document.getDocumentCode())) {
                    propertyCardDocument = document;
                } else if (DocumentResponse.DocumentCode.SOAT.equals(document.getDocumentCode())) {
                    soatDocument = document;
                } else if (DocumentResponse.DocumentCode.OP_CARD.equals(document.getDocumentCode())) {
                    operationCardDocument = document;
                } else if (DocumentResponse.DocumentCode.TARJETON.equals(document.getDocumentCode())) {
                    tarjetonDocument = document;
                }
            }
            requiredFragments.add(accountTypeFragment);
            // The legal page is skipped once the acceptance flag has been stored as true.
            if (fragmentTypes.contains(DocumentFragmentType.LEGAL) && !SharedHelper.getBoolKey(this, "LEGAL_FRAGMENT_ACCEPTED", false)) {
                LegalFragment fragment = new LegalFragment();
                fragment.setDocumentsActivityListener(this);
                requiredFragments.add(fragment);
            }
            // The same document list page is reused across rebuilds and only gets the new type
            // list.
            documentListFragment.setFragmentTypes(fragmentTypes);
            requiredFragments.add(documentListFragment);
            if (fragmentTypes.contains(DocumentFragmentType.PROFILE_PHOTO)) {
                ProfileFragment fragment = new ProfileFragment();
                fragment.setDocumentsActivityListener(this);
                requiredFragments.add(fragment);
                fragment.setProfileImage(SharedHelper.getKey(this, "user_avatar", null));
            }
            if (fragmentTypes.contains(DocumentFragmentType.PROFILE_PHOTO_AND_LICENCE)) {
                ProfileFragment fragment = new ProfileWithLicenceFragment();
                fragment.setDocumentsActivityListener(this);
                requiredFragments.add(fragment);
                fragment.setProfileImage(SharedHelper.getKey(this, "user_avatar", null));
            }
            // A document page is added only when its document is absent or its status is not
            // "active", ignoring case. For example, for a taxi account with an "active" property
            // card and a "pending" tarjeton, the property card page is left out and the tarjeton
            // page is added with its document.
            if (fragmentTypes.contains(DocumentFragmentType.LICENCE) && (licenceDocument == null || !"active".equalsIgnoreCase(licenceDocument.getStatus()))) {
                DocumentWithDueDateFragment fragment = new LicenceFragment();
                fragment.setDocumentsActivityListener(this);
                requiredFragments.add(fragment);
                fragment.setDocument(licenceDocument);
            }
            if (fragmentTypes.contains(DocumentFragmentType.PROPERTY_CARD) && (propertyCardDocument == null || !"active".equalsIgnoreCase(propertyCardDocument.getStatus()))) {
                PropertyCardFragment fragment = new PropertyCardFragment();
                fragment.setDocumentsActivityListener(this);
                requiredFragments.add(fragment);
                fragment.setPropertyCard(propertyCardDocument);
            }
            if (fragmentTypes.contains(DocumentFragmentType.SOAT) && (soatDocument == null || !"active".equalsIgnoreCase(soatDocument.getStatus()))) {
                DocumentWithDueDateFragment fragment = new SOATFragment();
                fragment.setDocumentsActivityListener(this);
                requiredFragments.add(fragment);
                fragment.setDocument(soatDocument);
            }
            if (fragmentTypes.contains(DocumentFragmentType.OPERATION_CARD) && (operationCardDocument == null || !"active".equalsIgnoreCase(operationCardDocument.getStatus()))) {
                DocumentWithDueDateFragment fragment = new OperationCardFragment();
                fragment.setDocumentsActivityListener(this);
                requiredFragments.add(fragment);
                fragment.setDocument(operationCardDocument);
            }
            if (fragmentTypes.contains(DocumentFragmentType.TARJETON) && (tarjetonDocument == null || !"active".equalsIgnoreCase(tarjetonDocument.getStatus()))) {
                DocumentWithDueDateFragment fragment = new TarjetonFragment();
                fragment.setDocumentsActivityListener(this);
                requiredFragments.add(fragment);
                fragment.setDocument(tarjetonDocument);
            }
        }
        // With a null type this always takes the append-and-advance branch. On the first load,
        // fragments is empty and the current item is 0, so 0 >= -1 holds, the account type page is
        // added, and next() stays on page 0.
        next(null);
    }

    private void updateFragments() {
        adapter.setFragments(fragments);
    }

    /**
     * The label is chosen against requiredFragments, not fragments, because fragments holds only
     * the pages reached so far. With 5 required pages, pages 0 to 3 show "Siguiente paso" and page
     * 4 shows "Finalizar".
     */
    private void updateNextButton(final int currentPage) {
        DocumentPageFragment fragment = fragments.get(currentPage);
        nextButton.setVisibility(fragment.showNextButton() ? View.VISIBLE : View.GONE);
        if (currentPage < requiredFragments.size() - 1) {
            nextButton.setText("Siguiente paso");
        } else {
            nextButton.setText("Finalizar");
        }
    }

    /**
     * EasyPermissions calls this after the permission request with code 12224 from
     * chooseImage(ImageListener) is granted. It reuses the listener that was stored before the
     * request.
     */
    @AfterPermissionGranted(12224)
    public void chooseImage() {
        chooseImage(imageListener);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Views must be bound before the pager is used. The adapter starts with the empty fragments
     * list. The account type page and the document list page are created once here and reused on
     * every reload; the documents request starts last.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);

        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        accountTypeFragment = new AccountTypeFragment();
        accountTypeFragment.setDocumentsActivityListener(this);
        documentListFragment = new DocumentListFragment();
        documentListFragment.setDocumentsActivityListener(this);

        showLoading();
        presenter.getDocuments();
    }

    /**
     * When the account type page reports a changed type, the pager is cut back to its first page
     * and the documents are loaded again; updateDocuments then rebuilds the pages for the new
     * type. Otherwise a page is added only when the user is on the last page reached and more
     * remain, so stepping back and then forward adds no duplicates. For example, after the trim to
     * 1 page and the reload, next(null) adds page 1 and next() moves from 0 to 1.
     */
    @Override
    public void next(DocumentFragmentType type) {
        if (DocumentFragmentType.ACCOUNT_TYPE.equals(type) && accountTypeFragment.isTypeChanged()) {
            showLoading();
            fragments = fragments.subList(0, 1);
            updateFragments();
            presenter.getDocuments();
        } else {
            if (fragments.size() < requiredFragments.size() && viewPager.getCurrentItem() >= fragments.size() - 1) {
                fragments.add(requiredFragments.get(fragments.size()));
                updateFragments();
            }
            next();
        }
    }

    /**
     * Only the first picked file is used. It is compressed to a JPEG at quality 60 before
     * delivery. The listener is cleared after one delivery, so a later pick without a new
     * chooseImage call reaches no one. On an IOException the listener is not called and stays set,
     * and the user is told the pick failed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                try {
                    File file = new Compressor(DocumentsActivity.this)
                            .setQuality(60)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .compressToFile(imageFiles.get(0));
                    if (imageListener != null) {
                        imageListener.onImageSelected(file);
                        imageListener = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(DocumentsActivity.this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
            }
        });
    }

    /**
     * Back moves one page back with animation. Only on the first page does it ask before leaving,
     * through exitOnBack.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        } else {
            new SimpleAlertDialog(this, true)
                    .showBackButton(true)
                    .setIcon(R.drawable.ic_question_red)
                    .setMessage("¿Estás seguro de que quieres salir?")
                    .setYesButton("Sí", this::exitOnBack)
                    .setNoButton("No", null)
                    .show();
        }
    }

    /**
     * Both buttons act on the page currently shown. The next button passes that page's type, which
     * lets the account type page trigger a reload.
     */
    @OnClick({R.id.continue_button, R.id.next_button})
    public void onClick(final View view) {
        int viewId = view.getId();
        if (viewId == R.id.continue_button) {
            fragments.get(viewPager.getCurrentItem()).onContinueButtonClick();
        } else if (viewId == R.id.next_button) {
            next(fragments.get(viewPager.getCurrentItem()).getDocumentType());
        }
    }

    @Override
    protected void onDestroy() {
        imageListener = null;
        super.onDestroy();
    }

    @Override
    public void onDocumentsFailed() {
        hideLoading();
    }

    /**
     * The page list is rebuilt before loading is hidden, so the user never sees the old pages
     * without the loading indicator.
     */
    @Override
    public void onDocumentsSuccess(final List<DocumentResponse> documents) {
        updateDocuments(documents);
        hideLoading();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Every page change refreshes both buttons from the newly shown page.
     */
    @Override
    public void onPageSelected(int position) {
        updateButtons();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void updateButtons() {
        updateContinueButton(viewPager.getCurrentItem());
        updateNextButton(viewPager.getCurrentItem());
    }

    /**
     * The listener is stored before anything else, so the image result can reach it whether the
     * picker opens now or after the permission request. Request code 12224 must match the
     * annotation on chooseImage().
     */
    @Override
    public void chooseImage(final ImageListener imageListener) {
        this.imageListener = imageListener;
        if (hasMultiplePermission()) {
            EasyImage.openChooserWithGallery(this, "", 0);
        } else {
            EasyPermissions.requestPermissions(
                    this, "Please Accept All the Permission!", 12224,
                    Constants.MULTIPLE_PERMISSION
            );
        }
    }

    /**
     * Closes the keyboard and moves to the next page, or finishes the activity when already on the
     * last page in the pager. When the pager holds just its first page at index 0, the index is
     * set to -1 so that the move lands on 0 and shows that page rather than finishing.
     */
    public void next() {
        KeyboardUtils.forceCloseKeyboard(viewPager);
        int fragmentNumber = viewPager.getCurrentItem();
        if (fragmentNumber == 0 && fragments.size() == 1) {
            fragmentNumber = -1;
        }
        fragmentNumber++;
        if (fragmentNumber < adapter.getCount()) {
            viewPager.setCurrentItem(fragmentNumber, true);
        } else {
            finish();
        }
    }

    /**
     * Contract each page exposes so the activity can set the toolbar title and both buttons. A
     * null continue button title hides that button.
     */
    public interface DocumentPage {

        DocumentFragmentType getDocumentType();

        String getTitle();

        String getContinueButtonTitle();

        boolean isContinueButtonEnabled();

        void onContinueButtonClick();

        boolean showNextButton();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_documents;
    }

    /**
     * Serves pages straight from the list it is given. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
     * only the visible page reaches the resumed state.
     */
    private static class FragmentPagerAdapter extends FragmentStatePagerAdapter {

        private List<DocumentPageFragment> fragments;

        FragmentPagerAdapter(
                @NonNull final FragmentManager fm, @NonNull final List<DocumentPageFragment> fragments) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public @NonNull
        Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Swaps the list reference and notifies the pager. Passing the same list again still
         * refreshes it, which next(type) relies on after adding a page.
         */
        public void setFragments(List<DocumentPageFragment> fragments) {
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        /**
         * The incoming state is ignored, so the pager never restores pages from saved state; pages
         * come only from the list.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            // do not call super.
        }

        @Override
        public Parcelable saveState() {
            // do not call super
            return null;
        }

        /**
         * Reporting every item as gone makes each notifyDataSetChanged fetch all pages again
         * through getItem, so a trimmed or grown list takes effect.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
