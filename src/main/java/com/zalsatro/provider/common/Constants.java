package com.zalsatro.provider.common;

import android.Manifest;

public class Constants {

    /**
     * What picking a photo with the camera or from the gallery needs.
     */
    public static final String[] MULTIPLE_PERMISSION = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
