/*
 * Invite screen view contract; it adds nothing to MvpView.
 */
package com.zalsatro.provider.ui.activity.invite;

import com.zalsatro.provider.base.MvpView;

public interface InviteIView extends MvpView {
}
