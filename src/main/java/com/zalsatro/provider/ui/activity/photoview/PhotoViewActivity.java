/*
 * Opens a full-screen view of one photo: the url and name come from the launching Intent's extras,
 * Glide loads the image into the bound view and the name becomes the title. If there are no
 * extras, nothing is loaded and the title stays unchanged.
 */
package com.zalsatro.provider.ui.activity.photoview;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalsatro.provider.R;
import com.zalsatro.provider.base.BaseActivity;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String url = extras.getString("url");
            // A missing "name" extra gives an empty title.
            String name = extras.getString("name","");
            // Appending "" turns a null url into the text "null" rather than passing null. The
            // camera drawable shows while loading and also when the load fails.
            Glide.with(this).load(url+"").apply(RequestOptions.placeholderOf(R.drawable.ic_photo_camera).dontAnimate().error(R.drawable.ic_photo_camera)).into(image);
            setTitle(name);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_view;
    }
}
