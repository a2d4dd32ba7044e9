/*
 * Presenter contract for the property card page: one call that submits the form's request map.
 */
package com.zalsatro.provider.ui.fragment.documents.property_card;

import com.zalsatro.provider.base.MvpPresenter;

import java.util.Map;

public interface PropertyCardFragmentIPresenter<V extends PropertyCardFragmentIView> extends MvpPresenter<V> {

    void save(Map<String, Object> params);

}
