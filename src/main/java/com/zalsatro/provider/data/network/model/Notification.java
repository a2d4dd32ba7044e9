/*
 * One inbox notification: id, sender (for example "CEO", "CFO" or "CTO"), title, HTML content,
 * a plain message with an optional image, creation time and when it was last seen.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Notification {

    /**
     * Primitive int: it travels as an int Intent extra and is read back with getInt, which a
     * boxed Integer (sent as Serializable) would not match.
     */
    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Callers switch on it, so a null sender throws.
     */
    @SerializedName("sender")
    @Expose
    private String sender;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("created_at")
    @Expose
    private Date createdAt;

    /**
     * Null while unread; kept as text because the app marks an item read locally by setting "".
     */
    @SerializedName("last_seen_at")
    @Expose
    private String lastSeenAt;

    public String getContent() {
        return content;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLastSeenAt() {
        return lastSeenAt;
    }

    public String getMessage() {
        return message;
    }

    public String getSender() {
        return sender;
    }

    public String getTitle() {
        return title;
    }

    public void setLastSeenAt(String lastSeenAt) {
        this.lastSeenAt = lastSeenAt;
    }

}
