/*
 * Lets the user pick one of two vehicle categories, shows the pick as one checked tile and one
 * unchecked tile, and saves it to the profile when continue is pressed. setType seeds both the
 * saved and the current category, while tile clicks change only the current one.
 * onContinueButtonClick compares the two. If nothing changed, it moves on without a request. A
 * first pick is saved at once, and replacing an earlier pick asks for confirmation first. A
 * successful save records the new category as saved, stores its wire name locally and asks the
 * listener to advance.
 */
package com.zalsatro.provider.ui.fragment.documents.account_tipe;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.APIClient;
import com.zalsatro.provider.data.network.model.UpdateProfileResponse;
import com.zalsatro.provider.ui.activity.documents.DocumentsActivityListener;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;
import com.zalsatro.provider.ui.fragment.documents.DocumentPageFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AccountTypeFragment extends DocumentPageFragment {

    @BindView(R.id.private_vehicle_view) protected View privateVehicleView;
    @BindView(R.id.private_vehicle_image_view) protected ImageView privateVehicleImageView;
    @BindView(R.id.taxi_vehicle_view) protected View taxiVehicleView;
    @BindView(R.id.taxi_vehicle_image_view) protected ImageView taxiVehicleImageView;

    /**
     * Optional; every call through it is null-checked, so the fragment still works with no
     * listener set.
     */
    private DocumentsActivityListener documentsActivityListener;
    /**
     * The category last seeded by setType or confirmed by the server; null means none was ever
     * saved, so the next save needs no confirmation.
     */
    private Type savedType;
    /**
     * The current on-screen selection; it stays null until setType or a tile click, and continue
     * is enabled only once it is set.
     */
    private Type type;
    /**
     * Starts true, is set true after each successful save, and is set false when continue is
     * pressed with no change; exposed through isTypeChanged.
     */
    private boolean typeChanged = true;
    /**
     * The profile update on its way, disposed when the view goes.
     */
    private Disposable updateTypeDisposable;

    /**
     * Runs on the main thread. It promotes the current selection to saved and stores the wire name
     * under "account_type" before advancing, so TAXI_VEHICLE is stored as "taxi_driver".
     */
    private void onAccountTypeSaved(UpdateProfileResponse response) {
        hideLoading();
        savedType = type;
        typeChanged = true;
        SharedHelper.putKey(getContext(), "account_type", savedType.getName());
        if (documentsActivityListener != null) documentsActivityListener.next(getDocumentType());
    }

    /**
     * Leaves type and savedType as they were, so pressing continue again retries the same save.
     */
    private void showSaveError(Throwable throwable) {
        hideLoading();
        new SimpleAlertDialog(getContext(), true)
                .showBackButton(true)
                .setIcon(R.drawable.ic_warning_red)
                .setMessage("Ha ocurrido un error al guardar la información, inténtalo nuevamente.")
                .setYesButton(getString(R.string.understood), null).show();
    }

    /**
     * Checked gives the blue background and check icon; unchecked gives the gray background and
     * clears the image.
     */
    private void setChecked(boolean checked, View view, ImageView imageView) {
        if (checked) {
            view.setBackgroundResource(R.drawable.rect_semi_rounded_blue);
            imageView.setImageResource(R.drawable.ic_dark_blue_check);
        } else {
            view.setBackgroundResource(R.drawable.rect_semi_rounded_dark_gray);
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Also asks the listener to refresh its buttons, because whether continue is enabled depends
     * on the selection.
     */
    private void setPrivateVehicleChecked(boolean checked) {
        setChecked(checked, privateVehicleView, privateVehicleImageView);
        if (documentsActivityListener != null) documentsActivityListener.updateButtons();
    }

    private void setTaxiVehicleChecked(boolean checked) {
        setChecked(checked, taxiVehicleView, taxiVehicleImageView);
        if (documentsActivityListener != null) documentsActivityListener.updateButtons();
    }

    /**
     * Sends {"type": wire name} for the user id kept in SharedHelper. The work runs on the
     * computation scheduler and results come back on the main thread. The Disposable is kept so
     * onDestroyView can cancel it.
     */
    private void updateType() {
        showLoading();
        Map data = new HashMap<>();
        data.put("type", type.getName());
        updateTypeDisposable = APIClient.getAPIClient().profileUpdate(SharedHelper.getKey(getContext(), "user_id"), data)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAccountTypeSaved(response), error -> showSaveError(error));
    }

    @Override
    public DocumentsActivityListener.DocumentFragmentType getDocumentType() {
        return DocumentsActivityListener.DocumentFragmentType.ACCOUNT_TYPE;
    }

    public DocumentsActivityListener getDocumentsActivityListener() {
        return this.documentsActivityListener;
    }

    public Type getType() {
        return this.type;
    }

    @Override
    public View initView(View view) {
        ButterKnife.bind(this, view);
        // Restores the tiles from the selection once views are bound; with a null type, both tiles
        // keep their layout defaults.
        if (Type.PRIVATE_VEHICLE.equals(this.type)) {
            setPrivateVehicleChecked(true);
            setTaxiVehicleChecked(false);
        } else if (Type.TAXI_VEHICLE.equals(this.type)) {
            setTaxiVehicleChecked(true);
            setPrivateVehicleChecked(false);
        }
        return view;
    }

    @Override
    public boolean isContinueButtonEnabled() {
        return type != null;
    }

    public boolean isTypeChanged() {
        return this.typeChanged;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onContinueButtonClick() {
        // Example: savedType TAXI_VEHICLE and type PRIVATE_VEHICLE goes to the dialog, savedType
        // null goes straight to the save, and equal values skip the request.
        if (!this.type.equals(savedType)) {
            if (savedType == null) {
                updateType();
            } else {
                // The confirming action sits in the dialog's no-button slot and runs updateType;
                // the yes-button slot, labelled with R.string.no, only closes the dialog.
                new SimpleAlertDialog(getContext(), true)
                        .showBackButton(true)
                        .setIcon(R.drawable.ic_question_red)
                        .setTitle("¿Seguro que quieres cambiar la categoría de tu vehículo?")
                        .setMessage("Al hacerlo se eliminarán los documentos suministrados anteriormente.")
                        .setNoButton("Sí, cambiar", this::updateType)
                        .setYesButton(getString(R.string.no), null).show();
            }
        } else {
            // Nothing changed, so the page advances without contacting the server.
            typeChanged = false;
            if (documentsActivityListener != null)
                documentsActivityListener.next(getDocumentType());
        }
    }

    @OnClick({R.id.private_vehicle_view, R.id.private_vehicle_image_view, R.id.private_vehicle_icon_image_view, R.id.private_vehicle_text_view,
            R.id.taxi_vehicle_view, R.id.taxi_vehicle_image_view, R.id.taxi_vehicle_icon_image_view, R.id.taxi_vehicle_text_view})
    public void onViewClicked(View view) {
        // All four views of a tile share one case, so a tap anywhere on the tile selects it.
        switch (view.getId()) {
            case R.id.private_vehicle_view:
            case R.id.private_vehicle_image_view:
            case R.id.private_vehicle_icon_image_view:
            case R.id.private_vehicle_text_view: {
                // Re-tapping the selected tile does nothing, which avoids redundant redraws and
                // button refreshes.
                if (!Type.PRIVATE_VEHICLE.equals(type)) {
                    // The type is assigned before the tiles are redrawn, so the updateButtons
                    // calls inside them already see the new selection.
                    type = Type.PRIVATE_VEHICLE;
                    setPrivateVehicleChecked(true);
                    setTaxiVehicleChecked(false);
                }
                break;
            }
            case R.id.taxi_vehicle_view:
            case R.id.taxi_vehicle_image_view:
            case R.id.taxi_vehicle_icon_image_view:
            case R.id.taxi_vehicle_text_view: {
                if (!Type.TAXI_VEHICLE.equals(type)) {
                    type = Type.TAXI_VEHICLE;
                    setTaxiVehicleChecked(true);
                    setPrivateVehicleChecked(false);
                }
                break;
            }
            default:
                break;
        }
    }

    public void setDocumentsActivityListener(DocumentsActivityListener documentsActivityListener) {
        this.documentsActivityListener = documentsActivityListener;
    }

    /**
     * Treats the given value as already saved, so continuing without a click just advances; tile
     * redraws throw and are skipped until views exist, and initView repaints them later.
     */
    public void setType(Type type) {
        this.savedType = type;
        this.type = type;
        try {
            if (Type.PRIVATE_VEHICLE.equals(type)) {
                setPrivateVehicleChecked(true);
                setTaxiVehicleChecked(false);
            } else if (Type.TAXI_VEHICLE.equals(type)) {
                setTaxiVehicleChecked(true);
                setPrivateVehicleChecked(false);
            }
        } catch (Exception e) {
            // views are not bound before initView
        }
    }

    @Override
    public String getContinueButtonTitle() {
        return "Siguiente";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_type;
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending save so its callbacks do not run against a destroyed view.
        if (updateTypeDisposable != null) updateTypeDisposable.dispose();
        super.onDestroyView();
    }

    @Override
    public String getTitle() {
        return "Registro";
    }

    @Override
    public boolean showNextButton() {
        // This page advances only through onContinueButtonClick.
        return false;
    }

    /**
     * Each constant carries the wire name sent as "type" and stored under "account_type".
     */
    public enum Type {

        PRIVATE_VEHICLE("driver"),
        TAXI_VEHICLE("taxi_driver");

        private final String name;

        Type(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

    }

}
