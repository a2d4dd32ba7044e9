/*
 * Reply to an upload or save: under data, the stored file's URL. Several saves that upload no
 * image return this type too and leave data unread.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageUploadResponse {

    @SerializedName("data")
    @Expose
    private Image data;

    public Image getData() {
        return data;
    }

    /**
     * The stored file.
     */
    public static class Image {

        @SerializedName("url")
        @Expose
        private String url;

        public String getUrl() {
            return url;
        }

    }

}
