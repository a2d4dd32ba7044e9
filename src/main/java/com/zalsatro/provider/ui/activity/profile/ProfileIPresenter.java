/*
 * Declares the profile screen's presenter requests: load profile and club, update fields, upload a
 * Base64 avatar, join a club, log out.
 */
package com.zalsatro.provider.ui.activity.profile;

import com.zalsatro.provider.base.MvpPresenter;

import java.util.Map;

public interface ProfileIPresenter<V extends ProfileIView> extends MvpPresenter<V> {
    void getProfile();

    void profileUpdate(String driverId, Map<String, Object> additionalParams);

    void logout();

    void uploadProfileImage(String profileImage);

    void getClub();

    void joinClub(String clubCode);
}
