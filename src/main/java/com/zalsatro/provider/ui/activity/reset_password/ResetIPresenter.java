/*
 * Presenter contract for password reset: sends the request fields as one key-value map.
 */
package com.zalsatro.provider.ui.activity.reset_password;

import com.zalsatro.provider.base.MvpPresenter;

import java.util.HashMap;

public interface ResetIPresenter<V extends ResetIView> extends MvpPresenter<V> {
    public void reset(HashMap<String, Object> map);
}
