/*
 * Invite screen presenter contract; it adds nothing to MvpPresenter.
 */
package com.zalsatro.provider.ui.activity.invite;

import com.zalsatro.provider.base.MvpPresenter;

public interface InviteIPresenter<V extends InviteIView> extends MvpPresenter<V> {
}
