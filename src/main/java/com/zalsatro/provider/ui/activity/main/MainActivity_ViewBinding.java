/*
 * Wires a MainActivity's view fields and click handlers to views found by id in a layout tree, and
 * later undoes that wiring. The constructor looks up each required view and casts it into the
 * activity's field. For clickable views it installs a debouncing listener that forwards to
 * onViewClicked or onMenuItemSelected, and it keeps each of those views in a private field here.
 * unbind runs once after construction: it nulls the activity's fields, detaches every listener
 * through the kept views, and throws if called again.
 */
package com.zalsatro.provider.ui.activity.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsatro.provider.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Views that received a click listener, kept so that unbind can remove the listener after the
   * activity's own fields are cleared; several of them, such as navInboxClickView, have no
   * matching activity field at all.
   */
  private View menuClickView;
  private View lnrLocationHeaderClickView;
  private View btnGoOfflineClickView;
  private View btnServiceTypeClickView;
  private View profileImageClickView;
  private View hideBannerPagerClickView;
  private View showBannerPagerClickView;
  private View navInboxClickView;
  private View navEarningsClickView;
  private View navYourTripsClickView;
  private View navSettingsClickView;
  private View navFaqClickView;
  private View navShareClickView;
  private View navMatFamilyClickView;
  private View navViewClickView;
  private View gpsClickView;
  private View btnBalanceClickView;
  private View topGpsClickView;
  private View knowMoreButtonClickView;
  private View btnInstantClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Lookups start from the window's decor view, so the activity's content must already be set
    // before this runs, or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // Stored first so that unbind can later reach the same activity.
    this.target = target;

    // Scratch variable reused for each clickable view. It holds the view between its lookup, the
    // cast into the activity field and the listener attach.
    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text only names the field in that error message.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // For a view that is both a field and a click target, the view is looked up once untyped and
    // then cast. The same instance therefore becomes the field, the kept reference and the
    // listener owner.
    view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClicked'");
    target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageView.class);
    menuClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread after handling one, so a fast double tap reaches the handler once; the clicked view
    // is passed on so the activity can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lnrLocationHeader, "field 'lnrLocationHeader' and method 'onViewClicked'");
    target.lnrLocationHeader = Utils.castView(view, R.id.lnrLocationHeader, "field 'lnrLocationHeader'", LinearLayout.class);
    lnrLocationHeaderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lnrNoInternet = Utils.findRequiredViewAsType(source, R.id.lnrNoInternet, "field 'lnrNoInternet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnGoOffline, "field 'btnGoOffline' and method 'onViewClicked'");
    target.btnGoOffline = Utils.castView(view, R.id.btnGoOffline, "field 'btnGoOffline'", Button.class);
    btnGoOfflineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lblLocationType = Utils.findRequiredViewAsType(source, R.id.lblLocationType, "field 'lblLocationType'", TextView.class);
    target.lblLocationName = Utils.findRequiredViewAsType(source, R.id.lblLocationName, "field 'lblLocationName'", TextView.class);
    target.offlineContainer = Utils.findRequiredViewAsType(source, R.id.offline_container, "field 'offlineContainer'", FrameLayout.class);
    // Plain View fields skip the cast; only the view's presence under source is checked.
    target.gpsView = Utils.findRequiredView(source, R.id.gps_view, "field 'gpsView'");
    target.topGpsView = Utils.findRequiredView(source, R.id.top_gps_view, "field 'topGpsView'");
    target.balanceLayout = Utils.findRequiredView(source, R.id.balance_layout, "field 'balanceLayout'");
    target.serviceTypeLayout = Utils.findRequiredView(source, R.id.service_type_layout, "field 'serviceTypeLayout'");
    // Field and id names differ here: serviceTypeButton is bound from btn_service_type.
    view = Utils.findRequiredView(source, R.id.btn_service_type, "field 'serviceTypeButton' and method 'onViewClicked'");
    target.serviceTypeButton = Utils.castView(view, R.id.btn_service_type, "field 'serviceTypeButton'", Button.class);
    btnServiceTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.serviceTypeTextView = Utils.findRequiredViewAsType(source, R.id.lbl_service_type, "field 'serviceTypeTextView'", TextView.class);
    // The profile image goes to onMenuItemSelected rather than onViewClicked, sharing that handler
    // with the nav_ items below.
    view = Utils.findRequiredView(source, R.id.profile_image_view, "field 'profileImageView' and method 'onMenuItemSelected'");
    target.profileImageView = Utils.castView(view, R.id.profile_image_view, "field 'profileImageView'", CircleImageView.class);
    profileImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuItemSelected(clicked);
      }
    });
    target.driverNameTextView = Utils.findRequiredViewAsType(source, R.id.driver_name_text_view, "field 'driverNameTextView'", TextView.class);
    target.ratingTextView = Utils.findRequiredViewAsType(source, R.id.rating_text_view, "field 'ratingTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.mainMenuContainer = Utils.findRequiredView(source, R.id.main_menu_container, "field 'mainMenuContainer'");
    target.versionTextView = Utils.findRequiredViewAsType(source, R.id.version_text_view, "field 'versionTextView'", TextView.class);
    target.inboxBadgeTextView = Utils.findRequiredViewAsType(source, R.id.inbox_badge_text_view, "field 'inboxBadgeTextView'", TextView.class);
    target.menuBadgeTextView = Utils.findRequiredViewAsType(source, R.id.menu_badge_text_view, "field 'menuBadgeTextView'", TextView.class);
    target.inboxBadgeContainer = Utils.findRequiredView(source, R.id.inbox_badge, "field 'inboxBadgeContainer'");
    target.menuBadgeContainer = Utils.findRequiredView(source, R.id.menu_badge, "field 'menuBadgeContainer'");
    target.mainPagerContainer = Utils.findRequiredView(source, R.id.banner_pager_container, "field 'mainPagerContainer'");
    // MainPager is the auto-advancing banner view in this package; the cast fails if the layout
    // declares a different class at banner_pager.
    target.mainPager = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'mainPager'", MainPager.class);
    view = Utils.findRequiredView(source, R.id.hide_banner_pager, "field 'hideBannerPagerButton' and method 'onViewClicked'");
    target.hideBannerPagerButton = Utils.castView(view, R.id.hide_banner_pager, "field 'hideBannerPagerButton'", Button.class);
    hideBannerPagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_banner_pager, "field 'showBannerPagerImageView' and method 'onViewClicked'");
    target.showBannerPagerImageView = Utils.castView(view, R.id.show_banner_pager, "field 'showBannerPagerImageView'", ImageView.class);
    showBannerPagerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.menuButtonContainer = Utils.findRequiredView(source, R.id.menu_button_container, "field 'menuButtonContainer'");
    target.launchView = Utils.findRequiredView(source, R.id.launch_view, "field 'launchView'");
    target.daysTextView = Utils.findRequiredViewAsType(source, R.id.days_text_view, "field 'daysTextView'", TextView.class);
    target.hoursTextView = Utils.findRequiredViewAsType(source, R.id.hours_text_view, "field 'hoursTextView'", TextView.class);
    target.minutesTextView = Utils.findRequiredViewAsType(source, R.id.minutes_text_view, "field 'minutesTextView'", TextView.class);
    target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.lbl_balance, "field 'balanceTextView'", TextView.class);
    // From here on, the views are click targets only: the lookup text names just the method, and
    // each view is held only in a private field here, not in the activity.
    view = Utils.findRequiredView(source, R.id.nav_inbox, "method 'onMenuItemSelected'");
    navInboxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuItemSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_earnings, "method 'onMenuItemSelected'");
    navEarningsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuItemSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_your_trips, "method 'onMenuItemSelected'");
    navYourTripsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuItemSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_settings, "method 'onMenuItemSelected'");
    navSettingsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuItemSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_faq, "method 'onMenuItemSelected'");
    navFaqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuItemSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_share, "method 'onMenuItemSelected'");
    navShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuItemSelected(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_mat_family, "method 'onMenuItemSelected'");
    navMatFamilyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuItemSelected(clicked);
      }
    });
    // nav_view, gps, btn_balance, top_gps, know_more_button and btnInstant route to onViewClicked,
    // unlike the nav_ entries above, which use onMenuItemSelected.
    view = Utils.findRequiredView(source, R.id.nav_view, "method 'onViewClicked'");
    navViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps, "method 'onViewClicked'");
    gpsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_balance, "method 'onViewClicked'");
    btnBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_gps, "method 'onViewClicked'");
    topGpsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.know_more_button, "method 'onViewClicked'");
    knowMoreButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInstant, "method 'onViewClicked'");
    btnInstantClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Unlike every other listener here, this one calls the no-argument onViewClicked overload,
        // so the handler does not receive the clicked view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes the instance single-use, because the check above
    // rejects every later call.
    this.target = null;

    // Afterwards every bound field reads null, so activity code that runs after unbind must not
    // use them.
    target.container = null;
    target.menu = null;
    target.drawerLayout = null;
    target.topLayout = null;
    target.lnrLocationHeader = null;
    target.lnrNoInternet = null;
    target.btnGoOffline = null;
    target.lblLocationType = null;
    target.lblLocationName = null;
    target.offlineContainer = null;
    target.gpsView = null;
    target.topGpsView = null;
    target.balanceLayout = null;
    target.serviceTypeLayout = null;
    target.serviceTypeButton = null;
    target.serviceTypeTextView = null;
    target.profileImageView = null;
    target.driverNameTextView = null;
    target.ratingTextView = null;
    target.ratingBar = null;
    target.mainMenuContainer = null;
    target.versionTextView = null;
    target.inboxBadgeTextView = null;
    target.menuBadgeTextView = null;
    target.inboxBadgeContainer = null;
    target.menuBadgeContainer = null;
    target.mainPagerContainer = null;
    target.mainPager = null;
    target.hideBannerPagerButton = null;
    target.showBannerPagerImageView = null;
    target.menuButtonContainer = null;
    target.launchView = null;
    target.daysTextView = null;
    target.hoursTextView = null;
    target.minutesTextView = null;
    target.balanceTextView = null;

    // Listeners are removed through the kept views because each anonymous listener holds the
    // activity, and several targets have no activity field through which they could be reached.
    menuClickView.setOnClickListener(null);
    menuClickView = null;
    lnrLocationHeaderClickView.setOnClickListener(null);
    lnrLocationHeaderClickView = null;
    btnGoOfflineClickView.setOnClickListener(null);
    btnGoOfflineClickView = null;
    btnServiceTypeClickView.setOnClickListener(null);
    btnServiceTypeClickView = null;
    profileImageClickView.setOnClickListener(null);
    profileImageClickView = null;
    hideBannerPagerClickView.setOnClickListener(null);
    hideBannerPagerClickView = null;
    showBannerPagerClickView.setOnClickListener(null);
    showBannerPagerClickView = null;
    navInboxClickView.setOnClickListener(null);
    navInboxClickView = null;
    navEarningsClickView.setOnClickListener(null);
    navEarningsClickView = null;
    navYourTripsClickView.setOnClickListener(null);
    navYourTripsClickView = null;
    navSettingsClickView.setOnClickListener(null);
    navSettingsClickView = null;
    navFaqClickView.setOnClickListener(null);
    navFaqClickView = null;
    navShareClickView.setOnClickListener(null);
    navShareClickView = null;
    navMatFamilyClickView.setOnClickListener(null);
    navMatFamilyClickView = null;
    navViewClickView.setOnClickListener(null);
    navViewClickView = null;
    gpsClickView.setOnClickListener(null);
    gpsClickView = null;
    btnBalanceClickView.setOnClickListener(null);
    btnBalanceClickView = null;
    topGpsClickView.setOnClickListener(null);
    topGpsClickView = null;
    knowMoreButtonClickView.setOnClickListener(null);
    knowMoreButtonClickView = null;
    btnInstantClickView.setOnClickListener(null);
    btnInstantClickView = null;
  }
}
