/*
 * Shows one vehicle as a list row and reports taps on the row or its delete view to a listener. A
 * VehicleItemView is built from a VehicleItemOptions holder. load() inflates the enabled or
 * disabled layout according to the holder's active flag, binds the child views, then fills the
 * icon, texts and status views from the holder. setActive changes the flag on that same holder and
 * reruns load(), so the whole row is rebuilt. Taps reach onClick, which passes this view to the
 * OnClickListener given through setOnClickListener.
 */
package com.zalsatro.provider.ui.activity.vehicles;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsatro.provider.R;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.ui.fragment.documents.account_tipe.AccountTypeFragment;

public class VehicleItemView extends LinearLayout {

    /**
     * Filled by ButterKnife.bind in load() from the layout inflated last, so every reload replaces
     * these references.
     */
    @BindView(R.id.brand_text_view) protected TextView brandTextView;
    @BindView(R.id.line_text_view) protected TextView lineTextView;
    @BindView(R.id.year_text_view) protected TextView yearTextView;
    @BindView(R.id.plate_text_view) protected TextView plateTextView;
    @BindView(R.id.status_text_view) protected TextView statusTextView;
    @BindView(R.id.status_image_view) protected ImageView statusImageView;
    @BindView(R.id.vehicle_image_view) protected ImageView vehicleImageView;
    @BindView(R.id.check_image_view) protected ImageView checkImageView;
    @BindView(R.id.delete_view) protected View deleteView;
    @BindView(R.id.separator) protected View separator;

    /**
     * Kept by reference, so setActive also changes the caller's holder. It stays null when the
     * view is built through an AttributeSet constructor.
     */
    private VehicleItemOptions vehicleItemOptions;
    /**
     * This is the row's own callback type, not View.OnClickListener. While it is null, taps do
     * nothing.
     */
    private OnClickListener onClickListener;

    public VehicleItemView(Context context, VehicleItemOptions vehicleItemOptions) {
        super(context);
        this.vehicleItemOptions = vehicleItemOptions;
        load();
    }

    private void load() {
        if (vehicleItemOptions != null) {
            // Clears the previous layout so that a reload from setActive does not add a second
            // copy of the row to this LinearLayout.
            removeAllViews();
            LayoutInflater.from(getContext()).inflate(vehicleItemOptions.isActive() ? R.layout.view_vehicle_enabled_item : R.layout.view_vehicle_disabled_item, this, true);
            // Binding has to come after inflation because it looks up children of the layout that
            // was just added.
            ButterKnife.bind(this);
            // Joins the types in the two slots: slots holding GO and BASIC give BASIC_GO, BASIC
            // alone gives BASIC, and two empty slots give null.
            VehicleItemOptions.ServiceType serviceType = VehicleItemOptions.ServiceType
                    .getServiceFullType(vehicleItemOptions.getServiceTypeAndStatus()[0] != null
                            ? vehicleItemOptions.getServiceTypeAndStatus()[0].getServiceType()
                            : null, vehicleItemOptions.getServiceTypeAndStatus()[1] != null
                            ? vehicleItemOptions.getServiceTypeAndStatus()[1].getServiceType()
                            : null);
            // With no service type set, the icon depends on the stored "account_type" preference:
            // the taxi icon if it equals TAXI_VEHICLE's name, otherwise the basic icon.
            if (serviceType == null) {
                String accountType = SharedHelper.getKey(getContext(), "account_type", null);
                vehicleImageView.setImageResource(AccountTypeFragment.Type.TAXI_VEHICLE.getName().equals(accountType) ? R.drawable.ic_vehicle_taxi : R.drawable.ic_vehicle_basic);
            } else {
                vehicleImageView.setImageResource(VehicleItemOptions.ServiceType.TAXI.equals(serviceType) ? R.drawable.ic_vehicle_taxi : R.drawable.ic_vehicle_basic);
            }
            brandTextView.setText(vehicleItemOptions.getBrand());
            lineTextView.setText(vehicleItemOptions.getLine());
            yearTextView.setText(vehicleItemOptions.getYear());
            plateTextView.setText(String.format(getContext().getString(R.string.vehicle_item_view_plate), vehicleItemOptions.getPlate()));

            // A null status makes this switch throw a NullPointerException. Branches only hide
            // views, and each load starts from a fresh layout, so nothing hidden for an earlier
            // status stays hidden.
            switch (vehicleItemOptions.getStatus()) {
                case APPROVED: {
                    statusTextView.setText(R.string.vehicle_status_approved);
                    statusImageView.setImageResource(R.drawable.ic_check_grey);
                    // Approved vehicles lose the delete view and its separator, so they cannot be
                    // deleted from this row.
                    deleteView.setVisibility(GONE);
                    separator.setVisibility(GONE);
                    break;
                }
                case REJECTED: {
                    statusTextView.setText(R.string.vehicle_status_rejected);
                    statusImageView.setImageResource(R.drawable.ic_close_grey);
                    // Rejected and processing vehicles keep the delete view but lose the check
                    // mark.
                    checkImageView.setVisibility(GONE);
                    break;
                }
                case PROCESSING: {
                    statusTextView.setText(R.string.vehicle_status_processing);
                    statusImageView.setImageResource(R.drawable.ic_processing);
                    checkImageView.setVisibility(GONE);
                    break;
                }
            }
        }
    }

    public VehicleItemOptions getVehicleItemOptions() {
        return vehicleItemOptions;
    }

    @OnClick({

            R.id.delete_view,
            R.id.main_view

    })
    public void onClick(View view) {
        // Both ids forward this view itself, not the tapped child, so the listener can read
        // getVehicleItemOptions().
        switch (view.getId()) {

            case R.id.delete_view: {
                if (onClickListener != null) {
                    onClickListener.onDeleteButtonClick(VehicleItemView.this);
                }
                break;
            }

            case R.id.main_view: {
                if (onClickListener != null) {
                    onClickListener.onItemClick(VehicleItemView.this);
                }
                break;
            }

        }
    }

    /**
     * The holder must have been set through the options constructor. The layout changes because
     * load() picks the enabled or disabled layout from the flag.
     */
    public void setActive(boolean active) {
        vehicleItemOptions.setActive(active);
        load();
    }

    /**
     * This overloads View.setOnClickListener with the row's own interface. It registers no View
     * click handler and only stores the target for onClick.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * These constructors leave vehicleItemOptions null, so nothing is inflated or bound.
     */
    public VehicleItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VehicleItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VehicleItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public interface OnClickListener {

        void onItemClick(VehicleItemView vehicleItemView);
        void onDeleteButtonClick(VehicleItemView vehicleItemView);

    }

    /**
     * A plain mutable holder for one vehicle's row data. The view reads it on every load().
     */
    public static class VehicleItemOptions {

        private String brand;
        private String line;
        private String year;
        private String plate;
        private Status status;
        private int id;
        private int documentId;
        private boolean active;
        /**
         * Exactly two slots with no setter. Callers fill them through the array that
         * getServiceTypeAndStatus returns, and either slot may stay null.
         */
        private final ServiceTypeAndStatus[] serviceTypeAndStatus = new ServiceTypeAndStatus[2];

        public String getBrand() {
            return brand;
        }

        public int getDocumentId() {
            return documentId;
        }

        public int getId() {
            return id;
        }

        public String getLine() {
            return line;
        }

        public String getPlate() {
            return plate;
        }

        public ServiceTypeAndStatus[] getServiceTypeAndStatus() {
            return serviceTypeAndStatus;
        }

        public Status getStatus() {
            return status;
        }

        public String getYear() {
            return year;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setDocumentId(int documentId) {
            this.documentId = documentId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLine(String line) {
            this.line = line;
        }

        public void setPlate(String plate) {
            this.plate = plate;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public static class ServiceTypeAndStatus {

            private int id;
            private ServiceType serviceType;
            private boolean isAvailable;
            private boolean isApproved;

            public ServiceTypeAndStatus(int id, ServiceType serviceType, boolean isAvailable, boolean isApproved) {
                this.id = id;
                this.serviceType = serviceType;
                this.isAvailable = isAvailable;
                this.isApproved = isApproved;
            }

            public int getId() {
                return id;
            }

            public ServiceType getServiceType() {
                return serviceType;
            }

            public boolean isApproved() {
                return isApproved;
            }

            public boolean isAvailable() {
                return isAvailable;
            }

            public void setApproved(boolean isApproved) {
                this.isApproved = isApproved;
            }

            public void setAvailable(boolean isAvailable) {
                this.isAvailable = isAvailable;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setServiceType(ServiceType serviceType) {
                this.serviceType = serviceType;
            }

        }

        public enum ServiceType {

            GO("GO"),
            BASIC("BASIC"),
            PRIME("PRIME"),
            BASIC_GO("BASIC + GO"),
            PRIME_BASIC("PRIME + BASIC"),
            TAXI("TAXI");

            private final String name;

            ServiceType(String name) {
                this.name = name;
            }

            /**
             * Order does not matter for the two combined pairs: (GO, BASIC) and (BASIC, GO) both
             * give BASIC_GO, and (PRIME, BASIC) and (BASIC, PRIME) both give PRIME_BASIC.
             */
            public static ServiceType getServiceFullType(ServiceType firstType, ServiceType secondType) {
                if (firstType != null && secondType != null) {
                    if ((firstType.equals(ServiceType.GO) && secondType.equals(ServiceType.BASIC))
                            || (firstType.equals(ServiceType.BASIC) && secondType.equals(ServiceType.GO))) {
                        return BASIC_GO;
                    }
                    else if ((firstType.equals(ServiceType.BASIC) && secondType.equals(ServiceType.PRIME))
                            || (firstType.equals(ServiceType.PRIME) && secondType.equals(ServiceType.BASIC))) {
                        return PRIME_BASIC;
                    }
                    // Any other pair of non-null types resolves to the second one, so (GO, TAXI)
                    // gives TAXI.
                    return secondType;
                }
                // If one side is null, the other side is returned. If both are null, the result is
                // null.
                return firstType != null ? firstType : secondType;
            }

            public String getName() {
                return name;
            }

        }

        /**
         * load() handles all three values, and each one sets its own status text and icon.
         */
        public enum Status {

            APPROVED,
            REJECTED,
            PROCESSING

        }

    }

}
