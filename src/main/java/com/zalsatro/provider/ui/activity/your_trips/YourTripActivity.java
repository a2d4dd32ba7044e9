/*
 * Screen that sets the trips toolbar title, attaches a presenter with no behavior of its own and
 * shows past trips by placing a PastTripFragment in its container.
 */
package com.zalsatro.provider.ui.activity.your_trips;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;
import com.zalsatro.provider.ui.fragment.past.PastTripFragment;

public class YourTripActivity extends BaseActivity implements YourTripIView {

    YourTripPresenter<YourTripActivity> presenter = new YourTripPresenter<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_your_trip;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
        setToolbarTitle(R.string.your_trips);
        // Each call swaps whatever sits in R.id.container for a fresh PastTripFragment; a fragment
        // that was never added has a null tag, so it goes in untagged.
        Fragment fragment = new PastTripFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, fragment,fragment.getTag());
        ft.commit();

    }
}
