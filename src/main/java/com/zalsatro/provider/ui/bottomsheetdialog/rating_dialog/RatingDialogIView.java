/*
 * View contract through which the rating presenter reports a call's success or error.
 */
package com.zalsatro.provider.ui.bottomsheetdialog.rating_dialog;

import com.zalsatro.provider.base.MvpView;

public interface RatingDialogIView extends MvpView{

    @Override
    void onError(Throwable throwable);

    void onSuccess(Object object);
   
}
