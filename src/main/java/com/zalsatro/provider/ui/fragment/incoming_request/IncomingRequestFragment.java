/*
 * Shows an incoming ride request to the driver and gives them a limited time to accept or reject
 * it. Each onResume runs init, which does four things: it reads the shared request in
 * BaseActivity.DATUM, fills the card, asks Google Directions for the distance to pickup and starts
 * a countdown. onStop and onDestroyView cancel that countdown. Accepting, rejecting and a
 * countdown that runs out all go through IncomingRequestPresenter, whose replies arrive at
 * onSuccessAccept, onSuccessCancel or onError. The success replies broadcast "INTENT_FILTER" and
 * remove the fragment.
 */
package com.zalsatro.provider.ui.fragment.incoming_request;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.model.LatLng;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.base.BaseFragment;
import com.zalsatro.provider.common.SharedHelper;
import com.zalsatro.provider.data.network.model.Request_;
import com.zalsatro.provider.ui.activity.main.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.HttpException;

public class IncomingRequestFragment extends BaseFragment implements IncomingRequestIView, DirectionCallback {
    Unbinder unbinder;
    /**
     * Copy of BaseActivity.DATUM taken in init. The countdown's onFinish cancels this copy, while
     * the click handlers read DATUM again.
     */
    Request_ currentRequest = null;

    @BindView(R.id.lblDistanceToPickUp)
    TextView lblDistanceToPickUp;
    @BindView(R.id.lblTimeToPickUp)
    TextView lblTimeToPickUp;
    @BindView(R.id.lblUserName)
    TextView lblUserName;
    @BindView(R.id.imgUser)
    CircleImageView imgUser;
    @BindView(R.id.lblCarType)
    TextView lblCarType;
    @BindView(R.id.btnAccept)
    Button btnAccept;
    @BindView(R.id.btnReject)
    Button btnReject;
    /**
     * Minutes to pickup from the last directions reply, sent along with an accept. It stays 0
     * until a reply has arrived.
     */
    int timeToPickUpMinutes = 0;
    @BindView(R.id.pickup_address)
    TextView pickupAddress;
    @BindView(R.id.pickup_address_layout)
    LinearLayout pickupAddressLayout;
    @BindView(R.id.drop_address)
    TextView dropAddress;
    @BindView(R.id.drop_address_layout)
    LinearLayout dropAddressLayout;
    Context context;
    @BindView(R.id.countProgressBar)
    ProgressBar countProgressBar;
    @BindView(R.id.lblRating)
    TextView lblRating;
    @BindView(R.id.lblVerified)
    TextView lblVerified;
    CountDownTimer countDownTimer;
    /**
     * Seconds the countdown starts from, recomputed on each init.
     */
    private int timeToLeft;
    /**
     * Length of the answer window in seconds. It is also the scale for the progress bar, so a
     * timer that starts late begins with the bar partly filled.
     */
    private final int maxTimeToLeft = 30;
    private boolean clickable = true;
    @BindView(R.id.verified_image_view)
    ImageView verifiedImageView;
    @BindView(R.id.estimated_fare_container)
    View estimatedFareContainer;
    @BindView(R.id.estimated_fare_text_view)
    TextView estimatedFareTextView;
    /**
     * Milliseconds by which BaseActivity.now was ahead of the device clock when the view was
     * created. init adds it to the device time before comparing with the request's assigned time.
     */
    private Long diffTime = 0L;
    /**
     * Created together with the fragment and attached in initView. Its results come back through
     * this fragment's IncomingRequestIView methods.
     */
    IncomingRequestPresenter<IncomingRequestFragment> presenter = new IncomingRequestPresenter<>();

    private String convertSecondToHHMMString(BigDecimal duration) {
        long secondsToConvert = duration.longValue();
        int hours = (int) secondsToConvert / 3600;
        int minutes = (int) ((secondsToConvert % 3600) / 60);
        int seconds = (int) secondsToConvert % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
    }

    private void setTvZoomInOutAnimation(final TextView textView) {
        ValueAnimator fontAnimator = ValueAnimator.ofFloat(20, 13);
        fontAnimator.setDuration(900);
        fontAnimator.addUpdateListener(animation -> {
            final float animatedValue = (float) animation.getAnimatedValue();
            textView.setTextSize(animatedValue);
        });
        fontAnimator.setRepeatCount(2);
        fontAnimator.start();
    }

    /**
     * Cancels the timer and forgets it. A call with no timer does nothing, so each lifecycle path
     * can call it without checking.
     */
    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * The route lookup is asynchronous: a driving route from origin to dest is requested here, and
     * the answer arrives later in onDirectionSuccess or onDirectionFailure.
     */
    public void getDistance(LatLng origin, LatLng dest) {
        GoogleDirection.withServerKey(getString(R.string.google_maps_key))
                .from(origin)
                .to(dest)
                .transportMode("driving")
                .execute(this);
    }

    /**
     * Runs on every resume, so a card shown again after the app returns gets its remaining time
     * recomputed from the assigned time.
     */
    void init() {
        Log.d("countDownTimertest", "init");
        currentRequest = BaseActivity.DATUM;
        if (currentRequest != null) {
            lblUserName.setText(String.format("%s %s", currentRequest.getUser().getFirstName(), currentRequest.getUser().getLastName()));
            // A rating that is missing or not a number leaves 0 here, and the user is then shown
            // as new.
            float rating = 0;
            try {
                rating = Float.parseFloat(currentRequest.getUser().getRating());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rating > 0) {
                // One decimal is shown: 4.666 becomes 4.7 in a locale that uses a dot.
                DecimalFormat df = new DecimalFormat("#0.0");
                lblRating.setText(df.format(rating));
            } else {
                lblRating.setText(getString(R.string.new_user));
            }
            // Only the status "approved" counts as verified. Any other status keeps the layout's
            // label and tints the icon instead.
            if ("approved".equals(currentRequest.getUser().getStatus())) {
                lblVerified.setText(R.string.user_verified);
                verifiedImageView.setImageResource(R.drawable.ic_blue_check);
            } else {
                verifiedImageView.setColorFilter(Color.argb(255, 255, 229, 52));
            }
            pickupAddress.setText(currentRequest.getSAddress());
            lblCarType.setText(currentRequest.getServicetype().getName());
            dropAddress.setText(currentRequest.getDAddress());


            // A ride booked for another person shows a fixed avatar in place of the booking user's
            // photo. In both cases the no-photo image is used while loading and on error.
            if (currentRequest.isForOtherRider()) { //  for other rider
                RequestOptions options = RequestOptions.placeholderOf(R.drawable.user_no_photo_on_ride)
                        .dontAnimate().error(R.drawable.user_no_photo_on_ride);
                Glide.with(activity()).
                        load(R.drawable.another_passenger_avatar).apply(options).into(imgUser);
            } else {
                RequestOptions options = RequestOptions.placeholderOf(R.drawable.user_no_photo_on_ride)
                        .dontAnimate().error(R.drawable.user_no_photo_on_ride);
                Glide.with(activity()).
                        load("" + currentRequest.getUser().getPicture()).apply(options).into(imgUser);
            }
            // The origin is the driver's last stored position, read as strings from shared
            // preferences. The destination is the pickup point.
            LatLng origin = new LatLng(Double.parseDouble(SharedHelper.getKey(context, "current_latitude")), Double.parseDouble(SharedHelper.getKey(context, "current_longitude")));
            LatLng dest = new LatLng(currentRequest.getSLatitude(), currentRequest.getSLongitude());
			Log.d("maptest", "incomingrequest - init");
			((MainActivity) context).drawDirectionToStop(currentRequest.getRouteKey());
			// Rental requests hide the drop-off row. The null check comes first because
			// equalsIgnoreCase is called on the value itself.
			if ((currentRequest.getServiceRequired() != null) && (currentRequest.getServiceRequired().equalsIgnoreCase("rental"))) {
                dropAddressLayout.setVisibility(View.GONE);
            }
            if (currentRequest.getEstimatedFare() > 0) {
                estimatedFareContainer.setVisibility(View.VISIBLE);
                // The fare is cut to whole units and grouped by the configuration locale. For
                // example, 12500.7 shows as "$12,500" in an English locale.
                estimatedFareTextView.setText(String.format(getResources().getConfiguration().locale, "$%,d", (int) currentRequest.getEstimatedFare()));
            } else {
                estimatedFareContainer.setVisibility(View.GONE);
            }
            getDistance(origin, dest);

            // Remaining seconds equal the window minus the seconds since assignment, measured on
            // the device clock shifted by diffTime. Assigned 12 s ago gives 30 - 12 = 18. Once the
            // window has passed the value is raised to 1, so the timer ends almost at once and
            // onFinish cancels the request.
            if (currentRequest.getAssignedAt() != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.MILLISECOND, diffTime.intValue());
                timeToLeft = maxTimeToLeft - (int) ((calendar.getTime().getTime() - currentRequest.getAssignedAt().getTime()) / 1000);
                if (timeToLeft <= 0) {
                    timeToLeft = 1;
                }
            } else {
                // With no assigned time the driver gets the whole time to answer.
                timeToLeft = maxTimeToLeft;
            }
        }

        // With no request, timeToLeft keeps its old value, which is 0 on first use. A timer left
        // from an earlier resume is cancelled first, so only one can cancel the request.
        stopCountDown();
        // Ticks once a second, and onFinish runs after timeToLeft seconds.
        countDownTimer = new CountDownTimer(timeToLeft * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                try {
                    // The bar fills as time runs out, scaled to the full 30-second window. With 18
                    // s left and a max of 300, value = 18 * 300 / 30 = 180, so the progress is
                    // 120.
                    long currentTime = millisUntilFinished / 1000;
                    long value = (currentTime * (countProgressBar.getMax())) / maxTimeToLeft;
                    countProgressBar.setProgress((int) (countProgressBar.getMax() - value));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Running out of time is handled as a rejection: it follows the same steps as the
            // reject button but uses the copy in currentRequest. The outcome returns through
            // onSuccessCancel or onError.
            public void onFinish() {
                setBtnRejectAlpha(1.0f);
                if (currentRequest != null) {
                    showLoading();
                    if (activity() != null) {
                        SharedHelper.putKey(activity(), "CURRENT_TRIP_ID", 0);
                    }
                    presenter.cancel(currentRequest.getId());
                }
            }
        }.start();
    }

    @Override
    public View initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        presenter.attachView(this);
        // When BaseActivity.now is null, diffTime stays 0 and the device clock is used unchanged.
        // A value 5000 ms ahead of the device gives a diffTime of 5000. It is computed once per
        // view creation, not on every resume.
        if (BaseActivity.now != null)
            diffTime = BaseActivity.now.getTime() - new Date().getTime();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The timer's callbacks use views and the presenter, so it is stopped before the view is
        // torn down.
        stopCountDown();
        super.onDestroyView();
    }

    @Override
    public void onDirectionFailure(Throwable t) {
    }

    @Override
    public void onDirectionSuccess(Direction direction, String rawBody) {
        // The reply can arrive after the fragment has left its activity, and isAdded skips the
        // update in that case.
        if (isAdded()) {
            if (direction.isOK()) {
                Route route = direction.getRouteList().get(0);
                if (!route.getLegList().isEmpty()) {
                    Leg leg = route.getLegList().get(0);
                    // The leg duration is in seconds and is rounded down to minutes: 754 s gives
                    // 12 min, which a later accept sends along.
                    timeToPickUpMinutes = (int) (Long.valueOf(leg.getDuration().getValue()) / 60);
                    lblDistanceToPickUp.setText(leg.getDistance().getText());
                    lblTimeToPickUp.setText(timeToPickUpMinutes + " min");
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // A 404 reply is handled like a successful cancel, so the card closes. Any other error
        // only hides the loading indicator and leaves the card and its timer in place.
        if (e instanceof HttpException) {
            try {
                HttpException httpException = (HttpException) e;
                if (httpException.response().code() == 404) {
                    onSuccessCancel(null);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with onResume: a stopped fragment has no live timer, so it cannot reject the
        // request while in the background. init starts a new timer on return.
        stopCountDown();
    }

    @Override
    public void onSuccessAccept(Object object) {
        // The timer is already gone if onStop ran before the reply came.
        stopCountDown();
        Intent intent = new Intent("INTENT_FILTER");
        context.sendBroadcast(intent);
        hideLoading();
        // Removing itself closes the card once the broadcast has told listeners the request was
        // handled; the reply may come after the app went to the background, as the home screen's
        // own fragment changes allow.
        activity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onSuccessCancel(Object object) {
        // Also reached from onError on a 404, with null as the argument.
        stopCountDown();
        hideLoading();
        activity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        Intent intent = new Intent("INTENT_FILTER");
        context.sendBroadcast(intent);
    }

    @OnClick({R.id.bottom_container, R.id.btnReject, R.id.btnAccept, R.id.progress_bar_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the bottom area, the accept button or the progress bar all accept the
            // request. The request is read from BaseActivity.DATUM at click time, and the pickup
            // minutes are still 0 if directions have not answered.
            case R.id.bottom_container:
            case R.id.btnAccept:
            case R.id.progress_bar_container:
                if (clickable) {
                    Request_ acceptedRequest = BaseActivity.DATUM;
                    if (acceptedRequest != null) {
                        showLoading();
                        presenter.accept(acceptedRequest.getId(), timeToPickUpMinutes);
                    }
                }
                break;
            // Sends the same cancel as the timeout. Loading stays visible until the reply reaches
            // onSuccessCancel or onError.
            case R.id.btnReject:
                setBtnRejectAlpha(1.0f);
                Request_ rejectedRequest = BaseActivity.DATUM;
                if (rejectedRequest != null) {
                    showLoading();
                    if (activity() != null) {
                        SharedHelper.putKey(activity(), "CURRENT_TRIP_ID", 0);
                    }
                    presenter.cancel(rejectedRequest.getId());
                }
                break;
        }
    }

    /**
     * Sets the reject button's opacity. Both the reject click and the timeout set it to 1.0.
     */
    public void setBtnRejectAlpha(float alpha) {
        btnReject.setAlpha(alpha);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_incoming_request;
    }
}
