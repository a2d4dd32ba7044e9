/*
 * Presenter contract for documents: the no-argument documents() loads the list, and the overload
 * uploads the given multipart file parts.
 */
package com.zalsatro.provider.ui.activity.document;

import com.zalsatro.provider.base.MvpPresenter;

import java.util.List;

import okhttp3.MultipartBody;

public interface DocumentIPresenter<V extends DocumentIView> extends MvpPresenter<V> {

    void documents();
    void documents(List<MultipartBody.Part> file);
}
