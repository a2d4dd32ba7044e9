/*
 * Presenter contract for the rating screen: rate sends the rating form, and statusUpdate sends a
 * change for the request with the given id.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.rating_dialog;

import com.zalsatro.provider.base.MvpPresenter;

import java.io.Serializable;
import java.util.HashMap;

public interface RatingDialogIPresenter<V extends RatingDialogIView> extends MvpPresenter<V> {

    void rate(HashMap<String, Object> params);

    void statusUpdate(HashMap<String, Serializable> params, Integer id);
  
}
