/*
 * Runs the driver's home screen: a map with the vehicle marker and trip routes, a bottom-sheet
 * container whose fragment follows the current trip status, a drawer menu, promotional banners and
 * the online/offline toggle. Data arrives through MainPresenter callbacks (the onSuccess overloads
 * and the other MainIView methods), a broadcast receiver, sticky EventBus location events and a
 * five-second trip polling timer. onSuccess(TripResponse) is the hub: it picks the flow status and
 * calls changeFlow, which swaps fragments through changeFragment. The static BaseActivity.DATUM
 * holds the active request, RIDE_REQUEST holds pickup and drop values for instant rides, and
 * SharedHelper preferences carry profile, badge, banner and service-type state between calls.
 * initView sets up presenter, locationManager, realm, the receivers and the map, which later
 * callbacks rely on, and onDestroy tears them down.
 */
package com.zalsatro.provider.ui.activity.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.constant.TransportMode;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chaos.view.PinView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.zalsatro.provider.MvpApplication;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.common.Bitmaps;
import com.zalsatro.provider.common.ChatHeadService;
import com.zalsatro.provider.common.CommonValidation;
import com.zalsatro.provider.common.ConnectivityReceiver;
import com.zalsatro.provider.common.CurrentLocation;
import com.zalsatro.provider.common.FirebaseAnalyticsEventHelper;
import com.zalsatro.provider.common.LocationManager;
import com.zalsatro.provider.common.LocationShareService;
import com.zalsatro.provider.common.MIUIUtil;
import com.zalsatro.provider.common.PolyUtils;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.common.Utilities;
import com.zalsatro.provider.data.network.DistanceCalculator;
import com.zalsatro.provider.data.network.model.AppAvailableResponse;
import com.zalsatro.provider.data.network.model.BankAccount;
import com.zalsatro.provider.data.network.model.CountResponse;
import com.zalsatro.provider.data.network.model.Earnings;
import com.zalsatro.provider.data.network.model.Fleet;
import com.zalsatro.provider.data.network.model.OTPResponse;
import com.zalsatro.provider.data.network.model.SettingsDataResponse;
import com.zalsatro.provider.data.network.model.StatusResponse;
import com.zalsatro.provider.data.network.model.TripResponse;
import com.zalsatro.provider.data.network.model.UpdateResponse;
import com.zalsatro.provider.data.network.model.User;
import com.zalsatro.provider.ui.activity.earnings.EarningsActivity;
import com.zalsatro.provider.ui.activity.help.HelpActivity;
import com.zalsatro.provider.ui.activity.inbox.InboxActivity;
import com.zalsatro.provider.ui.activity.location_pick.LocationPickActivity;
import com.zalsatro.provider.ui.activity.my_documents.MyDocumentsActivity;
import com.zalsatro.provider.ui.activity.payment.BankActivity;
import com.zalsatro.provider.ui.activity.payment.PaymentActivity;
import com.zalsatro.provider.ui.activity.profile.ProfileActivity;
import com.zalsatro.provider.ui.activity.setting.NavigationSettingsActivity;
import com.zalsatro.provider.ui.activity.setting.SettingsActivity;
import com.zalsatro.provider.ui.activity.vehicles.VehiclesActivity;
import com.zalsatro.provider.ui.activity.your_trips.YourTripActivity;
import com.zalsatro.provider.ui.bottomsheetdialog.payment_dialog.PaymentDialogFragment;
import com.zalsatro.provider.ui.bottomsheetdialog.rating_dialog.RatingDialogFragment;
import com.zalsatro.provider.ui.dialog.SimpleAlertDialog;
import com.zalsatro.provider.ui.fragment.contract.ContractFragment;
import com.zalsatro.provider.ui.fragment.incoming_request.IncomingRequestFragment;
import com.zalsatro.provider.ui.fragment.incoming_request.MediaPlayerService;
import com.zalsatro.provider.ui.fragment.offline.OfflineFragment;
import com.zalsatro.provider.ui.fragment.status_flow.StatusFlowFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class MainActivity extends BaseActivity implements MainIView, OnMapReadyCallback, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, DirectionCallback, ConnectivityReceiver.ConnectivityReceiverListener {

    private final static String TAG = "MainActivity";
    /**
     * Request code for the overlay-permission settings screen; onActivityResult matches it to
     * re-check the permission without opening the settings screen again.
     */
    private static final int CHATHEAD_OVERLAY_PERMISSION_REQUEST_CODE = 101;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    // Map
    GoogleMap googleMap;
    /**
     * Created lazily by offlineFragment(String) and then reused, so later calls only update its
     * status; onSuccess(TripResponse) nulls it when the trip list is empty, so the next
     * non-approved status builds a fresh one.
     */
    private OfflineFragment offlineFragment;
    /**
     * Attached to this view in initView; every network call goes through it and its results come
     * back through the MainIView callbacks below.
     */
    MainPresenter<MainActivity> presenter = new MainPresenter<>();
    /**
     * Wraps the trip fragment container; initView keeps it expanded and not hideable, and its
     * slide offset drives the reject button alpha of IncomingRequestFragment.
     */
    BottomSheetBehavior bottomSheetBehavior;
    // Instant
    AlertDialog instantDialog;
    TextView instantDestinationView;
    TextView estimateFareView;
    LinearLayout instantVerificationLayout;
    PinView pinView;
    /**
     * Empty until onSuccessInstant stores the OTP from the server; submitInstantRequest compares
     * the pin view text against it, ignoring case.
     */
    String instantOtp = "";
    /**
     * Id of the rider created by the estimate step, set in onSuccessInstant and sent with the
     * final instant ride request.
     */
    String instantUserId = "";
    /**
     * Obtained in initView; requestLastLocation uses it to fetch the last known fix.
     */
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * The map fragment from the layout; getMapAsync in initView leads to onMapReady, which sets
     * googleMap.
     */
    SupportMapFragment mapFragment;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.lbl_balance)
    TextView balanceTextView;
    @BindView(R.id.offline_container)
    FrameLayout offlineContainer;
    @BindView(R.id.profile_image_view)
    CircleImageView profileImageView;
    @BindView(R.id.driver_name_text_view)
    TextView driverNameTextView;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.rating_text_view)
    TextView ratingTextView;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    // Main Pager
    @BindView(R.id.main_menu_container)
    View mainMenuContainer;
    @BindView(R.id.launch_view)
    View launchView;
    @BindView(R.id.banner_pager_container)
    View mainPagerContainer;
    @BindView(R.id.banner_pager)
    MainPager mainPager;
    @BindView(R.id.hide_banner_pager)
    Button hideBannerPagerButton;
    @BindView(R.id.show_banner_pager)
    ImageView showBannerPagerImageView;
    @BindView(R.id.days_text_view)
    TextView daysTextView;
    @BindView(R.id.hours_text_view)
    TextView hoursTextView;
    @BindView(R.id.minutes_text_view)
    TextView minutesTextView;
    @BindView(R.id.inbox_badge_text_view)
    TextView inboxBadgeTextView;
    @BindView(R.id.menu_badge_text_view)
    TextView menuBadgeTextView;
    @BindView(R.id.version_text_view)
    TextView versionTextView;
    @BindView(R.id.inbox_badge)
    View inboxBadgeContainer;
    @BindView(R.id.menu_badge)
    View menuBadgeContainer;
    @BindView(R.id.menu)
    ImageView menu;
    @BindView(R.id.menu_button_container)
    View menuButtonContainer;
    //Service type
    @BindView(R.id.service_type_layout)
    View serviceTypeLayout;
    @BindView(R.id.btn_service_type)
    Button serviceTypeButton;
    @BindView(R.id.lbl_service_type)
    TextView serviceTypeTextView;
    /**
     * Created once by startServiceTypeTimer and cancelled in onDestroy; each tick flips
     * showingPlate.
     */
    private Timer serviceTypeTimer;
    /**
     * Selects which value the service-type badge shows: true shows the stored plate, false the
     * stored service name.
     */
    private boolean showingPlate;
    /**
     * Default Realm opened in initView; used for the per-trip location rows summed by
     * saveTotalDistance and written by saveLocation.
     */
    Realm realm;
    /**
     * The single vehicle marker, moved in place by setVehicleMapMarker; clearMap removes and nulls
     * it so the next update creates a new one after googleMap.clear().
     */
    private Marker vehicleMapMarker;
    @BindView(R.id.gps_view)
    View gpsView;
    @BindView(R.id.balance_layout)
    View balanceLayout;
    @BindView(R.id.top_gps_view)
    View topGpsView;
    @BindView(R.id.lblLocationName)
    TextView lblLocationName;
    @BindView(R.id.lblLocationType)
    TextView lblLocationType;
    @BindView(R.id.lnrLocationHeader)
    LinearLayout lnrLocationHeader;
    @BindView(R.id.btnGoOffline)
    Button btnGoOffline;
    @BindView(R.id.lnrNoInternet)
    LinearLayout lnrNoInternet;
    /**
     * Listens for connectivity broadcasts; registered in initView, unregistered in onDestroy.
     */
    ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Last flow status passed to changeFlow, such as "SEARCHING" or "EMPTY";
     * onSuccess(TripResponse) compares each polled request status with it so the flow only reruns
     * when the status changes. It stays null until the first trip result arrives.
     */
    public String status;
    /**
     * Service status reported by the server, such as "active" or "offline"; set by
     * onSuccess(TripResponse) and onSuccessProviderAvailable and null until either runs. Both
     * status buttons and the exit paths read it.
     */
    private String driverStatus;
    /**
     * Polls the trip every five seconds; created once in startTripTimer and cancelled only in
     * onDestroy, so polling goes on while the activity is paused.
     */
    private Timer tripTimer;
    /**
     * Minute ticker for the pre-launch countdown, started from onSuccess(SettingsDataResponse).
     */
    private Timer launchTimer;
    /**
     * Player for the short active and offline sounds; releaseStatusPlayer frees it before each new
     * sound and in onDestroy.
     */
    private MediaPlayer statusPlayer;
    /**
     * Wraps the location permission checks and requests; its listener, set in initView, is
     * refreshLocation.
     */
    private LocationManager locationManager;
    /**
     * True between onResume and onPause; changeFlow reads it to decide whether a SEARCHING request
     * can be shown in place or needs the activity to be relaunched.
     */
    private boolean running;
    /**
     * Set on the first back press and cleared two seconds later by resetBackPressed; a second
     * press in that window sends the task to the back.
     */
    boolean backPressedOnce = false;

    /**
     * Adds a passenger marker at position using the downloaded bitmap, or the bundled default
     * avatar when the bitmap is null; onDirectionSuccess calls it from the bitmap download
     * callback after its own googleMap null check.
     */
    private void addPassengerMarker(LatLng position, Bitmap bitmap) {
        if (bitmap != null) {
            googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(position));
        } else {
            googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(Bitmaps.getBitmap(this, R.drawable.another_passenger_avatar))).position(position));
        }
    }

    /**
     * Shows fragment in the bottom-sheet container and sets the top bar, menu button, go-offline
     * button, GPS buttons and balance to match; a null fragment means there is no trip and puts
     * back the idle home layout.
     */
    private void changeFragment(Fragment fragment) {
        Log.d("maptest", "changeFragment - " + status + " - " + fragment);
        // Clear map
        clearMap();
        // The map is cleared before this check, so even a finishing activity loses its markers and
        // polyline, while fragment transactions are skipped for it.
        if (isFinishing())
            return;
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Any fragment already in the container is replaced; fragment.getTag() is null for a
            // fragment that was never added, so these fragments go in without a tag.
            fragmentTransaction.replace(R.id.container, fragment, fragment.getTag());
            // commitAllowingStateLoss lets this run from network callbacks after
            // onSaveInstanceState without an IllegalStateException, at the price of the change
            // being dropped if the state is later restored.
            fragmentTransaction.commitAllowingStateLoss();
            // A new incoming request takes the whole screen without the top bar, and the status
            // flow hides the menu button; every other fragment keeps both.
            if (fragment instanceof IncomingRequestFragment)
                topLayout.setVisibility(View.GONE);
            else
                topLayout.setVisibility(View.VISIBLE);
            if (fragment instanceof StatusFlowFragment)
                menuButtonContainer.setVisibility(View.GONE);
            else
                menuButtonContainer.setVisibility(View.VISIBLE);
            // With any trip fragment showing, the go-offline button, the lower GPS button and the
            // balance are hidden and the top GPS button takes over.
            btnGoOffline.setVisibility(View.GONE);
            gpsView.setVisibility(View.GONE);
            balanceLayout.setVisibility(View.GONE);
            topGpsView.setVisibility(View.VISIBLE);
        } else {
            // IncomingRequestFragment instances are found by type, since they were added without a
            // tag, and removed so no request UI stays behind.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof IncomingRequestFragment) {
                    getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                }
            }
            // Removes any child views left in the container so the bottom sheet shows nothing in
            // the idle state.
            container.removeAllViews();
            topLayout.setVisibility(View.VISIBLE);
            menuButtonContainer.setVisibility(View.VISIBLE);
            btnGoOffline.setVisibility(View.VISIBLE);
            gpsView.setVisibility(View.VISIBLE);
            balanceLayout.setVisibility(View.VISIBLE);
            topGpsView.setVisibility(View.GONE);
            lnrLocationHeader.setVisibility(View.GONE);
            // Clearing the shared request keeps later code such as pushNotification and navigate
            // from treating a finished trip as active.
            BaseActivity.DATUM = null;
            // Recentres on the last fix at the default zoom; nothing moves when the map is not
            // ready yet or no fix has been stored.
            if (googleMap != null) {
                if (MvpApplication.mLastKnownLocation != null)
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(MvpApplication.mLastKnownLocation.getLatitude(),
                                    MvpApplication.mLastKnownLocation.getLongitude()), MvpApplication.DEFAULT_ZOOM));
            }
        }
    }

    /**
     * Syncs the no-internet banner with the current connectivity state; onResume calls it because
     * broadcasts sent while paused may have been missed.
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Removes the vehicle marker first, then everything else on the map, including polylines and
     * passenger markers; a null map only logs.
     */
    private void clearMap() {
        // Marker
        if (vehicleMapMarker != null) {
            vehicleMapMarker.remove();
            vehicleMapMarker = null;
        }
        // Map
        if (googleMap != null) {
            Log.d("maptest", "OK");
            googleMap.clear();
        } else
            Log.d("maptest", "NULL");
    }

    /**
     * Deletes every stored CurrentLocation row, whatever its request id, inside a synchronous
     * transaction; onSuccess(TripResponse) calls it once the trip list turns empty, and any
     * exception is swallowed.
     */
    @SuppressLint("CheckResult")
    private void deleteRealmDbValues() {
        try {
            if (realm != null) {
                final RealmResults<CurrentLocation> results = realm.where(CurrentLocation.class).findAll();
                if (results.size() > 0) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            results.deleteAllFromRealm();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Requests today's earnings; the result arrives in onSuccess(Earnings), which fills the
     * balance label.
     */
    private void getEarnings() {
        presenter.getEarnings(Earnings.Type.today.toString(), 0);
    }

    /**
     * Builds the short header name from the cached profile: the first word of the first name, a
     * space, then the upper-cased first letter of the last name and a dot. For first name "Ab Cd"
     * and last name "ef" the result is "Ab E.". A null or empty last name makes substring throw,
     * the catch swallows it, and only "Ab" remains.
     */
    private String getUserName() {
        String name = "";
        String firstName = SharedHelper.getKey(this, "user_name");
        String lastName = SharedHelper.getKey(this, "user_last_name");
        if (firstName != null) {
            name = firstName.split(" ")[0];
        }
        try {
            name += ' ' + lastName.substring(0, 1).toUpperCase() + '.';
        } catch (Exception e) {
        }
        return name;
    }

    /**
     * Recomputes the summed distance of the active request from its stored location rows and saves
     * it as the text preference "total_sum"; the transaction runs on a Realm background thread,
     * and nothing is written when DATUM or its id is null, as it usually is on a fresh start.
     */
    @SuppressLint("CheckResult")
    private void saveTotalDistance() {
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (BaseActivity.DATUM != null) {
                    if (BaseActivity.DATUM.getId() != null) {
                        double sum = realm.where(CurrentLocation.class).equalTo("request_id", BaseActivity.DATUM.getId()).sum("distance").doubleValue();
                        SharedHelper.putKey(activity(), "total_sum", String.valueOf(sum));
                    }
                }
            }
        });
    }

    /**
     * Scans the running services for CancelPlayerService by class name; since API 26
     * getRunningServices still lists the caller's own services, which is all this check needs.
     */
    private boolean isCancelPlayerServiceRunning() {
        boolean isCoreServiceRunning = false;
        ActivityManager manager = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : Objects.requireNonNull(manager).getRunningServices(Integer.MAX_VALUE)) {
            if (CancelPlayerService.class.getName().equals(service.service.getClassName())) {
                isCoreServiceRunning = true;
                break;
            }
        }
        return isCoreServiceRunning;
    }

    /**
     * Draws an encoded route polyline through PolyUtils after clearing the map; the rider's
     * picture URL goes to PolyUtils unless the trip is for another rider, in which case null is
     * passed. It returns early without a polyline or map, and otherwise needs DATUM and its user
     * to be set.
     */
    public void drawDirectionToStop(String overview_polyline) {
        if (overview_polyline == null || googleMap == null) return;
        clearMap();
        PolyUtils polyUtils = new PolyUtils(this, googleMap, overview_polyline);
        Log.d("maptest", "drawDirectionToStop - " + status);
        polyUtils.start(BaseActivity.DATUM.isForOtherRider() ? null : (BaseActivity.DATUM.getUser().getPicture() + ""));
    }

    /**
     * Asks the directions service for a driving route between the two points, using the key from
     * string resources; the result comes back to onDirectionSuccess or onDirectionFailure on this
     * activity.
     */
    public void drawRoute(LatLng source, LatLng destination) {
        GoogleDirection.withServerKey(getString(R.string.google_maps_key))
                .from(source)
                .to(destination)
                .transportMode(TransportMode.DRIVING)
                .execute(this);
    }

    /**
     * Parses the input as a minutes field only and formats it as hours and minutes, so "45"
     * becomes "00:45"; the default lenient parsing rolls larger values over, so "75" becomes
     * "01:15". Unparsable input is logged and null is returned.
     */
    @SuppressLint("SetTextI18n")
    private String minitueToHourMin(String minutes) {
        SimpleDateFormat df = new SimpleDateFormat("mm", Locale.getDefault());
        Date d = null;
        try {
            d = df.parse(String.valueOf(minutes));
            SimpleDateFormat df2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return df2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sticky main-thread subscriber, so the latest LocationEvent is delivered as soon as initView
     * registers and later ones as they are posted. It moves the vehicle marker using the fix's
     * bearing, and when the event is marked as sent it also forwards the fix to pushNotification.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getEvent(final LocationShareService.LocationEvent event) {
        LatLng location = new LatLng(event.getLocation().getLatitude(), event.getLocation().getLongitude());
        setVehicleMapMarker(location, event.getLocation().getBearing());
        if (event.isSent())
            pushNotification(location, event.getLocation());
    }

    /**
     * Same scan as isCancelPlayerServiceRunning, matching LocationShareService instead.
     */
    private boolean isLocationServiceRunning() {
        boolean isCoreServiceRunning = false;
        ActivityManager manager = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : Objects.requireNonNull(manager).getRunningServices(Integer.MAX_VALUE)) {
            if (LocationShareService.class.getName().equals(service.service.getClassName())) {
                isCoreServiceRunning = true;
                break;
            }
        }
        return isCoreServiceRunning;
    }

    /**
     * Same scan again, matching MediaPlayerService; startMediaPlayerService uses it to avoid
     * sending a start command to a service that is already up.
     */
    private boolean isMediaPlayerServiceRunning() {
        boolean isCoreServiceRunning = false;
        ActivityManager manager = (ActivityManager) this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : Objects.requireNonNull(manager).getRunningServices(Integer.MAX_VALUE)) {
            if (MediaPlayerService.class.getName().equals(service.service.getClassName())) {
                isCoreServiceRunning = true;
                break;
            }
        }
        return isCoreServiceRunning;
    }

    /**
     * Starts turn-by-turn navigation in the external app chosen in navigation settings: when the
     * stored preference selects the alternative app a geo: URI goes to its package, otherwise a
     * google.navigation URI goes to the Google Maps package.
     */
    private void navigate() {
        boolean isWaze = SharedHelper.getKey(this, "navigation_default_app").equals("waze");
        String intentUri = isWaze ? "geo:" : "google.navigation:q=";
        String packageName = isWaze ? "com.waze" : "com.google.android.apps.maps";
        Uri gmmIntentUri;
        // The header label decides the target: the pickup label set by changeFlow for ACCEPTED,
        // STARTED and ARRIVED navigates to the source coordinates, and any other label to the drop
        // coordinates.
        if (lblLocationType.getText().toString().equalsIgnoreCase(getString(R.string.pick_up_location))) {
            gmmIntentUri = Uri.parse(intentUri + BaseActivity.DATUM.getSLatitude() + "," + BaseActivity.DATUM.getSLongitude());
        } else {
            gmmIntentUri = Uri.parse(intentUri + BaseActivity.DATUM.getDLatitude() + "," + BaseActivity.DATUM.getDLongitude());
        }
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage(packageName);
        try {
            startActivity(mapIntent);
        } catch (Exception e) {
            e.printStackTrace();
            // When the alternative app cannot be started, the preference is switched to Google
            // Maps and navigation is retried once; the retry has isWaze false, so a second failure
            // is only logged and cannot recurse again.
            if (isWaze) {
                SharedHelper.putKey(this, "navigation_default_app", "google");
                navigate();
            }
        }
    }

    /**
     * Shows the account-state fragment in the offline container; the first call creates it with
     * the status in its arguments, and later calls pass the new status to the existing instance.
     * Values come from onSuccess(TripResponse), such as "first_filter", "second_filter" or
     * "failed".
     */
    private void offlineFragment(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        if (offlineFragment == null) {
            offlineFragment = new OfflineFragment();
            offlineFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.offline_container, offlineFragment, offlineFragment.getTag());
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            offlineFragment.setStatus(status);
        }
    }

    /**
     * Stores the fix as the app-wide last known location, recentres the map on it,
     * reverse-geocodes it into the instant-ride pickup fields of RIDE_REQUEST and caches its
     * coordinates as text preferences. The pickup fields are written only when an address was
     * found, so submitInstantRequest rejects the request when geocoding fails.
     */
    private void onLastLocationResult(Task<Location> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            MvpApplication.mLastKnownLocation = task.getResult();
            if (googleMap != null)
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(MvpApplication.mLastKnownLocation.getLatitude(),
                                MvpApplication.mLastKnownLocation.getLongitude()), MvpApplication.DEFAULT_ZOOM));
            String s_address = getAddress(new LatLng(MvpApplication.mLastKnownLocation.getLatitude(), MvpApplication.mLastKnownLocation.getLongitude()));
            if (s_address != null) {
                RIDE_REQUEST.put("s_address", s_address);
                RIDE_REQUEST.put("s_latitude", MvpApplication.mLastKnownLocation.getLatitude());
                RIDE_REQUEST.put("s_longitude", MvpApplication.mLastKnownLocation.getLongitude());
            }
            if (MvpApplication.mLastKnownLocation != null) {
                SharedHelper.putKey(activity(), "current_latitude", String.valueOf(MvpApplication.mLastKnownLocation.getLatitude()));
                SharedHelper.putKey(activity(), "current_longitude", String.valueOf(MvpApplication.mLastKnownLocation.getLongitude()));
            }
        } else {
            Log.e("Map", "Exception: %s", task.getException());
        }
    }

    /**
     * Rebuilds the banner pager, but only in the idle "EMPTY" status; in any other status the
     * pager is hidden and stopped. Each banner also needs its own dismiss flag, which defaults to
     * true. For example, with saved bank accounts, an accepted agreement and a closed member-card
     * banner, the pages are the direct-payment and serviteca banners, in that order.
     */
    private void updateBanners(boolean hideIfEmpty) {
        if ("EMPTY".equalsIgnoreCase(status)) {
            List<Integer> pages = new ArrayList<>();
            // The bank-account banner depends on SHOW_BANK_ACCOUNT_BANNER, which
            // onSuccess(List<BankAccount>) sets when the driver has no accounts; the agreement
            // banner shows while PREFERENCE_AGREEMENT is false.
            if (SharedHelper.getBoolKey(this, "SHOW_BANK_ACCOUNT_BANNER")) {
                if (SharedHelper.getBoolKey(this, "banner_bank_account", true))
                    pages.add(R.layout.banner_bank_account);
            }
            if (!SharedHelper.getBoolKey(this, "PREFERENCE_AGREEMENT")) {
                if (SharedHelper.getBoolKey(this, "banner_preference_agreement", true))
                    pages.add(R.layout.banner_preference_agreement);
            }
            if (SharedHelper.getBoolKey(this, "banner_mat_card", true))
                pages.add(R.layout.banner_mat_card);
            if (SharedHelper.getBoolKey(this, "banner_direct_payment", true))
                pages.add(R.layout.banner_direct_payment);
            if (SharedHelper.getBoolKey(this, "banner_serviteca", true))
                pages.add(R.layout.banner_serviteca);
            mainPager.setBanners(pages, onBannerClick);
            mainPagerContainer.setVisibility(View.VISIBLE);
            // Only a close-button path passes hideIfEmpty; when the last banner has just been
            // closed, the hide button is clicked in code, so the pager slides away as if the
            // driver had tapped it.
            if (hideIfEmpty && pages.isEmpty()) {
                onViewClicked(hideBannerPagerButton);
            }
        } else {
            mainPagerContainer.setVisibility(View.GONE);
            mainPager.stop();
        }
    }

    /**
     * Shows the cached unseen-notification count on both the inbox badge and the menu badge; a
     * count of 0 hides both.
     */
    private void updateInboxBadge() {
        int count = SharedHelper.getIntKey(this, "INBOX_BADGE_NUMBER");
        inboxBadgeTextView.setText(String.valueOf(count));
        menuBadgeTextView.setText(String.valueOf(count));
        if (count == 0) {
            inboxBadgeContainer.setVisibility(View.GONE);
            menuBadgeContainer.setVisibility(View.GONE);
        } else {
            inboxBadgeContainer.setVisibility(View.VISIBLE);
            menuBadgeContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns off the map's built-in location dot and button whatever the permission state, since
     * setVehicleMapMarker draws the driver instead. With permission it registers the camera
     * listeners; without it, the stored last fix is dropped so changeFragment cannot recentre on a
     * stale location.
     */
    private void updateLocationUI() {
        if (googleMap == null) {
            return;
        }
        try {
            if (locationManager.hasLocationPermission()) {
                googleMap.setMyLocationEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                googleMap.setOnCameraMoveListener(this);
                googleMap.setOnCameraIdleListener(this);
            } else {
                googleMap.setMyLocationEnabled(false);
                googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                MvpApplication.mLastKnownLocation = null;
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    /**
     * The button offers the opposite of the current state: "active" shows the grey go-offline
     * style, and any other value, null included, shows the go-online gradient. The service-type
     * badge is refreshed as well because it depends on the same status.
     */
    private void updateStatusButton() {
        if ("active".equalsIgnoreCase(driverStatus)) {
            btnGoOffline.setBackgroundResource(R.drawable.circle_filled_shape_gray);
            btnGoOffline.setText(R.string.go_offline);
        } else {
            btnGoOffline.setBackgroundResource(R.drawable.blue_light_to_blue_gradient_0_degree_rounded_background);
            btnGoOffline.setText(R.string.go_online);
        }
        updateServiceTypeButton();
    }

    /**
     * Result of the availability check started by the go-offline button: when the app may be used,
     * the status is toggled on the server and the button is disabled for one second against double
     * taps. The loading indicator stays until onSuccessProviderAvailable or onToggleStatusError
     * hides it; otherwise loading ends and a release alert is shown.
     */
    @Override
    public void onAppAvailableResult(AppAvailableResponse response) {
        if (response.isAvailable()) {
            btnGoOffline.setEnabled(false);
            if ("active".equalsIgnoreCase(driverStatus)) {
                FirebaseAnalyticsEventHelper.getInstance().logDriverStatus(SharedHelper.getKey(this, "user_id"), "offline");
                presenter.providerAvailable("offline");
            } else {
                FirebaseAnalyticsEventHelper.getInstance().logDriverStatus(SharedHelper.getKey(this, "user_id"), "active");
                presenter.providerAvailable("active");
            }
            new Handler().postDelayed(this::enableGoOffline, 1000);
        } else {
            hideLoading();
            new SimpleAlertDialog(this, true).setIcon(R.drawable.ic_warning)
                    .setYesButton(getString(R.string.go_back), null)
                    .setTitle(getString(R.string.official_release_alert_title))
                    .setMessage(getString(R.string.official_release_alert_message))
                    .show();
        }
    }

    /**
     * Drives the screen for a trip status; status is stored first so updateBanners sees the new
     * value. CURRENT_TRIP_ID is reset to 0 on every call and set again only for SEARCHING,
     * ACCEPTED and STARTED, so tripCancellation can alert only while such a trip is recorded. A
     * status with no case only resets the id and the banners.
     */
    public void changeFlow(String controllerStatus) {
        status = controllerStatus;
        updateBanners(false);
        Utilities.printV("Current status==>", status);
        SharedHelper.putKey(this, "CURRENT_TRIP_ID", Integer.valueOf(0));
        switch (controllerStatus) {
            // New request: the ringing service starts. When the activity is not resumed it
            // relaunches itself and clears status, so the next poll sees a changed status and
            // calls changeFlow again, this time with running true.
            case "SEARCHING":
                SharedHelper.putKey(this, "CURRENT_TRIP_ID", BaseActivity.DATUM.getId());
                startMediaPlayerService();
                if (running) {
                    changeFragment(new IncomingRequestFragment());
                    SharedHelper.putKey(activity(), "unreadMessages", 0);
                } else {
                    status = null;
                    startActivity(getIntent());
                }
                break;
            case "ACCEPTED":
            case "STARTED":
            case "ARRIVED":
                stopMediaPlayerService();
                // ARRIVED falls into this branch but leaves CURRENT_TRIP_ID at the 0 set above;
                // the pickup address header is shown and the notification with id 1000 is
                // cancelled.
                if ("ACCEPTED".equals(controllerStatus) || "STARTED".equals(controllerStatus)) {
                    SharedHelper.putKey(this, "CURRENT_TRIP_ID", BaseActivity.DATUM.getId());
                }
                lblLocationType.setText(R.string.pick_up_location);
                lblLocationName.setText(BaseActivity.DATUM.getSAddress());
                lnrLocationHeader.setVisibility(View.VISIBLE);
                changeFragment(new StatusFlowFragment());
                NotificationManagerCompat.from(this).cancel(1000);
                break;
            // After pickup the header shows the drop address, except for rental trips, which hide
            // it; the status fragment gets a contract callback that opens ContractFragment.
            case "PICKEDUP":
                stopMediaPlayerService();
                SharedHelper.putKey(activity(), "unreadMessages", 0);
                lblLocationType.setText(R.string.drop_location);
                lblLocationName.setText(BaseActivity.DATUM.getDAddress());
                if (BaseActivity.DATUM.getServiceRequired().equalsIgnoreCase("rental")) {
                    lnrLocationHeader.setVisibility(View.GONE);
                } else {
                    lnrLocationHeader.setVisibility(View.VISIBLE);
                }
                StatusFlowFragment statusFlowFragment = new StatusFlowFragment();
                statusFlowFragment.setOnContractButtonClick(this::openContractFragment);
                changeFragment(statusFlowFragment);
                break;
            case "DROPPED":
            case "COMPLETED":
                stopMediaPlayerService();
                lnrLocationHeader.setVisibility(View.GONE);
                // A confirmed payment goes straight to rating the rider; otherwise the payment
                // fragment is shown first.
                if (BaseActivity.DATUM.getPayment() != null && BaseActivity.DATUM.getPayment().isPaymentConfirmed()) {
                    RatingDialogFragment ratingDialogFragment = new RatingDialogFragment();
                    ratingDialogFragment.setUserName(BaseActivity.DATUM.getUser().getFirstName() + " " + (BaseActivity.DATUM.getUser().getLastName() != null ? BaseActivity.DATUM.getUser().getLastName() : ""));
                    ratingDialogFragment.setUserPicture(BaseActivity.DATUM.getUser().getPicture());
                    changeFragment(ratingDialogFragment);
                } else {
                    changeFragment(new PaymentDialogFragment());
                }
                break;
            // No trip: today's earnings are reloaded and changeFragment(null) brings back the idle
            // layout.
            case "EMPTY":
                stopMediaPlayerService();
                getEarnings();
                changeFragment(null);
                SharedHelper.putKey(activity(), "unreadMessages", 0);
                break;
        }
    }

    /**
     * Shows the contract for the active request; its back action calls changeFlow("PICKEDUP"),
     * which builds a new status fragment rather than restoring the old one.
     */
    private void openContractFragment() {
        ContractFragment fragment = new ContractFragment();
        fragment.setId(BaseActivity.DATUM.getId());
        fragment.setOnBackClick(() -> changeFlow("PICKEDUP"));
        changeFragment(fragment);
    }

    /**
     * Creates three high-importance notification channels with ids "1000", "1001" and "1002" on
     * API 26 and above; running again on each initView is harmless, because creating an existing
     * channel id keeps the importance the user has set.
     */
    private void registerChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1000", "Nuevo viaje", NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel channel_canceled = new NotificationChannel("1001", "Viaje cancelado", NotificationManager.IMPORTANCE_HIGH);
            NotificationChannel channel_chat = new NotificationChannel("1002", "Nuevo mensaje de chat", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if (manager != null) {
                manager.createNotificationChannel(channel);
                manager.createNotificationChannel(channel_canceled);
                manager.createNotificationChannel(channel_chat);
            }
        }
    }

    /**
     * Stores one tracking point for the active request: the sent coordinates, the speed or -1 when
     * the fix has none, and the accuracy. The distance comes from the newest stored row, picked by
     * highest id whatever its request, and saveTotalDistance sums these values.
     */
    private void saveLocation(Location location, LatLng sentLocation) {

        final CurrentLocation currentLocation = new CurrentLocation();
        currentLocation.setRequest_id(BaseActivity.DATUM.getId());
        currentLocation.setLat(sentLocation.latitude);
        currentLocation.setLng(sentLocation.longitude);

        currentLocation.setSpeed(location.hasSpeed() ? location.getSpeed() : -1);
        currentLocation.setAccuracy(location.getAccuracy());

        CurrentLocation realmArticle = realm.where(CurrentLocation.class)
                .sort("id", Sort.DESCENDING).findFirst();
        if (realmArticle != null) {
            // A previous row at zero latitude or longitude is skipped, leaving the distance at its
            // default; steps of 10 m or less count as 0, so an 8 m hop adds nothing and a 25 m hop
            // adds 25.
            if (realmArticle.getLat() != 0 && realmArticle.getLng() != 0) {
                double distance = DistanceCalculator.greatCircleInMeters(
                        new LatLng(realmArticle.getLat(), realmArticle.getLng()),
                        new LatLng(currentLocation.getLat(), currentLocation.getLng()));
                if (distance > 10.0)
                    currentLocation.setDistance(distance);
                else
                    currentLocation.setDistance(0);
            }
        }
        // Written on a Realm background thread; insertOrUpdate replaces a row with the same
        // primary key instead of failing.
        realm.executeTransactionAsync(realm -> {
            realm.insertOrUpdate(currentLocation);
        });
    }

    /**
     * Starts the floating chat-head service when the driver enabled it and overlays are allowed.
     * Without the permission it opens the system overlay settings only when requestPermission is
     * true; onActivityResult calls back with false, so the driver is not sent there again in a
     * loop.
     */
    @SuppressLint("NewApi")
    private void showFloatingView(Context context, boolean requestPermission) {
        if (SharedHelper.getBoolKey(this, "FLOATING_BUTTON_ENABLED")) {
            if (canDrawOverlays(context)) {
                startFloatingViewService(activity());
            } else {
                if (requestPermission) {
                    Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                    startActivityForResult(myIntent, CHATHEAD_OVERLAY_PERMISSION_REQUEST_CODE);
                }
            }
        }
    }

    /**
     * Started as a foreground service, which from API 26 requires ChatHeadService to call
     * startForeground shortly after starting.
     */
    private static void startFloatingViewService(Activity activity) {
        ContextCompat.startForegroundService(activity, new Intent(activity, ChatHeadService.class));
    }

    /**
     * Stores the map, then applies the style, the permission-dependent UI and a last-location
     * fetch, which recentres the camera once it resolves.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        setMapStyle();
        updateLocationUI();
        requestLastLocation();
    }

    @Override
    public void onCameraIdle() {
    }

    @Override
    public void onCameraMove() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Stops and frees the status sound and nulls the field, so each new sound gets a fresh
     * MediaPlayer and nothing stays held after onDestroy.
     */
    void releaseStatusPlayer() {
        if (statusPlayer != null) {
            statusPlayer.stop();
            statusPlayer.release();
            statusPlayer = null;
        }
    }

    /**
     * Plays the going-active sound once, cutting off any sound still playing.
     */
    private void playActive() {
        releaseStatusPlayer();
        statusPlayer = MediaPlayer.create(this, R.raw.ambassador_active);
        statusPlayer.start();
    }

    /**
     * Plays the going-offline sound once, cutting off any sound still playing.
     */
    private void playOffline() {
        releaseStatusPlayer();
        statusPlayer = MediaPlayer.create(this, R.raw.ambassador_offline);
        statusPlayer.start();
    }

    /**
     * Handles the app's own "INTENT_FILTER" broadcasts: each one triggers a trip refresh, then at
     * most one extra action, taken from the first extra that matches in the order below.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.getTrip();
            try {
                Bundle bundle = intent.getExtras();
                // A cancelled trip alerts only when CURRENT_TRIP_ID is set; a confirmed payment
                // marks the flow idle directly; an inbox notification refreshes the unseen count.
                if (bundle != null && bundle.get("TRIP_CANCELLED") != null) {
                    tripCancellation();
                } else if (bundle != null && bundle.get("PAYMENT_CONFIRMED") != null) {
                    status = "EMPTY";
                } else if (bundle != null && bundle.get("NEW_INBOX_NOTIFICATION") != null) {
                    presenter.getUnseenNotificationsCount();
                } else if (bundle != null && bundle.getBoolean("GPS_DISABLED") && SharedHelper.getBoolKey(MainActivity.this, "SHOW_GPS_ALERT")) {
                    SharedHelper.putKey(MainActivity.this, "SHOW_GPS_ALERT", false);
                    if ("active".equalsIgnoreCase(driverStatus)) {
                        presenter.providerAvailable("offline");
                    }
                    showGPSAlertDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * End action of the hide-button fade-out, so the button stops taking touches after it becomes
     * invisible.
     */
    private void hideBannerPagerButtonAfterAnim() {
        hideBannerPagerButton.setVisibility(View.GONE);
    }

    /**
     * Runs after the pager slid off screen: fades the show image back in and clears all five
     * banner flags, so the hidden state is kept and updateBanners builds an empty pager.
     */
    private void showBannerPagerAfterAnim() {
        showBannerPagerImageView.animate().alpha(1.0f).start();
        setBanners(false);
    }

    /**
     * End action of the show-image fade-out, removing it from the layout.
     */
    private void hideShowBannerImage() {
        showBannerPagerImageView.setVisibility(View.GONE);
    }

    /**
     * Opens the location picker focused on the destination field; request code 3 is matched in
     * onActivityResult, which copies the chosen drop address into the dialog.
     */
    private void openDestinationPicker(View v) {

        Intent intent = new Intent(this, LocationPickActivity.class);
        intent.putExtra("desFocus", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Two-step instant ride. While the verification layout is hidden, the form is checked in order
     * (name, phone, drop, pickup), the first failure is shown as an error, and valid input asks
     * for a fare estimate; onSuccessInstant then reveals the verification step. Once it is
     * visible, a pin matching instantOtp sends the ride with instantUserId and a mismatch shows a
     * wrong-OTP toast.
     */
    private void submitInstantRequest(EditText txtName, EditText phone, CountryCodePicker code, View view) {

        if (instantVerificationLayout.getVisibility() == View.VISIBLE) {
            if (instantOtp.equalsIgnoreCase(pinView.getText().toString())) {
                HashMap<String, Object> instantObject = new HashMap<>();

                instantObject.put("s_latitude", RIDE_REQUEST.get("s_latitude"));
                instantObject.put("s_longitude", RIDE_REQUEST.get("s_longitude"));
                instantObject.put("s_address", RIDE_REQUEST.get("s_address"));

                instantObject.put("d_latitude", RIDE_REQUEST.get("d_latitude"));
                instantObject.put("d_longitude", RIDE_REQUEST.get("d_longitude"));
                instantObject.put("d_address", RIDE_REQUEST.get("d_address"));
                instantObject.put("user_id", instantUserId);

                presenter.instantRideSendRequest(instantObject);
            } else
                Toast.makeText(activity(), R.string.wrong_otp, Toast.LENGTH_SHORT).show();
        } else {
            if (CommonValidation.isBlank(txtName.getText().toString().trim())) {

                Toasty.error(activity(), "Please enter name", Toast.LENGTH_SHORT, true).show();

            } else if (phone.getText().toString().trim().equals("")) {

                Toasty.error(activity(), getString(R.string.invalid_mobile), Toast.LENGTH_SHORT, true).show();

            } else if (RIDE_REQUEST.get("d_address") == null) {

                Toasty.error(activity(), getString(R.string.invalid_drop_address), Toast.LENGTH_SHORT, true).show();

            } else if (RIDE_REQUEST.get("s_address") == null) {

                Toasty.error(activity(), getString(R.string.invalid_pickup_address), Toast.LENGTH_SHORT, true).show();

            } else {
                HashMap<String, Object> instantObject = new HashMap<>();

                instantObject.put("mobile", phone.getText().toString().trim());
                instantObject.put("name", txtName.getText().toString().trim());
                instantObject.put("country_code", code.getSelectedCountryCodeWithPlus());

                instantObject.put("s_latitude", RIDE_REQUEST.get("s_latitude"));
                instantObject.put("s_longitude", RIDE_REQUEST.get("s_longitude"));
                instantObject.put("s_address", RIDE_REQUEST.get("s_address"));

                instantObject.put("d_latitude", RIDE_REQUEST.get("d_latitude"));
                instantObject.put("d_longitude", RIDE_REQUEST.get("d_longitude"));
                instantObject.put("d_address", RIDE_REQUEST.get("d_address"));

                presenter.instantRideEstimateFare(instantObject);
            }
        }
    }

    /**
     * Cancel action of the instant dialog; it only dismisses, so the next open builds a fresh
     * dialog through showInstantOTP.
     */
    private void dismissInstantDialog(View v) {
        instantDialog.dismiss();
    }

    /**
     * Setting the popup counter to 3 stops showNavigationPopUp from asking again once the driver
     * has opened navigation settings.
     */
    private void openNavigationSettings() {
        SharedHelper.putKey(this, "NAVIGATION_POPUP_TIMES", 3);
        startActivity(new Intent(this, NavigationSettingsActivity.class));
    }

    /**
     * Yes action of the not-approved alert in onToggleStatusError.
     */
    private void openVehicles() {
        startActivity(new Intent(this, VehiclesActivity.class));
    }

    /**
     * Opens a fixed external chat link with a preset message; it is the yes action of the
     * locked-service alert in onToggleStatusError.
     */
    private void openWhatsAppVehicleHelp() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://api.whatsapp.com/send?phone=15555550100&text=Hola%2C%20mi%20veh%C3%ADculo%20actualmente%20esta%20registrado%20con%20m%C3%A1s%20de%20un%20embajador.%20Este%20veh%C3%ADculo%20debe%20ser%20desactivado%20de%20parte%20de%20los%20otros%20embajadores%20para%20yo%20poder%20usarlo.")));
    }

    private void openXiaomiPermissions() {
        MIUIUtil.goToXiaomiPermissions(this);
    }

    /**
     * Yes action of the update alert, opening the app's store listing.
     */
    private void openPlayStoreUpdate() {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.ambassador")));
    }

    /**
     * Reports whether this app may draw overlays. Below API 23 the permission is granted at
     * install, so true is returned; from API 27 the Settings answer is used as is.
     */
    private boolean canDrawOverlays(Context context) {
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion < Build.VERSION_CODES.M) {
            return true;
        } else if (currentapiVersion >= Build.VERSION_CODES.O_MR1) {
            return Settings.canDrawOverlays(context);
        } else {
            // On API 23 to 26 a negative Settings answer is double-checked by adding and removing
            // a zero-size, untouchable view; success returns true, and any exception while adding,
            // such as a missing window token, returns false.
            if (Settings.canDrawOverlays(context)) {
                return true;
            }
            // Probe the permission by adding and removing an empty overlay view
            try {
                WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (manager == null) {
                    return false;
                }
                View view = new View(context);
                WindowManager.LayoutParams params;
                // API 26 requires the TYPE_APPLICATION_OVERLAY window type for app overlays, while
                // older releases use TYPE_SYSTEM_ALERT.
                if (currentapiVersion >= Build.VERSION_CODES.O) {
                    params = new WindowManager.LayoutParams(
                            0,
                            0,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSPARENT);
                } else {
                    params = new WindowManager.LayoutParams(
                            0,
                            0,
                            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            PixelFormat.TRANSPARENT);
                }
                view.setLayoutParams(params);
                manager.addView(view, params);
                manager.removeView(view);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Setup run once per instance. The window flags let the screen turn on, show over the lock
     * screen and stay on, and API 27 and above also get the newer setShowWhenLocked and
     * setTurnScreenOn calls.
     */
    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        ButterKnife.bind(this);

        // Attached before any presenter call below, so the results have a view to report to.
        presenter.attachView(this);

        // The permission listener calls refreshLocation, so a newly granted permission updates the
        // map UI and fetches a fix.
        locationManager = new LocationManager(this);
        locationManager.setLocationManagerListener(this::refreshLocation);

        MvpApplication.getNumberFormat();

        // DATUM is static, so a request from an earlier instance may still be set;
        // saveTotalDistance then restores its summed distance.
        realm = Realm.getDefaultInstance();

        if (realm != null)
            saveTotalDistance();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity changes reach the receiver, which reports through the listener registered
        // below to onNetworkConnectionChanged; the app's own "INTENT_FILTER" broadcasts reach
        // myReceiver.
        registerReceiver(connectivityReceiver, intentFilter);
        // ContextCompat.registerReceiver with flags needs androidx.core 1.9, newer than this build links
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            registerReceiver(myReceiver, new IntentFilter("INTENT_FILTER"), Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(myReceiver, new IntentFilter("INTENT_FILTER"));
        MvpApplication.getInstance().setConnectivityListener(this);
        // EventBus throws when a subscriber registers twice, hence the guard; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered asynchronously to onMapReady; until then googleMap stays null and
        // map-touching methods check for it.
        mapFragment.getMapAsync(this);


        // The trip container acts as a bottom sheet that stays expanded and cannot be swiped away.
        bottomSheetBehavior = BottomSheetBehavior.from(container);
        bottomSheetBehavior.setHideable(false);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int state) {
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
                Log.d("onSlidetest", "" + slideOffset);
                // Only the first IncomingRequestFragment receives the slide offset as the alpha of
                // its reject button.
                for (Fragment f : getSupportFragmentManager().getFragments()) {
                    if (f instanceof IncomingRequestFragment) {
                        ((IncomingRequestFragment) f).setBtnRejectAlpha(slideOffset);
                        break;
                    }
                }
            }
        });


        // The profile result arrives in onSuccess(User), which caches it and fills the header.
        presenter.getProfile();

        // The settings request body is {"in_key":["live_mode","launching_date"]}; the reply goes
        // to onSuccess(SettingsDataResponse), which may start the launch countdown.
        JSONObject in_key = new JSONObject();
        JSONArray inValues = new JSONArray();
        inValues.put("live_mode");
        inValues.put("launching_date");
        try {
            in_key.put("in_key", inValues);
            presenter.getSettings(in_key.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MvpApplication.logged = true;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getBoolean("logging_in", false)) {
                bundle.remove("logging_in");
            }
        }
        registerChannels();
        setAppVersion();
        // Bank accounts
        presenter.getBankAccounts(null);
        // Re-arms the one-time GPS-off alert for this instance.
        SharedHelper.putKey(this, "SHOW_GPS_ALERT", true);
    }

    /**
     * Applies the map style chosen by Utilities.getMapStyle; any failure, including a null map
     * when onResume runs before onMapReady, is only logged.
     */
    private void setMapStyle() {
        try {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, Utilities.getMapStyle()));
        } catch (Exception e) {
            Log.d("Map:Style", "Can't find style. Error: ");
        }
    }

    /**
     * Shows the installed version name as "V " followed by the name in the drawer.
     */
    private void setAppVersion() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionTextView.setText(String.format("V %s", versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the same flag to all five banner dismiss keys and redraws: true restores banners the
     * driver closed, false hides them all.
     */
    private void setBanners(boolean show) {
        SharedHelper.putKey(this, "banner_bank_account", show);
        SharedHelper.putKey(this, "banner_preference_agreement", show);
        SharedHelper.putKey(this, "banner_mat_card", show);
        SharedHelper.putKey(this, "banner_direct_payment", show);
        SharedHelper.putKey(this, "banner_serviteca", show);
        updateBanners(false);
    }

    /**
     * Builds and shows a new instant-ride dialog each time, replacing the instant* view fields;
     * the destination view opens the picker, submit goes to submitInstantRequest, and cancel
     * dismisses.
     */
    private void showInstantOTP() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity(), R.style.MyAlertDialogTheme);
        LayoutInflater inflater = activity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.instant_otp_dialog, null);

        instantVerificationLayout = dialogView.findViewById(R.id.lnrVerification);
        Button submitButton = dialogView.findViewById(R.id.submit_btn);
        Button cancelButton = dialogView.findViewById(R.id.btnCancel);
        CountryCodePicker code = dialogView.findViewById(R.id.dial_code);
        instantDestinationView = dialogView.findViewById(R.id.instant_destination);
        estimateFareView = dialogView.findViewById(R.id.estimate_fare);
        EditText phoneNo = dialogView.findViewById(R.id.txtPhoneNumber);
        EditText txtName = dialogView.findViewById(R.id.txtName);
        pinView = dialogView.findViewById(R.id.pinView);

        builder.setView(dialogView);

        instantDialog = builder.create();
        Objects.requireNonNull(instantDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        instantDestinationView.setOnClickListener(this::openDestinationPicker);
        submitButton.setOnClickListener(view -> submitInstantRequest(txtName, phoneNo, code, view));
        cancelButton.setOnClickListener(this::dismissInstantDialog);
        instantDialog.show();
    }

    /**
     * Fare estimate received: shows it with the cached currency prefix, reveals the verification
     * step and pre-fills the pin with the returned OTP, so the next submit matches it and sends
     * the ride; the created rider id is kept for that request.
     */
    @Override
    public void onSuccessInstant(OTPResponse response) {
        estimateFareView.setText(getString(R.string.estimate_fare_, SharedHelper.getKey(this, "currency") + response.getEstimatedFare()));
        pinView.requestFocus();
        instantVerificationLayout.setVisibility(View.VISIBLE);
        instantOtp = response.getOtp() + "";
        pinView.setText(instantOtp);
        instantUserId = response.getUser().getId() + "";
    }

    /**
     * Instant ride created: an immediate trip refresh lets the new ride enter the normal status
     * flow, and the dialog closes.
     */
    @Override
    public void onSuccessInstantNow(Object ignored) {
        presenter.getTrip();
        instantDialog.cancel();
    }

    /**
     * Fits the camera to the route's bounds with 100 px of padding on each side.
     */
    private void setCameraWithCoordinationBounds(Route route) {
        LatLng southwest = route.getBound().getSouthwestCoordination().getCoordination();
        LatLng northeast = route.getBound().getNortheastCoordination().getCoordination();
        LatLngBounds bounds = new LatLngBounds(southwest, northeast);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
    }

    /**
     * Creates the vehicle marker on first use from the icon scaled to 50 dp square and anchored at
     * its centre, so rotation turns it around the vehicle's position; later calls only move and
     * rotate it. Rotation is the bearing in degrees, and nothing happens before the map is ready.
     */
    private void setVehicleMapMarker(LatLng position, float rotation) {
        if (googleMap != null) {
            if (vehicleMapMarker == null) {
                vehicleMapMarker = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(Bitmaps.getBitmap(this, R.drawable.ic_vehicle_marker), (int) Bitmaps.pxFromDp(this, 50), (int) Bitmaps.pxFromDp(this, 50), false))).anchor(0.5f, 0.5f).position(position));
            } else {
                vehicleMapMarker.setPosition(position);
            }
            vehicleMapMarker.setRotation(rotation);
            vehicleMapMarker.setVisible(true);
        }
    }

    /**
     * Draws the first route: vehicle marker at the first leg's start, a passenger marker at that
     * same leg's end, the first leg's points as a 10 px polyline, and the camera fitted to the
     * route bounds. Failed responses or a missing map leave the map unchanged.
     */
    @Override
    public void onDirectionSuccess(Direction direction, String rawBody) {
        Log.d("maptest", "onDirectionSuccess - " + status);
        if (direction.isOK() && googleMap != null) {
            clearMap();

            Route route = direction.getRouteList().get(0);
            if (!route.getLegList().isEmpty()) {
                Leg startLeg = route.getLegList().get(0);
                Leg endLeg = route.getLegList().get(0);
                final LatLng source = new LatLng(startLeg.getStartLocation().getLatitude(), startLeg.getStartLocation().getLongitude());
                final LatLng destination = new LatLng(endLeg.getEndLocation().getLatitude(), endLeg.getEndLocation().getLongitude());
                setVehicleMapMarker(source, 0f);
                // For the rider's own trip the picture is loaded asynchronously and the marker is
                // added when the bitmap arrives; for another rider the default avatar is added at
                // once, tagged with the leg.
                if (!BaseActivity.DATUM.isForOtherRider()) {
                    Bitmaps.getBitmapMarkerFromURL(this, BaseActivity.DATUM.getUser().getPicture() + "", bitmap -> addPassengerMarker(destination, bitmap));
                } else {
                    Marker m = googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(Bitmaps.getBitmap(this, R.drawable.another_passenger_avatar))).position(destination));
                    m.setTag(endLeg);
                }
            }
            final ArrayList<LatLng> directionPoint = route.getLegList().get(0).getDirectionPoint();
            googleMap.addPolyline(new PolylineOptions().clickable(true).addAll(directionPoint)
                    .color(getResources().getColor(R.color.colorAccentDark)).width(10f));
            setCameraWithCoordinationBounds(route);
        }
    }

    /**
     * Shows the failure message in a short toast; the map keeps whatever it had.
     */
    @Override
    public void onDirectionFailure(Throwable t) {
        Toast.makeText(this, t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Teardown: an active driver is set offline first, while the presenter can still send, then
     * the receivers and EventBus registration from initView are removed, all three timers
     * cancelled and the status sound released.
     */
    @Override
    protected void onDestroy() {
        if ("active".equalsIgnoreCase(driverStatus)) {
            FirebaseAnalyticsEventHelper.getInstance().logDriverStatus(SharedHelper.getKey(this, "user_id"), "offline");
            presenter.providerAvailable("offline");
        }
        unregisterReceiver(myReceiver);
        unregisterReceiver(connectivityReceiver);
        EventBus.getDefault().unregister(this);
        if (tripTimer != null) {
            tripTimer.cancel();
            tripTimer = null;
        }
        if (serviceTypeTimer != null) {
            serviceTypeTimer.cancel();
            serviceTypeTimer = null;
        }
        if (launchTimer != null) {
            launchTimer.cancel();
            launchTimer = null;
        }
        releaseStatusPlayer();
        super.onDestroy();
    }

    /**
     * Closes an open drawer first. Otherwise the first press shows a hint and the second within
     * two seconds sets an active driver offline and moves the task to the back without finishing.
     * The reset is scheduled after every press except the exiting one, which returns early.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (backPressedOnce) {
            if ("active".equalsIgnoreCase(driverStatus)) {
                FirebaseAnalyticsEventHelper.getInstance().logDriverStatus(SharedHelper.getKey(this, "user_id"), "offline");
                presenter.providerAvailable("offline");
            }
            moveTaskToBack(true);
            return;
        } else {
            backPressedOnce = true;
            Toast.makeText(this, getString(R.string.please_click_back_again_to_exit), Toast.LENGTH_SHORT).show();
        }
        new Handler().postDelayed(this::resetBackPressed, 2000);
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    /**
     * Also forwards the result to locationManager so a grant can reach refreshLocation through its
     * listener.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Refreshes the screen on every resume: the header from cached profile values, style, update
     * check, floating view, trip, timers, badge count, location service and banners. Any exception
     * in the block is swallowed.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();
            checkConnection();

            driverNameTextView.setText(getUserName());
            // A missing or unparsable rating stays 0, which empties the bar and clears the text;
            // otherwise "#0.0" always shows one decimal, so 5 becomes "5.0".
            float userRating = 0;
            try {
                userRating = Float.parseFloat(SharedHelper.getKey(this, "user_rating"));
            } catch (Exception ignored) {
            }
            ratingBar.setRating(userRating);
            if (userRating > 0) {
                ratingTextView.setText(new DecimalFormat("#0.0").format(userRating));
            } else {
                ratingTextView.setText(null);
            }
            Glide.with(activity()).load(SharedHelper.getKey(this, "user_avatar"))
                    .apply(RequestOptions.placeholderOf(R.drawable.user).dontAnimate().error(R.drawable.user)).into(profileImageView);
            setMapStyle();

            presenter.checkForUpdate();

            showFloatingView(activity(), true);

            // Set before getTrip so that a SEARCHING result shows IncomingRequestFragment in place
            // instead of relaunching the activity.
            running = true;
            presenter.getTrip();
            // Both timers start only when not already created, so repeated resumes do not stack
            // them.
            startTripTimer();
            startServiceTypeTimer();
            presenter.getUnseenNotificationsCount();
            // The location service is started only once the driver status is known and is not
            // "offline", and only when permission is held.
            if (!isLocationServiceRunning() && locationManager.hasLocationPermission() && driverStatus != null && !"offline".equalsIgnoreCase(driverStatus)) {
                startLocationService();
            }
            requestLastLocation();
            updateBanners(false);
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Caches the profile in preferences, where onResume and getUserName read it, then redraws the
     * header the same way onResume does. For approved drivers in a fleet it also stores the fleet
     * and vehicle ids and opens the vehicles screen when no service is assigned.
     */
    @Override
    public void onSuccess(User user) {
        SharedHelper.putKey(this, "user_id", String.valueOf(user.getId()));
        SharedHelper.putKey(this, "user_name", user.getFirstName());
        SharedHelper.putKey(this, "user_last_name", user.getLastName());
        if (user.getAvatar() != null)
            SharedHelper.putKey(this, "user_avatar", user.getAvatar() + "");
        else
            SharedHelper.putKey(this, "user_avatar", (String) null);
        SharedHelper.putKey(this, "account_type", user.getAccountType());
        SharedHelper.putKey(this, "user_email", user.getEmail());
        SharedHelper.putKey(this, "user_mobile", user.getMobile());
        SharedHelper.putKey(this, "wallet_balance", String.valueOf(user.getWalletBalance()));
        SharedHelper.putKey(this, "wallet_message", user.getWalletMessage());
        SharedHelper.putKey(this, "login_mins", String.valueOf(user.getLoginMins()));
        SharedHelper.putKey(this, "currency", user.getCurrency());
        SharedHelper.putKey(this, "stripe_publishable_key", user.getStripePublishableKey());
        SharedHelper.putKey(this, "user_rating", user.getRating());

        driverNameTextView.setText(getUserName());
        float userRating = 0;
        try {
            userRating = Float.parseFloat(SharedHelper.getKey(this, "user_rating"));
        } catch (Exception ignored) {
        }
        ratingBar.setRating(userRating);
        if (userRating > 0) {
            ratingTextView.setText(new DecimalFormat("#0.0").format(userRating));
        } else {
            ratingTextView.setText(null);
        }
        Glide.with(activity()).load(SharedHelper.getKey(this, "user_avatar"))
                .apply(RequestOptions.placeholderOf(R.drawable.user).dontAnimate().error(R.drawable.user)).into(profileImageView);

        if (user.getStatus().equalsIgnoreCase("approved")) {
            Fleet fleet = user.getFleet();
            if (fleet != null) {
                SharedHelper.putKey(activity(), "fleet_id", String.valueOf(fleet.getId()));
                if (user.getProviderVehicle() != null)
                    SharedHelper.putKey(activity(), "fleet_vehicle_id", String.valueOf(user.getProviderVehicle().getFleetVehicleId()));
                if (user.getService().isEmpty())
                    startActivity(new Intent(activity(), VehiclesActivity.class));
            }
        }
    }

    @Override
    public void onSuccessLocationUpdate(TripResponse response) {

    }

    /**
     * Result of a status change request. "active" saves the service display, may show the
     * navigation popup, plays the active sound, starts location sharing and re-arms the GPS alert;
     * "offline" plays the offline sound and stops sharing. Any other status only updates the
     * buttons. Loading is hidden in every case, null responses included.
     */
    @Override
    public void onSuccessProviderAvailable(StatusResponse response) {
        if (response != null && response.getStatus() != null) {
            driverStatus = response.getStatus().getStatus();
            if ("active".equalsIgnoreCase(driverStatus)) {
                saveServiceDisplay(this, response.getStatus().getServicesDisplay());
                showNavigationPopUp();
                playActive();

                if (!isLocationServiceRunning() && locationManager.hasLocationPermission()) {
                    startLocationService();
                }
                SharedHelper.putKey(this, "SHOW_GPS_ALERT", true);
            } else if ("offline".equalsIgnoreCase(driverStatus)) {
                playOffline();
                stopLocationService();
            }
            updateStatusButton();
        }
        hideLoading();
    }

    /**
     * Caches the plate and a short service name for the service-type badge; a null display leaves
     * the previous values in place. Checks run in order, so prime with go gives "PRIME", basic
     * with go and prime gives "PR + BA", and no type at all stores null, which hides the name
     * phase of the badge.
     */
    public static void saveServiceDisplay(Context context, StatusResponse.ServicesDisplay servicesDisplay) {
        if (servicesDisplay != null) {
            SharedHelper.putKey(context, "SERVICE_TYPE_PLATE", servicesDisplay.getPlate());
            String displayName = null;
            if (servicesDisplay.getTypes().isBasic() && servicesDisplay.getTypes().isPrime()) {
                displayName = "PR + BA";
            } else if (servicesDisplay.getTypes().isGo() && servicesDisplay.getTypes().isBasic()) {
                displayName = "BA + GO";
            } else if (servicesDisplay.getTypes().isPrime()) {
                displayName = "PRIME";
            } else if (servicesDisplay.getTypes().isBasic()) {
                displayName = "BASIC";
            } else if (servicesDisplay.getTypes().isGo()) {
                displayName = "GO";
            } else if (servicesDisplay.getTypes().isTaxi()) {
                displayName = "TAXI";
            }
            SharedHelper.putKey(context, "SERVICE_TYPE_NAME", displayName);
        }
    }

    /**
     * Sending a location message needs no UI change; success is only logged.
     */
    @Override
    public void onSuccessFCM(Object ignored) {
        Utilities.printV("onSuccessFCM", "onSuccessFCM");
    }

    /**
     * Explains a failed status toggle from the HTTP error body: "driver is not approved yet" leads
     * to the vehicles screen, and an HTTP 423 status with "service_number_locked_in_use" offers
     * the help chat. A non-HTTP error fails the cast, and an unreadable body fails parsing; both
     * reach the catch and go to the generic onError.
     */
    @Override
    public void onToggleStatusError(Throwable e) {
        hideLoading();
        try {
            String errorBody = ((HttpException) e).response().errorBody().string();
            String yesLabel = getString(R.string.ok);
            JSONObject jsonObject = new JSONObject(errorBody);
            if (jsonObject.has("message")) {
                String message = null;
                int icon = 0;
                Runnable runnable = null;
                if ("driver is not approved yet".equalsIgnoreCase(jsonObject.getString("message"))) {
                    message = getString(R.string.no_services_assigned);
                    icon = R.drawable.ic_warning_red;
                    yesLabel = "Ver mis vehículos";
                    runnable = this::openVehicles;
                }
                if (message != null) {
                    new SimpleAlertDialog(this, true).showBackButton(true)
                            .setIcon(icon)
                            .setYesButton(yesLabel, runnable)
                            .setMessage(message).show();
                }
                if (((HttpException) e).response().code() == 423 && jsonObject.getString("message").equals("service_number_locked_in_use")) {
                    new SimpleAlertDialog(this, true).showBackButton(true)
                            .setIcon(R.drawable.ic_warning)
                            .setTitle(getString(R.string.service_number_locked_in_use_alert_title))
                            .setMessage(getString(R.string.service_number_locked_in_use_alert_message))
                            .setYesButton(getString(R.string.service_number_locked_in_use_alert_button_title), this::openWhatsAppVehicleHelp)
                            .show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onSuccessServerLocationUpdate(Object ignored) {
    }

    /**
     * The inside card button opens the instant-ride dialog.
     */
    @OnClick(R.id.inside_card_button)
    public void onViewClicked() {
        showInstantOTP();
    }

    /**
     * A null or empty account list turns on the bank-account banner, which shows from the next
     * updateBanners call.
     */
    @Override
    public void onSuccess(List<BankAccount> bankAccounts) {
        SharedHelper.putKey(this, "SHOW_BANK_ACCOUNT_BANNER", bankAccounts == null || bankAccounts.isEmpty());
    }

    /**
     * Central handler of each trip poll. An approved account shows the drawer, stores the service
     * status and syncs the flow with the first request; otherwise the drawer is hidden and the
     * account state goes to the offline fragment.
     */
    @Override
    public void onSuccess(TripResponse response) {
        String serviceStatus = response.getServiceStatus();
        String accountStatus = response.getAccountStatus();
        if (accountStatus.equalsIgnoreCase("approved")) {
            showDrawerMenu(true);
            ((ViewGroup) findViewById(R.id.offline_container)).removeAllViews();
            driverStatus = serviceStatus;
            SharedHelper.putKey(this, "DRIVER_STATUS", serviceStatus);
            if (response.getRequests().isEmpty()) {
                // An empty list resets only when something is left to reset: a non-idle status, an
                // offline fragment or a stored request. Idle polls therefore do nothing, and
                // tripCancellation runs before changeFlow because changeFlow zeroes
                // CURRENT_TRIP_ID.
                if (!"EMPTY".equals(status) || offlineFragment != null || DATUM != null) {
                    offlineFragment = null;
                    tripCancellation();
                    changeFlow("EMPTY");
                    deleteRealmDbValues();
                    BaseActivity.DATUM = null;
                }
            } else {
                // The first request replaces DATUM on every poll so fragments read fresh data, but
                // the flow only changes when its status differs from status; then the server time
                // is stored and open alerts are dismissed.
                BaseActivity.DATUM = response.getRequests().get(0);
                if (!response.getRequests().get(0).getStatus().equals(status)) {
                    BaseActivity.now = response.getNow();
                    changeFlow(BaseActivity.DATUM.getStatus());
                    SimpleAlertDialog.dismissAll();
                }
            }
            // The location service is restarted whenever the driver is not offline and it is not
            // running.
            if (!"offline".equalsIgnoreCase(driverStatus) && !isLocationServiceRunning() && locationManager.hasLocationPermission()) {
                startLocationService();
            }

            if ("active".equalsIgnoreCase(driverStatus)) {
                offlineContainer.removeAllViews();

                // An active driver without a cached plate has no service display yet, so "active"
                // is requested again to fetch it through onSuccessProviderAvailable.
                final String plate = SharedHelper.getKey(this, "SERVICE_TYPE_PLATE", null);
                if (plate == null)
                    presenter.providerAvailable("active");
            }

            updateStatusButton();
        } else {
            showDrawerMenu(false);
            // Onboarding maps to "first_filter" or "second_filter" by whether the first filter was
            // passed, and a ban before passing it maps to "failed"; every other status, such as a
            // ban after passing, goes to the offline fragment unchanged.
            if (accountStatus.equalsIgnoreCase("onboarding")) {
                if (!response.isFirstFilterPassed()) {
                    accountStatus = "first_filter";
                } else {
                    accountStatus = "second_filter";
                }
            } else {
                if (accountStatus.equalsIgnoreCase("banned") && !response.isFirstFilterPassed()) {
                    accountStatus = "failed";
                }
            }
            offlineFragment(accountStatus);
        }
    }

    @OnClick({R.id.menu, R.id.top_gps, R.id.gps, R.id.btnGoOffline,
            R.id.hide_banner_pager, R.id.show_banner_pager, R.id.know_more_button, R.id.lnrLocationHeader, R.id.btn_balance, R.id.btn_service_type,
            R.id.nav_view})
    public void onViewClicked(View view) {
        // Dispatches the bound clicks by view id; an id without a case does nothing.
        switch (view.getId()) {
            case R.id.btn_service_type:
                startActivity(new Intent(this, VehiclesActivity.class));
                break;
            case R.id.menu:
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
            case R.id.btn_balance:
                startActivity(new Intent(this, EarningsActivity.class));
                break;
            case R.id.gps:
            case R.id.top_gps:
                // Recentres on the stored fix, fetches one when none is stored, or asks for
                // permission when it is missing.
                if (locationManager.hasLocationPermission()) {
                    if (MvpApplication.mLastKnownLocation != null) {
                        final LatLng sourceLatLng = new LatLng(MvpApplication.mLastKnownLocation.getLatitude(), MvpApplication.mLastKnownLocation.getLongitude());
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(sourceLatLng, MvpApplication.DEFAULT_ZOOM));
                    } else {
                        requestLastLocation();
                    }
                } else {
                    locationManager.requestPermission();
                }
                break;
            case R.id.btnGoOffline:
                // Going online without location permission asks for it instead of toggling;
                // otherwise the loading indicator is shown and the availability check leads to
                // onAppAvailableResult.
                if ("offline".equalsIgnoreCase(driverStatus) && !locationManager.hasLocationPermission()) {
                    locationManager.requestPermission();
                } else {
                    showLoading();
                    presenter.checkForAppAvailable();
                }
                break;
            case R.id.show_banner_pager:
                // Restores every banner flag, fades the show image out and slides the pager back
                // from the right.
                setBanners(true);
                showBannerPagerImageView.animate().alpha(0f)
                        .withEndAction(this::hideShowBannerImage).start();
                hideBannerPagerButton.setVisibility(View.VISIBLE);
                hideBannerPagerButton.animate().alpha(1f).start();
                mainPager.animate().alpha(1f).translationX(0f).start();
                break;
            case R.id.hide_banner_pager:
                // The pager slides right by its own width while fading, then
                // showBannerPagerAfterAnim hides all banners for good.
                hideBannerPagerButton.animate().alpha(0f)
                        .withEndAction(this::hideBannerPagerButtonAfterAnim).start();
                showBannerPagerImageView.setVisibility(View.VISIBLE);
                mainPager.animate().alpha(0f).translationX(mainPager.getWidth()).withEndAction(this::showBannerPagerAfterAnim).start();
                break;
            case R.id.lnrLocationHeader:
                navigate();
                break;
            case R.id.know_more_button:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://rides.example")));
                break;
        }
    }

    /**
     * A null response counts as 0, which hides both badges.
     */
    @Override
    public void onSuccess(CountResponse response) {
        SharedHelper.putKey(this, "INBOX_BADGE_NUMBER", response != null ? response.getCount() : 0);
        updateInboxBadge();
    }

    /**
     * Balance is cash plus card minus commission plus bonus, tip and coupons, truncated toward
     * zero and shown with grouping; for example 12000 + 8000 − 3000 + 500 + 200 + 0 = 17700 shows
     * as " $17,700" with an English locale. A null result leaves the label unchanged.
     */
    @Override
    public void onSuccess(Earnings earnings) {
        if (earnings != null) {
            float total = earnings.getTotalEarningsInCash() + earnings.getTotalEarningsInCreditCard() - earnings.getTotalCommission() + earnings.getTotalBonus() + earnings.getTip() + earnings.getTotalCoupons();
            balanceTextView.setText(String.format(getResources().getConfiguration().locale, " $%,d", (int) total));
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Shows the no-internet banner while disconnected and hides it otherwise.
     */
    private void showSnack(boolean isConnected) {
        if (isConnected) {
            lnrNoInternet.setVisibility(View.GONE);
        } else {
            lnrNoInternet.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the cancellation sound only when that service is not already running, so a running
     * one does not get another start command.
     */
    private void startCancelPlayerService() {
        if (!isCancelPlayerServiceRunning()) {
            startService(new Intent(this, CancelPlayerService.class));
        }
    }

    /**
     * Starts the request ringing only when that service is not already running.
     */
    private void startMediaPlayerService() {
        if (!isMediaPlayerServiceRunning()) {
            startService(new Intent(this, MediaPlayerService.class));
        }
    }

    /**
     * Below API 26 a plain start is enough; from API 26 a background start needs
     * startForegroundService, and the service must then call startForeground shortly after
     * starting.
     */
    private void startLocationService() {
        Log.d("MYSERVICE_M", "startLocationService: ");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getApplicationContext().startService(new Intent(getApplicationContext(), LocationShareService.class));
        } else {
            Intent service = new Intent(getApplicationContext(), LocationShareService.class);
            ContextCompat.startForegroundService(getApplicationContext(), service);
        }
    }

    private void stopLocationService() {
        Log.d("MYSERVICE_M", "stopLocationService: ");
        stopService(new Intent(this, LocationShareService.class));
    }

    private void stopMediaPlayerService() {
        stopService(new Intent(this, MediaPlayerService.class));
    }

    /**
     * Runs only while a trip id is recorded: relaunches the activity, zeroes the id so a second
     * call within the same poll does not repeat the alert, shows the cancelled-trip alert and
     * plays the cancellation sound.
     */
    private void tripCancellation() {
        if (SharedHelper.getIntKey(this, "CURRENT_TRIP_ID") > 0) {
            startActivity(getIntent());
            SharedHelper.putKey(this, "CURRENT_TRIP_ID", Integer.valueOf(0));
            new SimpleAlertDialog(this, true)
                    .setIcon(R.drawable.ic_warning)
                    .setTitle(getString(R.string.trip_cancelled_alert_title))
                    .setMessage(getString(R.string.trip_cancelled_alert_message))
                    .setYesButton(getString(R.string.understood), null)
                    .show();
            startCancelPlayerService();
        }
    }

    /**
     * Permission-change hook: reapplies the map location UI and fetches a fresh fix.
     */
    private void refreshLocation() {
        updateLocationUI();
        requestLastLocation();
    }

    /**
     * Fetches the last fix only with permission; the listener is tied to this activity, so it is
     * dropped when the activity stops and a late result cannot touch a stopped screen.
     */
    void requestLastLocation() {
        try {
            if (locationManager.hasLocationPermission()) {
                mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(this, task -> onLastLocationResult(task));
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    /**
     * Broadcasts the driver's position to the trip's messaging topic while the trip is ACCEPTED,
     * STARTED, ARRIVED, PICKEDUP or DROPPED; request 57, for example, goes to "/topics/57". During
     * a tracked PICKEDUP trip the point is also stored through saveLocation for the distance sum.
     */
    private void pushNotification(LatLng driverLocation, @NonNull Location location) {
        if (DATUM == null)
            return;

        if (DATUM.getStatus().equalsIgnoreCase("ACCEPTED") || DATUM.getStatus().equalsIgnoreCase("STARTED") || DATUM.getStatus().equalsIgnoreCase("ARRIVED") || DATUM.getStatus().equalsIgnoreCase("PICKEDUP") || BaseActivity.DATUM.getStatus().equalsIgnoreCase("DROPPED")) {
            JsonObject postParams = new JsonObject();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("latitude", driverLocation.latitude);
            jsonObject.addProperty("longitude", driverLocation.longitude);
            postParams.addProperty("to", "/topics/" + DATUM.getId());
            postParams.addProperty("priority", "high");
            postParams.add("data", jsonObject);
            presenter.sendFCM(postParams);
        }
        if (BaseActivity.DATUM.getStatus().equalsIgnoreCase("PICKEDUP") && BaseActivity.DATUM.getIsTrack().equalsIgnoreCase("YES")) {
            saveLocation(location, driverLocation);
            HashMap<String, Object> coordinate = new HashMap<>();
            coordinate.put("latitude", driverLocation.latitude);
            coordinate.put("longitude", driverLocation.longitude);
        }
    }

    /**
     * Public entry point to reload the profile, handled by onSuccess(User).
     */
    public void getProfile() {
        presenter.getProfile();
    }

    /**
     * Shows or hides the menu area that holds the drawer button.
     */
    private void showDrawerMenu(boolean show) {
        mainMenuContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the animated pop-up permission alert only where MIUIUtil.isMiUi() returns true; its
     * yes action opens the matching permission screen.
     */
    private void showPopUpWindowAlert() {
        if (MIUIUtil.isMiUi()) {
            new SimpleAlertDialog(this, true).showBackButton(true)
                    .setAnimatedIcon(R.raw.ic_switch_animation)
                    .setTitle(getString(R.string.pop_up_permission_alert_title))
                    .setMessage(getString(R.string.pop_up_permission_alert_message))
                    .setYesButton(getString(R.string.pop_up_permission_alert_button_title), this::openXiaomiPermissions)
                    .show();
        }
    }

    /**
     * Explains that GPS is off; myReceiver shows it once per re-arm of SHOW_GPS_ALERT.
     */
    private void showGPSAlertDialog() {
        new SimpleAlertDialog(this, true).showBackButton(true)
                .setIcon(R.drawable.ic_warning)
                .setTitle(getString(R.string.gps_disabled_alert_title))
                .setMessage(getString(R.string.gps_disabled_alert_message))
                .setYesButton(getString(R.string.understood), null)
                .show();
    }

    /**
     * Shows the navigation-settings prompt on going active, at most three times: the counter goes
     * 0→1→2→3 and then stops. A negative stored value is treated as 0, and opening settings jumps
     * straight to 3.
     */
    private void showNavigationPopUp() {
        int times = SharedHelper.getIntKey(this, "NAVIGATION_POPUP_TIMES");
        if (times < 0) times = 0;
        if (times < 3) {
            SharedHelper.putKey(this, "NAVIGATION_POPUP_TIMES", times + 1);
            new SimpleAlertDialog(this, true).setIcon(R.drawable.ic_navigation_settings)
                    .showBackButton(true)
                    .setTitle(getString(R.string.navigation_popup_title))
                    .setMessage(getString(R.string.navigation_popup_message))
                    .setYesButton(getString(R.string.navigation_popup_select_button_title), this::openNavigationSettings).show();
        }
    }

    /**
     * Polls the trip every five seconds after a five-second delay, on the timer's own thread; the
     * null guard keeps one timer per activity.
     */
    private void startTripTimer() {
        if (tripTimer == null) {
            tripTimer = new Timer();
            tripTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    presenter.getTrip();
                }
            }, 5000, 5000);
        }
    }

    /**
     * Flips showingPlate every ten seconds starting at once, so the first tick turns it true and
     * the plate shows first; the redraw is posted to the UI thread.
     */
    private void startServiceTypeTimer() {
        if (serviceTypeTimer == null) {
            serviceTypeTimer = new Timer();
            serviceTypeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    showingPlate = !showingPlate;
                    runOnUiThread(MainActivity.this::updateServiceTypeButton);
                }
            }, 0, 10000);
        }
    }

    /**
     * Delayed end of the one-second double-tap guard set in onAppAvailableResult.
     */
    private void enableGoOffline() {
        btnGoOffline.setEnabled(true);
    }

    /**
     * Badge starts hidden and shows only for an active driver whose cached value exists for the
     * current phase: plate on the accent circle, or service name with a style by type.
     */
    private void updateServiceTypeButton() {
        serviceTypeLayout.setVisibility(View.GONE);
        if ("active".equalsIgnoreCase(driverStatus)) {
            if (showingPlate) {
                final String plate = SharedHelper.getKey(this, "SERVICE_TYPE_PLATE", null);
                if (plate != null) {
                    serviceTypeLayout.setVisibility(View.VISIBLE);
                    serviceTypeButton.setBackgroundResource(R.drawable.circle_filled_shape);
                    serviceTypeTextView.setText(plate);
                    serviceTypeTextView.setTextColor(getResources().getColor(R.color.colorAccentDark));
                }
            } else {
                final String serviceTypeName = SharedHelper.getKey(this, "SERVICE_TYPE_NAME", null);
                if (serviceTypeName != null) {
                    serviceTypeLayout.setVisibility(View.VISIBLE);
                    serviceTypeTextView.setText(serviceTypeName);
                    serviceTypeTextView.setTextColor(getResources().getColor(R.color.white));
                    // Combined types get the two-colour gradient, "TAXI" gets black with dark
                    // yellow text, and single types get blue with white text.
                    if ("PR + BA".equals(serviceTypeName) || "BA + GO".equals(serviceTypeName)) {
                        serviceTypeButton.setBackgroundResource(R.drawable.circle_filled_shape_gradient_blue_red);
                    } else if ("TAXI".equals(serviceTypeName)) {
                        serviceTypeButton.setBackgroundResource(R.drawable.circle_filled_shape_black);
                        serviceTypeTextView.setTextColor(getResources().getColor(R.color.yellow_dark));
                    } else {
                        serviceTypeButton.setBackgroundResource(R.drawable.circle_filled_shape_blue);
                    }
                }
            }
        }
    }

    /**
     * Shows the pre-launch countdown unless live_mode is "1", which returns at once wherever it
     * appears in the list. The launch date is parsed as UTC "yyyy-MM-dd HH:mm:ss" and counted from
     * the server date; a missing or unparsable date throws inside the try, so the launch view
     * stays hidden.
     */
    @Override
    public void onSuccess(SettingsDataResponse settingsDataResponse) {
        if (settingsDataResponse != null) {
            Date launchingDate = null;
            try {
                for (SettingsDataResponse.SettingsResponse settingsResponse : settingsDataResponse.getSettingsResponses()) {
                    if ("live_mode".equals(settingsResponse.getKey())) {
                        if ("1".equals(settingsResponse.getValue())) {
                            return;
                        }
                    }
                    if ("launching_date".equals(settingsResponse.getKey())) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                        launchingDate = simpleDateFormat.parse(settingsResponse.getValue());
                    }
                }
                startLaunchCountDown(settingsDataResponse.getDate(), launchingDate);
                launchView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Layout id returned to BaseActivity for inflation.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Counts down once a minute from the gap between launch and server time, computed once, and
     * subtracts 60000 ms after each display. For a gap of 95,445,000 ms: 95,445 s, 1,590 min, 26 h
     * and 1 day, shown as 1 day, 2 hours and 30 minutes; the next tick shows 29 minutes.
     */
    private void startLaunchCountDown(Date today, Date launchingDate) {
        launchTimer = new Timer();
        launchTimer.schedule(new TimerTask() {
            private long remainingTime = launchingDate.getTime() - today.getTime();

            @SuppressLint("DefaultLocale")
            private void updateCountdown() {
                long seconds = remainingTime / 1000;
                long minutes = seconds / 60;
                long hours = minutes / 60;
                long days = hours / 24;
                daysTextView.setText(String.format(Locale.getDefault(), "%d", days));
                hoursTextView.setText(String.format(Locale.getDefault(), "%d", hours % 24));
                minutesTextView.setText(String.format(Locale.getDefault(), "%d", minutes % 60));
                remainingTime -= 60000;
            }

            @Override
            public void run() {
                runOnUiThread(this::updateCountdown);
            }
        }, 0, 60000);// every minute
    }

    /**
     * Clearing running makes a SEARCHING result relaunch the activity instead of swapping
     * fragments; the app-wide previously sent location is reset as well.
     */
    @Override
    protected void onPause() {
        running = false;
        MvpApplication.previousSentLocation = null;
        super.onPause();
    }

    /**
     * Request code 3 copies the picked drop address into the instant dialog, or clears the field
     * when none was stored; the overlay code re-checks the permission without opening settings
     * again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // destination
        if (requestCode == 3 && resultCode == RESULT_OK) {
            if (BaseActivity.RIDE_REQUEST.containsKey("d_address")) {
                instantDestinationView.setText(String.valueOf(BaseActivity.RIDE_REQUEST.get("d_address")));
            } else {
                instantDestinationView.setText("");
            }
        }
        if (requestCode == CHATHEAD_OVERLAY_PERMISSION_REQUEST_CODE) {
            showFloatingView(activity(), false);
        }
    }

    /**
     * Shows an update alert when the installed versionCode is lower than the latest one reported;
     * 44 is used only when the package lookup fails.
     */
    @Override
    public void onUpdateVersionResult(UpdateResponse response) {
        if (response != null) {
            int versionCode = 44;
            try {
                versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (versionCode < response.getLatestVersion()) {
                new SimpleAlertDialog(this, false).setIcon(R.drawable.ic_update)
                        .setYesButton(getString(R.string.update), this::openPlayStoreUpdate)
                        .setTitle(getString(R.string.update_alert_title))
                        .setMessage(getString(R.string.update_alert_message))
                        .show();
            }
        }
    }

    /**
     * Opens the share chooser with a text made of the message, the store URL resource and the
     * package id; errors are only logged.
     */
    public void shareApp() {
        try {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.checkout_this_app) + " " + getString(R.string.google_play_url) + "com.example.ambassador");
            startActivity(Intent.createChooser(sendIntent, getString(R.string.choose_one)));

        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Generic form of the running-service scans above, returning at the first class-name match.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) activity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Banner callbacks from MainPager, keyed by banner layout id.
     */
    private MainPager.OnBannerClick onBannerClick = new MainPager.OnBannerClick() {
        @Override
        public void onActionButtonClick(int layoutId) {
            // Action buttons open the matching screen or a fixed web page.
            switch (layoutId) {
                case R.layout.banner_preference_agreement:
                    startActivity(new Intent(MainActivity.this, MyDocumentsActivity.class));
                    break;
                case R.layout.banner_mat_card:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.rides.example/member-card/")));
                    break;
                case R.layout.banner_direct_payment:
                    startActivity(new Intent(MainActivity.this, PaymentActivity.class));
                    break;
                case R.layout.banner_bank_account:
                    startActivity(new Intent(MainActivity.this, BankActivity.class));
                    break;
                case R.layout.banner_serviteca:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://blog.rides.example/partner-benefits/")));
                    break;
            }
        }

        @Override
        public void onCloseButtonClick(int layoutId) {
            // Closing a banner stores false under its key, then redraws with hideIfEmpty, so
            // closing the last one also slides the pager away.
            String key = null;
            switch (layoutId) {
                case R.layout.banner_preference_agreement:
                    key = "banner_preference_agreement";
                    break;
                case R.layout.banner_mat_card:
                    key = "banner_mat_card";
                    break;
                case R.layout.banner_direct_payment:
                    key = "banner_direct_payment";
                    break;
                case R.layout.banner_bank_account:
                    key = "banner_bank_account";
                    break;
                case R.layout.banner_serviteca:
                    key = "banner_serviteca";
                    break;
            }
            SharedHelper.putKey(MainActivity.this, key, false);
            updateBanners(true);
        }
    };

    /**
     * Drawer and profile navigation by view id; only share closes the drawer itself before opening
     * the chooser.
     */
    @OnClick({R.id.nav_earnings, R.id.nav_faq, R.id.nav_inbox, R.id.nav_mat_family,
            R.id.nav_settings, R.id.nav_share, R.id.nav_your_trips, R.id.profile_image_view})
    public void onMenuItemSelected(View view) {
        switch (view.getId()) {
            case R.id.nav_faq:
                startActivity(new Intent(this, HelpActivity.class));
                break;

            case R.id.nav_settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;

            case R.id.nav_mat_family:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/INVITE_CODE")));
                break;

            case R.id.profile_image_view:
                Intent intent = new Intent(this, ProfileActivity.class);
                startActivity(intent);
                break;
            case R.id.nav_earnings:
                startActivity(new Intent(this, EarningsActivity.class));
                break;
            case R.id.nav_inbox:
                startActivity(new Intent(this, InboxActivity.class));
                break;
            case R.id.nav_your_trips:
                startActivity(new Intent(this, YourTripActivity.class));
                break;
            case R.id.nav_share:
                drawerLayout.closeDrawer(GravityCompat.START);
                shareApp();
                break;
        }
    }
}
