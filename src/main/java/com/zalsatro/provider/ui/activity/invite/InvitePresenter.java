/*
 * Invite presenter with only the behaviour it inherits from BasePresenter.
 */
package com.zalsatro.provider.ui.activity.invite;

import com.zalsatro.provider.base.BasePresenter;

public class InvitePresenter<V extends InviteIView> extends BasePresenter<V> implements InviteIPresenter<V>{
}
