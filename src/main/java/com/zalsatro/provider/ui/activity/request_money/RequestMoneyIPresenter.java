/*
 * Presenter contract for the request-money screen: submit an amount, load past requests, remove
 * one by id.
 */
package com.zalsatro.provider.ui.activity.request_money;

import com.zalsatro.provider.base.MvpPresenter;

public interface RequestMoneyIPresenter<V extends RequestMoneyIView> extends MvpPresenter<V> {

    void requestMoney(Double amount);

    void getRequestedData();

    void removeRequestMoney(int id);
}
