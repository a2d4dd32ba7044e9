/*
 * Picks the source or the destination of a ride and works on the shared RIDE_REQUEST map. initView
 * copies both fields from the map, focuses one, hooks a text filter on both and loads addresses.
 * onSuccess shows the home and work rows and fills the list from the recent and other addresses.
 * Typing in a field or tapping it reruns showAddresses for the focused field. Tapping a row, home
 * or work writes that address under the s_ or d_ prefix and closes the screen, while the reset
 * buttons remove a prefix's keys and leave the screen open.
 */
package com.zalsatro.provider.ui.activity.location_pick;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.data.network.model.Address;
import com.zalsatro.provider.data.network.model.AddressResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks the source or the destination of a ride among the driver's saved and recent addresses.
 * The chosen one goes into BaseActivity.RIDE_REQUEST (s_* or d_*) and the screen closes with
 * RESULT_OK; the extra "desFocus" starts it on the destination.
 */
public class LocationPickActivity extends BaseActivity implements LocationPickIView {

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.source)
    EditText source;
    @BindView(R.id.destination)
    EditText destination;
    @BindView(R.id.destination_layout)
    LinearLayout destinationLayout;
    @BindView(R.id.home_address_layout)
    LinearLayout homeAddressLayout;
    @BindView(R.id.work_address_layout)
    LinearLayout workAddressLayout;
    @BindView(R.id.home_address)
    TextView homeAddress;
    @BindView(R.id.work_address)
    TextView workAddress;
    @BindView(R.id.locations_rv)
    RecyclerView locationsRv;
    @BindView(R.id.location_bs_layout)
    CardView locationBsLayout;
    @BindView(R.id.dd)
    CoordinatorLayout dd;

    LocationPickPresenter<LocationPickActivity> presenter = new LocationPickPresenter<>();

    /**
     * Recent addresses, then the others, from the last load; the list is never shown as is, only
     * filtered by showAddresses.
     */
    private final List<Address> addresses = new ArrayList<>();
    /**
     * Created once; setItems swaps the list it shows.
     */
    private final LocationAdapter adapter = new LocationAdapter();
    /**
     * First entries of the server's home and work lists, or null when a list is missing or empty,
     * in which case that row is hidden.
     */
    private Address home, work;
    /**
     * Which field a picked address fills: the destination (d_*) or the source (s_*).
     */
    private boolean destinationFocus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_pick;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        presenter.attachView(this);
        setToolbarTitle(R.string.pick_location);

        // Starts on the source when the extra is absent.
        destinationFocus = getIntent().getBooleanExtra("desFocus", false);
        // Only keys already in the map are copied, and String.valueOf turns each stored object
        // into text.
        if (RIDE_REQUEST.containsKey("s_address")) source.setText(String.valueOf(RIDE_REQUEST.get("s_address")));
        if (RIDE_REQUEST.containsKey("d_address")) destination.setText(String.valueOf(RIDE_REQUEST.get("d_address")));
        (destinationFocus ? destination : source).requestFocus();

        locationsRv.setLayoutManager(new LinearLayoutManager(this));
        locationsRv.setAdapter(adapter);
        // One watcher serves both fields, and it filters by the focused field's text, not by the
        // field that changed.
        TextWatcher filter = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showAddresses();
            }
        };
        // Listeners are added after the fields are filled, so the setText calls above do not run
        // the filter before the addresses arrive.
        source.addTextChangedListener(filter);
        destination.addTextChangedListener(filter);

        // The spinner closes in onSuccess.
        showLoading();
        presenter.address();
    }

    @Override
    public void onSuccess(AddressResponse response) {
        hideLoading();
        // Only the first saved home and work address is used.
        home = response.getHome() != null && !response.getHome().isEmpty() ? response.getHome().get(0) : null;
        work = response.getWork() != null && !response.getWork().isEmpty() ? response.getWork().get(0) : null;
        homeAddressLayout.setVisibility(home != null ? View.VISIBLE : View.GONE);
        workAddressLayout.setVisibility(work != null ? View.VISIBLE : View.GONE);
        if (home != null) homeAddress.setText(home.getAddress());
        if (work != null) workAddress.setText(work.getAddress());

        // Cleared before the refill so a repeated load doesn't duplicate entries; recent addresses
        // come before the others.
        addresses.clear();
        if (response.getRecent() != null) addresses.addAll(response.getRecent());
        if (response.getOthers() != null) addresses.addAll(response.getOthers());
        showAddresses();
    }

    /**
     * Lists the addresses that contain the text of the field being edited.
     */
    private void showAddresses() {
        // An empty field matches everything, since contains("") is true; typing "MALL" becomes
        // "mall", which matches both "Mall Road" and "small street".
        String text = (destinationFocus ? destination : source).getText().toString().trim().toLowerCase(Locale.getDefault());
        List<Address> shown = new ArrayList<>();
        for (Address address : addresses)
            if (address.getAddress() != null && address.getAddress().toLowerCase(Locale.getDefault()).contains(text))
                shown.add(address);
        adapter.setItems(shown);
    }

    private void pick(Address address) {
        // destinationFocus picks the key set: d_address, d_latitude and d_longitude, or the s_
        // ones.
        String prefix = destinationFocus ? "d_" : "s_";
        RIDE_REQUEST.put(prefix + "address", address.getAddress());
        RIDE_REQUEST.put(prefix + "latitude", address.getLatitude());
        RIDE_REQUEST.put(prefix + "longitude", address.getLongitude());
        // The result carries no data, so the caller reads the choice from RIDE_REQUEST.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Clearing a field also clears what it held, so the caller sees no address there.
     */
    private void reset(EditText field, String prefix) {
        field.setText("");
        field.requestFocus();
        // Focus follows the cleared field, so the next pick fills it.
        destinationFocus = field == destination;
        RIDE_REQUEST.remove(prefix + "address");
        RIDE_REQUEST.remove(prefix + "latitude");
        RIDE_REQUEST.remove(prefix + "longitude");
        // The result is set without finishing, so the caller sees RESULT_OK when the user later
        // leaves the screen.
        setResult(RESULT_OK);
    }

    @OnClick({R.id.source, R.id.destination, R.id.home_address_layout, R.id.work_address_layout, R.id.reset_source, R.id.reset_destination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.source:
                // Tapping a field switches which field picks will fill, then filters by that
                // field's text.
                destinationFocus = false;
                showAddresses();
                break;
            case R.id.destination:
                destinationFocus = true;
                showAddresses();
                break;
            case R.id.home_address_layout:
                pick(home);
                break;
            case R.id.work_address_layout:
                pick(work);
                break;
            case R.id.reset_source:
                reset(source, "s_");
                break;
            case R.id.reset_destination:
                reset(destination, "d_");
                break;
        }
    }

    private class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

        private List<Address> items = new ArrayList<>();

        void setItems(List<Address> items) {
            // Replaces the list reference and redraws; showAddresses builds a new list on every
            // call.
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the platform's one-line row layout, whose text view the ViewHolder finds as
            // android.R.id.text1.
            return new ViewHolder(getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Address address = items.get(position);
            holder.text.setText(address.getAddress());
            // The listener is set again on each bind, so a recycled row picks the address it now
            // shows.
            holder.itemView.setOnClickListener(view -> pick(address));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView text;

            ViewHolder(View itemView) {
                super(itemView);
                text = itemView.findViewById(android.R.id.text1);
            }
        }
    }
}
