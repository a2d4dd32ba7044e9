/*
 * Declares the callbacks a presenter uses to deliver profile, update, club-join, image-upload and
 * logout results to a view, with club failures kept apart from other errors.
 */
package com.zalsatro.provider.ui.activity.profile;

import com.zalsatro.provider.base.MvpView;
import com.zalsatro.provider.data.network.model.ClubJoinResponse;
import com.zalsatro.provider.data.network.model.ImageUploadResponse;
import com.zalsatro.provider.data.network.model.UpdateProfileResponse;
import com.zalsatro.provider.data.network.model.User;

/**
 * MVP interface to handles the mvp object and make the communication to UI.
 *
 */

public interface ProfileIView extends MvpView {
    void onSuccessLogout();

    void onSuccessUser(UpdateProfileResponse userResponse);

    /**
     * The three onSuccess overloads differ only by parameter type, so the argument's type picks
     * which callback runs.
     */
    void onSuccess(ClubJoinResponse clubJoinResponse);

    void onClubError(Throwable throwable);

    void onSuccess(User user);

    @Override
    void onError(Throwable throwable);

    void onSuccess(ImageUploadResponse uploadResponse);
}
