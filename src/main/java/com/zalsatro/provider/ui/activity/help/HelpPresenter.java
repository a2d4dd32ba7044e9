/*
 * Help-screen presenter with no behaviour beyond what BasePresenter provides.
 */
package com.zalsatro.provider.ui.activity.help;

import com.zalsatro.provider.base.BasePresenter;

public class HelpPresenter<V extends HelpIView> extends BasePresenter<V> implements
		HelpIPresenter<V> {



}
