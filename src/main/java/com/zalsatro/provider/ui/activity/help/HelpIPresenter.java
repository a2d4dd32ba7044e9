/*
 * Presenter contract for the help screen, adding nothing beyond MvpPresenter.
 */
package com.zalsatro.provider.ui.activity.help;

import com.zalsatro.provider.base.MvpPresenter;

public interface HelpIPresenter<V extends HelpIView> extends MvpPresenter<V> {
}
