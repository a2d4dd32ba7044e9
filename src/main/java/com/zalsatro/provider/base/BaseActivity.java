package com.zalsatro.provider.base;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.onesignal.OneSignal;
import com.zalsatro.provider.R;
import com.zalsatro.provider.common.LocaleHelper;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.HistoryDetail;
import com.zalsatro.provider.data.network.model.Request_;
import com.zalsatro.provider.ui.dialog.LoadingDialog;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.EasyImage;
import retrofit2.HttpException;

/**
 * Base of every screen: sets the layout from getLayoutId(), then calls initView(). Holds the trip
 * shared between the screens (DATUM, RIDE_REQUEST, now) and the loading dialog.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    /**
     * The request the driver is working on, as the last trip poll returned it; null when none.
     */
    public static Request_ DATUM = null;
    public static HistoryDetail DATUM_history_detail = null;
    /**
     * Source (s_*) and destination (d_*) of the instant ride being built.
     */
    public static HashMap<String, Object> RIDE_REQUEST = new HashMap<>();
    /**
     * The server's time at the last trip poll.
     */
    public static Date now;

    private LoadingDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.setLocale(newBase, LocaleHelper.getLanguage(newBase)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    @Override
    public FragmentActivity activity() {
        return this;
    }

    @Override
    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        if (isFinishing()) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * Hides the loader and shows the server's message when the error carries one.
     */
    @Override
    public void onError(Throwable e) {
        hideLoading();
        String message = getString(R.string.something_went_wrong);
        if (e instanceof HttpException && ((HttpException) e).response() != null
                && ((HttpException) e).response().errorBody() != null) {
            try {
                JSONObject object = new JSONObject(((HttpException) e).response().errorBody().string());
                message = object.optString("message", message);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void setToolbarTitle(int title) {
        setToolbarTitle(getString(title));
    }

    public void setToolbarTitle(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showAlert(String title, String message, String positive, Runnable onPositive,
                          String negative, Runnable onNegative) {
        new SimpleAlertDialog(this, true)
                .setTitle(title)
                .setMessage(message)
                .setYesButton(positive, onPositive)
                .setNoButton(negative, onNegative)
                .show();
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) view = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the camera/gallery chooser; the picked file comes back through onActivityResult.
     */
    public void pickImage() {
        EasyImage.openChooserWithGallery(this, "", 0);
    }

    /**
     * Stores this device's id and push token, which the login calls send to the server.
     */
    public void deviceTokenUpdate() {
        SharedHelper.putKeyFCM(this, "device_id",
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        SharedHelper.putKeyFCM(this, "device_token",
                OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getPushToken());
    }

    /**
     * The street address of a position, or null when the geocoder knows none.
     */
    public String getAddress(LatLng latLng) {
        try {
            List<Address> addresses = new Geocoder(this, Locale.getDefault())
                    .getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) return addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
