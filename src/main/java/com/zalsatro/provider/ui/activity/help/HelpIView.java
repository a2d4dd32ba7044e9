/*
 * View contract for the help screen, restating only the inherited onError callback.
 */
package com.zalsatro.provider.ui.activity.help;

import com.zalsatro.provider.base.MvpView;

public interface HelpIView extends MvpView {

    @Override
    void onError(Throwable throwable);
}
