/*
 * Shows a horizontally paged strip of banners, each inflated from a layout resource id, and
 * advances it on a timer while there is more than one. setBanners hands the ids to the inner
 * adapter and starts a loop that reschedules itself through a Handler. The loop ends once stop
 * clears the running flag or the count is one or fewer. Every scroll stamps lastPageChangedTime,
 * which postpones the next automatic move. Taps on a banner's action or close view are reported
 * with that banner's layout id.
 */
package com.zalsatro.provider.ui.activity.main;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalsatro.provider.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainPager extends RelativeLayout implements ViewPager.OnPageChangeListener {
    private MyPagerAdapter adapter;
    private ViewPager viewPager;
    /**
     * Wall-clock milliseconds of the latest scroll callback. It stays zero until the first scroll,
     * so the first tick always advances.
     */
    private long lastPageChangedTime;
    /**
     * start only schedules a loop while this is false; stop sets it back to false.
     */
    private boolean running;
    private OnBannerClick onBannerClick;

    public MainPager(Context context) {
        super(context);
        init();
    }

    public MainPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MainPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        viewPager = new ViewPager(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(viewPager, params);
        adapter = new MyPagerAdapter(getContext(), new ArrayList<>());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(this);
        viewPager.setClipToPadding(false);
        // Padding of 60 with clipToPadding off lets neighbouring banners show at the sides, and
        // the page margin spaces them; these values are pixels, not dp.
        viewPager.setPadding(60, 0, 60, 0);
        viewPager.setPageMargin(20);
    }

    private void start() {
        if (!running) {
            running = true;
            // The first tick comes 3 seconds after banners are set.
            new Handler().postDelayed(this::startAnimation, 3000);
        }
    }

    private void startAnimation() {
        if (running) {
            // With zero or one banner there is nothing to rotate, so the loop ends; a later
            // setBanners starts it again.
            if (adapter.getCount() <= 1) {
                stop();
            } else {
                long delay;
                long now = new Date().getTime();
                long diff = now - lastPageChangedTime;

                // Example: a swipe 1200 ms before the tick gives diff 1200, which is not over
                // 4500, so the tick waits another 5000 - 1200 = 3800 ms; after an automatic move,
                // the next tick comes 5000 ms later.
                if (diff > 4500) {
                    int currentPage = viewPager.getCurrentItem();
                    int nextPage = currentPage + 1;

                    // Wraps from the last banner back to the first.
                    if (nextPage > adapter.getCount() - 1) {
                        nextPage = 0;
                    }

                    viewPager.setCurrentItem(nextPage, true);
                    delay = 5000;
                } else {
                    // wait out the rest of the interval since the last manual page change
                    delay = 5000 - diff;
                }

                new Handler().postDelayed(this::startAnimation, delay);
            }
        }
    }

    public void setBanners(List<Integer> layoutResIds, OnBannerClick onBannerClick) {
        this.onBannerClick = onBannerClick;
        adapter.setBanners(layoutResIds);
        start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fires both for user swipes and for the animated moves made by startAnimation, so either
        // one postpones the next automatic advance.
        lastPageChangedTime = new Date().getTime();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only clears the flag: a tick that is already posted still runs, but returns without
     * rescheduling.
     */
    public void stop() {
        running = false;
    }

    public interface OnBannerClick {
        void onActionButtonClick(int layoutResId);
        void onCloseButtonClick(int layoutResId);
    }

    public class MyPagerAdapter extends PagerAdapter {
        private List<Integer> banners;
        private Context context;

        public MyPagerAdapter(Context context, List<Integer> banners) {
            this.banners = banners;
            this.context = context;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is inflated from its banner's layout id; action_button and
            // close_image_view are optional views inside it.
            View view = LayoutInflater.from(container.getContext()).inflate(banners.get(position), container, false);
            View actionButton = view.findViewById(R.id.action_button);
            View closeImageView = view.findViewById(R.id.close_image_view);

            if (actionButton != null) {
                // On a tap, the id is read from the current list at this position, not from the id
                // used at inflation.
                actionButton.setOnClickListener(v -> dispatchActionButtonClick(position, v));
            }

            if (closeImageView != null) {
                closeImageView.setOnClickListener(v -> dispatchCloseButtonClick(position, v));
            }

            container.addView(view);
            return view;
        }

        private void dispatchActionButtonClick(int position, View v) {
            if (onBannerClick != null) {
                onBannerClick.onActionButtonClick(banners.get(position));
            }
        }

        private void dispatchCloseButtonClick(int position, View v) {
            if (onBannerClick != null) {
                onBannerClick.onCloseButtonClick(banners.get(position));
            }
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        public void setBanners(List<Integer> banners) {
            // null becomes an empty list, which makes getCount return 0, so the loop ends at its
            // next tick.
            this.banners = banners == null ? new ArrayList<>() : banners;
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so a new banner list appears at once.
            return POSITION_NONE;
        }
    }
}
