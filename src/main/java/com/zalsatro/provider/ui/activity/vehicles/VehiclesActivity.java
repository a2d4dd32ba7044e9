/*
 * Shows the provider's vehicles and pending vehicle documents in one list and lets the provider
 * choose the approved vehicle, and the service mode, in use. Loading runs in two steps: onResume
 * calls update, onSuccess folds the vehicle service rows into one item per document id and then
 * asks for documents, and onSuccessDocuments appends those to the same adapter list. Each
 * selection or service change first sets the provider 'offline' through the presenter and sends
 * service updates only in that callback; onSuccessServiceUpdate, given a non-null value, reloads
 * and sets 'active' again. The locked flag and the adapter's list are the shared state.
 */
package com.zalsatro.provider.ui.activity.vehicles;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.data.network.model.DocumentResponse;
import com.zalsatro.provider.data.network.model.VehicleResponse;
import com.zalsatro.provider.ui.activity.vehicles.add.AddVehicleActivity;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VehiclesActivity extends BaseActivity implements VehiclesIView, VehicleItemView.OnClickListener {

    @BindView(R.id.list_view)
    protected ListView listView;

    @BindView(R.id.service_type_container)
    protected View serviceTypeContainer;

    @BindView(R.id.service_type_switch)
    protected Switch serviceTypeSwitch;

    @BindView(R.id.service_type_left)
    protected TextView serviceTypeLeftTextView;

    /**
     * Holds both vehicle rows and document rows; it is created in initView, so nothing may use it
     * before then.
     */
    private Adapter adapter;

    /**
     * Set when an item click starts a selection and cleared at the end of applySelection; while it
     * is set, further item clicks are ignored, so a second click cannot start another selection.
     */
    private boolean locked;

    @BindView(R.id.service_type_right)
    protected TextView serviceTypeRightTextView;

    /**
     * Attached to this activity in initView; every request on this screen goes through it.
     */
    VehiclesPresenter<VehiclesActivity> presenter = new VehiclesPresenter<>();

    /**
     * Backs the list view with VehicleItemOptions rows. It keeps the list it is given rather than
     * a copy, so getItems hands out that same list, and callers can change it and pass it back to
     * setItems.
     */
    private static class Adapter extends BaseAdapter {

        private Context context;

        private VehicleItemView.OnClickListener onClickListener;

        private List<VehicleItemView.VehicleItemOptions> items;

        public Adapter(Context context, VehicleItemView.OnClickListener onClickListener) {
            this.context = context;
            this.onClickListener = onClickListener;
            items = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public VehicleItemView.VehicleItemOptions getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids come from the item id, which is the vehicle id for rows built in onSuccess
            // and the document id for rows built in onSuccessDocuments.
            return items.get(position).getId();
        }

        public List<VehicleItemView.VehicleItemOptions> getItems() {
            return items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is built on every call and convertView is not reused, so each row
            // shows its options object as it is now; every row reports clicks to the activity.
            VehicleItemView vehicleItemView = new VehicleItemView(context, getItem(position));
            vehicleItemView.setOnClickListener(onClickListener);
            return vehicleItemView;
        }

        public void setItems(List<VehicleItemView.VehicleItemOptions> items) {
            this.items = items;
            // A null list becomes an empty one, so getCount and the loops over getItems never meet
            // null.
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Collects, in list order and without duplicates, each row that has at least one non-null
     * available service. Example: rows A [BASIC available, GO not] and B [PRIME available] give
     * [A, B], so selectItem(A) runs and turns off B's services.
     */
    private void checkSelectedVehicle() {
        List<VehicleItemView.VehicleItemOptions> items = new ArrayList<>();
        for (VehicleItemView.VehicleItemOptions vehicle : adapter.getItems()) {
            VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus[] serviceTypeAndStatuses = vehicle.getServiceTypeAndStatus();
            for (VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus serviceTypeAndStatus : serviceTypeAndStatuses) {
                // The contains check keeps a vehicle with two available services from being added
                // twice.
                if (serviceTypeAndStatus != null && serviceTypeAndStatus.isAvailable() && !items.contains(vehicle)) {
                    items.add(vehicle);
                }
            }
        }

        // more than one vehicle has an available service: keep only the first one selected
        if (items.size() > 1) {
            selectItem(items.get(0));
        }
    }

    /**
     * Maps a service name to its enum regardless of case, so "go" becomes GO after upper-casing; a
     * name outside the four cases gives null.
     */
    private VehicleItemView.VehicleItemOptions.ServiceType getServiceType(String type) {
        type = type.toUpperCase();
        VehicleItemView.VehicleItemOptions.ServiceType serviceType = null;

        switch (type) {
            case "PRIME":
                serviceType = VehicleItemView.VehicleItemOptions.ServiceType.PRIME;
                break;

            case "BASIC":
                serviceType = VehicleItemView.VehicleItemOptions.ServiceType.BASIC;
                break;

            case "TAXI":
                serviceType = VehicleItemView.VehicleItemOptions.ServiceType.TAXI;
                break;

            case "GO":
                serviceType = VehicleItemView.VehicleItemOptions.ServiceType.GO;
                break;
        }

        return serviceType;
    }

    /**
     * Reacts only to a press by the user: updateServiceType calls setChecked to mirror the loaded
     * state, which also fires this listener, but isPressed is false then, so no request is sent.
     * Only the first active row is acted on; the break after it ends the loop.
     */
    private void onServiceSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.isPressed()) {
            updateServiceTypeLabels(isChecked);
            for (VehicleItemView.VehicleItemOptions vehicleItemOptions : adapter.getItems()) {
                if (vehicleItemOptions.isActive()) {
                    final VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus[] serviceTypeAndStatus = vehicleItemOptions.getServiceTypeAndStatus();
                    int id;
                    VehicleItemView.VehicleItemOptions.ServiceType serviceType;
                    // Combines the types of both slots into one full type, which the unchecked
                    // branch uses to tell which slot holds the add-on service.
                    VehicleItemView.VehicleItemOptions.ServiceType fullServiceType = VehicleItemView.VehicleItemOptions.ServiceType.getServiceFullType(serviceTypeAndStatus[0].getServiceType(), vehicleItemOptions.getServiceTypeAndStatus()[1].getServiceType());
                    // Switching on: the first slot that is not available is the one turned on,
                    // sent with the full type, and return ends the handler after that single
                    // request; if every slot is already available, nothing is sent.
                    if (isChecked) {
                        for (final VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus typeAndStatus : vehicleItemOptions.getServiceTypeAndStatus()) {
                            if (!typeAndStatus.isAvailable()) {
                                showLoading();
                                presenter.providerAvailable(VehiclesActivity.this, "offline", new Runnable() {
                                    @Override
                                    public void run() {
                                        activateService(typeAndStatus, fullServiceType);
                                    }
                                });
                                return;
                            }
                        }
                    } else {
                        // Switching off turns off the add-on slot and passes the other slot's
                        // type, a ServiceType value that onSuccessServiceUpdate would show in a
                        // toast. For BASIC_GO with slots [BASIC id 7, GO id 9], slot 0 is not GO,
                        // so id is 9 and the type is BASIC, giving deactivateService(9, BASIC).
                        if (fullServiceType.equals(VehicleItemView.VehicleItemOptions.ServiceType.BASIC_GO)) {
                            if (vehicleItemOptions.getServiceTypeAndStatus()[0].getServiceType().equals(
                                    VehicleItemView.VehicleItemOptions.ServiceType.GO)) {
                                id = vehicleItemOptions.getServiceTypeAndStatus()[0].getId();
                                serviceType = vehicleItemOptions.getServiceTypeAndStatus()[1].getServiceType();
                            } else {
                                id = vehicleItemOptions.getServiceTypeAndStatus()[1].getId();
                                serviceType = vehicleItemOptions.getServiceTypeAndStatus()[0].getServiceType();
                            }
                        } else {
                            // For every other full type, the slot holding BASIC is the one turned
                            // off and the other slot's type is passed on.
                            if (vehicleItemOptions.getServiceTypeAndStatus()[0].getServiceType().equals(
                                    VehicleItemView.VehicleItemOptions.ServiceType.BASIC)) {
                                id = vehicleItemOptions.getServiceTypeAndStatus()[0].getId();
                                serviceType = vehicleItemOptions.getServiceTypeAndStatus()[1].getServiceType();
                            } else {
                                id = vehicleItemOptions.getServiceTypeAndStatus()[1].getId();
                                serviceType = vehicleItemOptions.getServiceTypeAndStatus()[0].getServiceType();
                            }
                        }
                        showLoading();
                        presenter.providerAvailable(VehiclesActivity.this, "offline", new Runnable() {
                            @Override
                            public void run() {
                                deactivateService(id, serviceType);
                            }
                        });
                    }
                    break;
                }
            }
        }
    }

    private void activateService(VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus serviceTypeAndStatus, VehicleItemView.VehicleItemOptions.ServiceType fullServiceType) {
        presenter.updateProviderService(serviceTypeAndStatus.getId(), true, fullServiceType);
    }

    private void deactivateService(int id, VehicleItemView.VehicleItemOptions.ServiceType serviceType) {
        presenter.updateProviderService(id, false, serviceType);
    }

    /**
     * The list picks up a newly added vehicle on return because onResume calls update.
     */
    @OnClick(R.id.add_button)
    public void addVehicle() {
        startActivity(new Intent(this, AddVehicleActivity.class));
    }

    /**
     * Approved rows built in onSuccess carry a vehicle id plus a separate document id, so the
     * document id is sent; every other row comes from onSuccessDocuments, whose id already is the
     * document id. Rows that onSuccess does not mark APPROVED are removed there, so only document
     * rows reach the else branch.
     */
    private void deleteVehicle(VehicleItemView vehicleItemView) {
        showLoading();
        int id;
        if (VehicleItemView.VehicleItemOptions.Status.APPROVED.equals(vehicleItemView.getVehicleItemOptions().getStatus())) {
            id = vehicleItemView.getVehicleItemOptions().getDocumentId();
        } else {
            id = vehicleItemView.getVehicleItemOptions().getId();
        }
        presenter.deleteDocument(id);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        setToolbarTitle(getString(R.string.my_vehicles_settings));
        // The activity serves as both the context and the click listener for every row.
        adapter = new Adapter(this, this);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        serviceTypeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onServiceSwitchChanged(buttonView, isChecked));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vehicles;
    }

    @Override
    public void onDeleteButtonClick(VehicleItemView vehicleItemView) {
        // Delete sits on the dialog's 'no' button and runs deleteVehicle for the tapped row;
        // cancel sits on the 'yes' button and does nothing.
        new SimpleAlertDialog(this, true)
                .setIcon(R.drawable.ic_question_red)
                .setMessage("¿Deseas eliminar el vehículo?")
                .setNoButton(getString(R.string.delete), () -> deleteVehicle(vehicleItemView))
                .setYesButton(getString(R.string.cancel), null)
                .show();
    }

    /**
     * Runs inside the offline callback from selectItem: the services of every other approved
     * vehicle are turned off first, then those of the chosen vehicle are turned on.
     */
    private void applySelection(List<Integer> deactivation,
                                List<Integer> activation, VehicleItemView.VehicleItemOptions vehicleItemOptions) {
        for (final int id : deactivation) {
            presenter.updateProviderService(id, false, null);
        }
        for (int i = 0; i < activation.size(); i++) {
            final int id = activation.get(i);
            // only the last activation carries the selected vehicle
            VehicleItemView.VehicleItemOptions selectedVehicle = null;
            // onSuccessServiceUpdate ignores a null value, so passing the vehicle only with the
            // last request lets the reload, toast and return to 'active' happen once per
            // selection. With activations [4, 5], id 4 is sent with null and id 5 with the
            // vehicle.
            if (i == (activation.size() - 1)) {
                selectedVehicle = vehicleItemOptions;
            }
            presenter.updateProviderService(id, true, selectedVehicle);
        }
        // The lock is released once the requests are sent, not when they finish.
        locked = false;
    }

    /**
     * Splits the service ids of approved rows: the non-null slots of the row whose id matches go
     * to activation, and those of all other approved rows go to deactivation; rows that are not
     * approved are skipped. Matching is by id, so a reloaded copy of the same vehicle still counts
     * as selected.
     */
    private void selectItem(VehicleItemView.VehicleItemOptions vehicleItemOptions) {
        showLoading();
        final List<Integer> deactivation = new ArrayList<>();
        final List<Integer> activation = new ArrayList<>();
        final List<VehicleItemView.VehicleItemOptions> items = adapter.getItems();
        for (VehicleItemView.VehicleItemOptions item : items) {
            boolean selected = item.getId() == vehicleItemOptions.getId();
            if (VehicleItemView.VehicleItemOptions.Status.APPROVED.equals(item.getStatus())) {
                for (VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus typeAndStatus : item.getServiceTypeAndStatus()) {
                    if (typeAndStatus != null) {
                        if (selected) {
                            activation.add(typeAndStatus.getId());
                        } else {
                            deactivation.add(typeAndStatus.getId());
                        }
                    }
                }
            }
        }

        presenter.providerAvailable(VehiclesActivity.this, "offline", new Runnable() {
            @Override
            public void run() {
                applySelection(deactivation, activation, vehicleItemOptions);
            }
        });
    }

    private void selectServiceType(VehicleItemView.VehicleItemOptions.ServiceType serviceType) {
        Toast.makeText(this,
                String.format(
                        getString(R.string.activity_vehicle_selected_service_type),
                        serviceType.getName()), Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Scrolls to the top, where onSuccess sorts active vehicles, and toasts the brand and line.
     */
    private void selectVehicle(VehicleItemView.VehicleItemOptions vehicleItemOptions) {
        listView.smoothScrollToPosition(0);
        Toast.makeText(this,
                String.format(
                        getString(R.string.activity_vehicle_selected_vehicle),
                        vehicleItemOptions.getBrand(),
                        vehicleItemOptions.getLine()), Toast.LENGTH_SHORT).show();
    }

    /**
     * A click starts a selection only when none is running, the row is not already active and the
     * row is APPROVED, so document rows and the current vehicle ignore clicks.
     */
    @Override
    public void onItemClick(VehicleItemView vehicleItemView) {
        if (!locked && !vehicleItemView.getVehicleItemOptions().isActive() &&
                VehicleItemView.VehicleItemOptions.Status.APPROVED.equals(vehicleItemView.getVehicleItemOptions().getStatus())) {
            locked = true;
            selectItem(vehicleItemView.getVehicleItemOptions());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        update();
    }

    private void update() {
        // Starts the two-step load; the loading state stays up until onSuccessDocuments hides it.
        showLoading();
        presenter.getVehicles();
    }

    /**
     * Builds one row per document id, sets each row's status, active flag and two service slots
     * from that document's first two service entries, and drops rejected rows. It then sets the
     * service switch from the first active row, puts active rows first, and only then requests
     * documents.
     */
    @Override
    public void onSuccess(List<VehicleResponse> vehicleResponses) {
        final List<VehicleItemView.VehicleItemOptions> vehicles = new ArrayList<>();
        final Map<Integer, List<VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus>> serviceAndStatus = new HashMap<>();
        for (VehicleResponse vehicleResponse : vehicleResponses) {
            // vehicleExists records this response's service before answering, so a repeat adds
            // only a service entry and no row. Example: two responses for document 3, BASIC then
            // GO, give one row with entries [BASIC, GO].
            if (vehicleExists(
                    serviceAndStatus,
                    vehicleResponse.getDocumentId(),
                    vehicleResponse.getId(),
                    vehicleResponse.getServiceType().getName(),
                    vehicleResponse.isAvailable(),
                    vehicleResponse.isApproved())) {
                continue;
            }

            VehicleItemView.VehicleItemOptions vehicle = new VehicleItemView.VehicleItemOptions();
            vehicle.setId(vehicleResponse.getId());
            vehicle.setDocumentId(vehicleResponse.getDocumentId());
            vehicle.setBrand(vehicleResponse.getBrand());
            vehicle.setLine(vehicleResponse.getLine());
            vehicle.setYear(vehicleResponse.getYear());
            vehicle.setPlate(vehicleResponse.getPlate());
            vehicles.add(vehicle);
        }

        final List<VehicleItemView.VehicleItemOptions> toBeRemoved = new ArrayList<>();

        for (VehicleItemView.VehicleItemOptions vehicle : vehicles) {
            final VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus defaultService[] = vehicle.getServiceTypeAndStatus();
            final List<VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus> serviceTypeAndStatuses =
                    serviceAndStatus.get(vehicle.getDocumentId());

            // both slots are cleared; the branches below fill in what applies
            defaultService[0] = null;
            defaultService[1] = null;

            if (serviceTypeAndStatuses != null) {
                // With two or more entries, only entries 0 and 1 are read; a third service for the
                // same document does not reach the row.
                if (serviceTypeAndStatuses.size() > 1) {
                    VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus service0 = serviceTypeAndStatuses.get(0);
                    VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus service1 = serviceTypeAndStatuses.get(1);
                    // A row is REJECTED only when neither entry is approved; one approved entry is
                    // enough for APPROVED, and any unapproved entry is dropped from its slot.
                    // Example: [BASIC approved and available, GO not approved] gives APPROVED,
                    // active, slots [BASIC, null].
                    if (!service0.isApproved() && !service1.isApproved()) {
                        vehicle.setStatus(VehicleItemView.VehicleItemOptions.Status.REJECTED);
                        toBeRemoved.add(vehicle);
                    } else {
                        vehicle.setStatus(VehicleItemView.VehicleItemOptions.Status.APPROVED);
                        if ((service0.isApproved() && service0.isAvailable()) ||
                                (service1.isApproved() && service1.isAvailable())) {
                            vehicle.setActive(true);
                        }

                        if (!service0.isApproved()) {
                            service0 = null;
                        }

                        if (!service1.isApproved()) {
                            service1 = null;
                        }
                    }
                    defaultService[0] = service0;
                    defaultService[1] = service1;
                } else if (serviceTypeAndStatuses.size() > 0) {
                    // A single entry decides alone: if approved, it fills slot 0 and its
                    // availability becomes the active flag; otherwise the row is rejected.
                    if (serviceTypeAndStatuses.get(0).isApproved()) {
                        vehicle.setStatus(VehicleItemView.VehicleItemOptions.Status.APPROVED);
                        defaultService[0] = serviceTypeAndStatuses.get(0);
                        vehicle.setActive(defaultService[0].isAvailable());
                    } else {
                        vehicle.setStatus(VehicleItemView.VehicleItemOptions.Status.REJECTED);
                        toBeRemoved.add(vehicle);
                    }
                }
            }
        }

        if (!toBeRemoved.isEmpty()) {
            // Rejected rows are removed here rather than inside the loop above, which iterates
            // over this same list.
            vehicles.removeAll(toBeRemoved);
        }

        // The switch follows the first active row in response order. With rows but none active it
        // is left as it was; with no rows, the null path hides the container.
        if (!vehicles.isEmpty()) {
            for (VehicleItemView.VehicleItemOptions vehicle : vehicles) {
                if (vehicle.isActive()) {
                    updateServiceType(vehicle.getServiceTypeAndStatus());
                    break;
                }
            }
        } else {
            updateServiceType(null);
        }

        // active vehicles first
        Collections.sort(vehicles, (o1, o2) -> Boolean.compare(o1.isActive(), o2.isActive()));
        // The sort puts inactive (false) before active, and the reverse puts active first; since
        // the sort keeps ties in order, the reverse also flips response order within each group.
        Collections.reverse(vehicles);
        adapter.setItems(vehicles);
        // Documents are requested only after the vehicle rows are in the adapter, because
        // onSuccessDocuments appends to that list.
        presenter.getDocuments();
    }

    @Override
    public void onSuccessDelete() {
        hideLoading();
        update();
    }

    /**
     * Appends one row per document to the adapter's current list, keyed by the document id, with
     * the plate read from the JSON registration data. A document whose data does not parse, lacks
     * plate_number or holds a non-string there is skipped after its stack trace is printed.
     */
    @Override
    public void onSuccessDocuments(List<DocumentResponse> response) {
        final List<VehicleItemView.VehicleItemOptions> items = adapter.getItems();
        for (DocumentResponse documentResponse : response) {
            final VehicleItemView.VehicleItemOptions item = new VehicleItemView.VehicleItemOptions();
            try {
                JSONObject jsonObject = new JSONObject(documentResponse.getRegistrationData());
                item.setId(documentResponse.getId());
                item.setPlate((String) jsonObject.get("plate_number"));
                // Only "FAILED" maps to REJECTED; any other status shows as PROCESSING.
                item.setStatus("FAILED".equals(documentResponse.getStatus()) ? VehicleItemView.VehicleItemOptions.Status.REJECTED :
                        VehicleItemView.VehicleItemOptions.Status.PROCESSING);
                items.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter.setItems(items);
        hideLoading();
        // Fewer than two rows cannot hold more than one available vehicle, so the check is
        // skipped.
        if (items.size() > 1) {
            checkSelectedVehicle();
        }
    }

    /**
     * A null value ends here; in this class, the values passed to updateProviderService are null
     * for applySelection's deactivations and for all but its last activation. Otherwise it
     * reloads, toasts the vehicle or service type depending on the value's class, and sets the
     * provider 'active' with no follow-up.
     */
    @Override
    public void onSuccessServiceUpdate(Object o) {
        if (o != null) {
            hideLoading();
            update();
            if (o instanceof VehicleItemView.VehicleItemOptions) {
                selectVehicle((VehicleItemView.VehicleItemOptions) o);
            } else if (o instanceof VehicleItemView.VehicleItemOptions.ServiceType) {
                selectServiceType((VehicleItemView.VehicleItemOptions.ServiceType) o);
            }
            presenter.providerAvailable(VehiclesActivity.this, "active", null);
        }
    }

    /**
     * Shows the whole service-type bar, then hides parts according to the combined type of the two
     * slots: single types keep one label only, BASIC_GO and PRIME_BASIC keep a switch between the
     * base label and the combined one, and a null array hides the container. The switch is checked
     * when the add-on slot (GO, or BASIC for PRIME_BASIC) is available.
     */
    private void updateServiceType(VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus serviceTypeAndStatuses[]) {
        serviceTypeContainer.setVisibility(View.VISIBLE);
        serviceTypeLeftTextView.setVisibility(View.VISIBLE);
        serviceTypeSwitch.setVisibility(View.VISIBLE);
        serviceTypeRightTextView.setVisibility(View.VISIBLE);
        if (serviceTypeAndStatuses != null) {
            VehicleItemView.VehicleItemOptions.ServiceType serviceType0 = null;
            if (serviceTypeAndStatuses[0] != null) {
                serviceType0 = serviceTypeAndStatuses[0].getServiceType();
            }
            VehicleItemView.VehicleItemOptions.ServiceType serviceType1 = null;
            if (serviceTypeAndStatuses[1] != null) {
                serviceType1 = serviceTypeAndStatuses[1].getServiceType();
            }
            switch (VehicleItemView.VehicleItemOptions.ServiceType.getServiceFullType(serviceType0, serviceType1)) {
                case BASIC_GO:
                    serviceTypeLeftTextView.setText(VehicleItemView.VehicleItemOptions.ServiceType.BASIC.getName());
                    serviceTypeRightTextView.setText(VehicleItemView.VehicleItemOptions.ServiceType.BASIC_GO.getName());
                    if ((serviceTypeAndStatuses[0].getServiceType().equals(VehicleItemView.VehicleItemOptions.ServiceType.GO) && serviceTypeAndStatuses[0].isAvailable()) ||
                            (serviceTypeAndStatuses[1].getServiceType().equals(VehicleItemView.VehicleItemOptions.ServiceType.GO) && serviceTypeAndStatuses[1].isAvailable())) {
                        serviceTypeSwitch.setChecked(true);
                        updateServiceTypeLabels(true);
                    } else {
                        serviceTypeSwitch.setChecked(false);
                        updateServiceTypeLabels(false);
                    }
                    break;

                case PRIME:
                    serviceTypeLeftTextView.setText(VehicleItemView.VehicleItemOptions.ServiceType.PRIME.getName());
                    serviceTypeSwitch.setVisibility(View.GONE);
                    serviceTypeRightTextView.setVisibility(View.GONE);
                    updateServiceTypeLabels(false);
                    break;

                case TAXI:
                    serviceTypeLeftTextView.setText(VehicleItemView.VehicleItemOptions.ServiceType.TAXI.getName());
                    serviceTypeSwitch.setVisibility(View.GONE);
                    serviceTypeRightTextView.setVisibility(View.GONE);
                    updateServiceTypeLabels(false);
                    break;

                case GO:
                    serviceTypeLeftTextView.setText(VehicleItemView.VehicleItemOptions.ServiceType.GO.getName());
                    serviceTypeSwitch.setVisibility(View.GONE);
                    serviceTypeRightTextView.setVisibility(View.GONE);
                    updateServiceTypeLabels(false);
                    break;

                case BASIC:
                    serviceTypeLeftTextView.setText(VehicleItemView.VehicleItemOptions.ServiceType.BASIC.getName());
                    serviceTypeSwitch.setVisibility(View.GONE);
                    serviceTypeRightTextView.setVisibility(View.GONE);
                    updateServiceTypeLabels(false);
                    break;

                case PRIME_BASIC:
                    serviceTypeLeftTextView.setText(VehicleItemView.VehicleItemOptions.ServiceType.PRIME.getName());
                    serviceTypeRightTextView.setText(VehicleItemView.VehicleItemOptions.ServiceType.PRIME_BASIC.getName());
                    if ((serviceTypeAndStatuses[0].getServiceType().equals(VehicleItemView.VehicleItemOptions.ServiceType.BASIC) && serviceTypeAndStatuses[0].isAvailable()) ||
                            (serviceTypeAndStatuses[1].getServiceType().equals(VehicleItemView.VehicleItemOptions.ServiceType.BASIC) && serviceTypeAndStatuses[1].isAvailable())) {
                        serviceTypeSwitch.setChecked(true);
                        updateServiceTypeLabels(true);
                    } else {
                        serviceTypeSwitch.setChecked(false);
                        updateServiceTypeLabels(false);
                    }
                    break;
            }
        } else {
            serviceTypeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the label of the mode in force: checked makes the right label purple and dims the
     * left; unchecked gives the left label the accent colour and dims the right.
     */
    private void updateServiceTypeLabels(boolean isChecked) {
        if (isChecked) {
            serviceTypeLeftTextView.setTextColor(getResources().getColor(R.color.colorSecondaryText));
            serviceTypeRightTextView.setTextColor(getResources().getColor(R.color.purple));
        } else {
            serviceTypeLeftTextView.setTextColor(getResources().getColor(R.color.colorAccentDark));
            serviceTypeRightTextView.setTextColor(getResources().getColor(R.color.colorSecondaryText));
        }
    }

    /**
     * Adds the service to the list kept for the document and tells whether
     * the document already had an entry before this call.
     */
    private boolean vehicleExists(Map<Integer, List<VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus>> serviceAndStatus,
                                  int documentId, int id, String serviceType, boolean available, boolean approved) {
        List<VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus> serviceTypeAndStatuses = serviceAndStatus.get(documentId);
        boolean exists = true;
        if (serviceTypeAndStatuses == null) {
            serviceTypeAndStatuses = new ArrayList<>();
            exists = false;
        }

        // An entry is added even when the document was already known, so every response
        // contributes one; an unknown service name maps to null.
        serviceTypeAndStatuses.add(new VehicleItemView.VehicleItemOptions.ServiceTypeAndStatus(
                id, getServiceType(serviceType), available, approved));
        // For a new document this stores the fresh list; for a known one it stores the same list
        // again.
        serviceAndStatus.put(documentId, serviceTypeAndStatuses);
        return exists;
    }
}
