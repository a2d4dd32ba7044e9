/*
 * Hosts the earnings screen as two tabs, the daily and the weekly fragments, in a ViewPager whose
 * tab titles come from the adapter. The fragments are created once in initView, and the adapter
 * hands back those same instances by position.
 */
package com.zalsatro.provider.ui.activity.earnings;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class EarningsActivity extends BaseActivity {

    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.tab_layout) TabLayout tabLayout;
    FragmentPagerAdapter pagerAdapter;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        setToolbarTitle(R.string.earnings);
        // List order sets tab order: index 0 is the daily view and index 1 the weekly view,
        // matching getPageTitle.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DailyEarningsFragment());
        fragments.add(new WeeklyEarningsFragment());
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earnings;
    }

    private static class FragmentPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragments;

        FragmentPagerAdapter(@NonNull FragmentManager fm, @NonNull List<Fragment> fragments) {
            // Only the page on screen is resumed; the other page is held at most at the started
            // state.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as removed on notifyDataSetChanged, so pages
            // are rebuilt from getItem.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the weekly title.
            if (position == 0) {
                return "Diarias";
            } else {
                return "Semanales";
            }
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
