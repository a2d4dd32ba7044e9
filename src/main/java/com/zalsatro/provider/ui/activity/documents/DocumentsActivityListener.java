/*
 * Callbacks a document page uses to reach its host: show or hide loading, refresh the buttons,
 * move past a page named by its type, or request an image. DocumentFragmentType names each page
 * kind, and it is also used to pick which pages an account type includes.
 */
package com.zalsatro.provider.ui.activity.documents;

public interface DocumentsActivityListener {

    void hideLoading();

    void showLoading();

    void updateButtons();

    void next(DocumentFragmentType type);

    void chooseImage(final ImageListener imageListener);

    enum DocumentFragmentType {
        ACCOUNT_TYPE,
        PROFILE_PHOTO,
        PROFILE_PHOTO_AND_LICENCE,
        DOCUMENT_LIST,
        LEGAL,
        LICENCE,
        PROPERTY_CARD,
        SOAT,
        OPERATION_CARD,
        TARJETON
    }
}
