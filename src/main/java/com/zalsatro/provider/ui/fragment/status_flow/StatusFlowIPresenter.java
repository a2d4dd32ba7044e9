package com.zalsatro.provider.ui.fragment.status_flow;

import com.zalsatro.provider.base.MvpPresenter;

import java.io.Serializable;
import java.util.HashMap;

/**
 * id is passed straight through to the update request alongside the params.
 */
public interface StatusFlowIPresenter<V extends StatusFlowIView> extends MvpPresenter<V> {
    void statusUpdate(HashMap<String, Serializable> params, Integer id);

    void cancelRequest(int id, HashMap<String, Object> params);
}
