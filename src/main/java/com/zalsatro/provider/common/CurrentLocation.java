package com.zalsatro.provider.common;

import io.realm.RealmObject;

/**
 * A position stored while a trip runs; the distances of a trip's rows add up to its length. Rows
 * number themselves in the order they were made, so the newest has the highest id.
 */
public class CurrentLocation extends RealmObject {

    private static long lastId = 0;

    private long id;
    private Integer request_id;
    private double lat;
    private double lng;
    private float speed;
    private float accuracy;
    private double distance;

    public CurrentLocation() {
        synchronized (CurrentLocation.class) {
            id = ++lastId;
        }
    }

    public void setRequest_id(Integer request_id) {
        this.request_id = request_id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
