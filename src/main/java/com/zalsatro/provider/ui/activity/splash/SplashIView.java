/*
 * Splash view contract adding redirectHome, which the splash presenter invokes.
 */
package com.zalsatro.provider.ui.activity.splash;

import com.zalsatro.provider.base.MvpView;

public interface SplashIView extends MvpView {
    void redirectHome();
}
