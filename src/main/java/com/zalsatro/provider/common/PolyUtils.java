/*
 * Decodes the polyline once, in the constructor, and draws it only when start is called. With a
 * picture URL, the marker waits for the bitmap that Bitmaps hands to its callback, so it may
 * appear after the line and the camera move.
 */
package com.zalsatro.provider.common;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zalsatro.provider.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a route given as an encoded polyline: the line, the rider's marker at its end and the
 * camera over the whole route.
 */
public class PolyUtils {

    private final Context context;
    private final GoogleMap googleMap;
    private final List<LatLng> points;

    public PolyUtils(Context context, GoogleMap googleMap, String encodedPolyline) {
        this.context = context;
        this.googleMap = googleMap;
        // A null or empty string leaves this list empty, and start then draws nothing.
        this.points = decode(encodedPolyline);
    }

    /**
     * pictureUrl is the rider's picture for the marker; null draws the plain passenger marker.
     */
    public void start(String pictureUrl) {
        // Guards the read of the last point and the bounds below, which would stay inverted with
        // no points.
        if (points.isEmpty()) return;
        googleMap.addPolyline(new PolylineOptions().addAll(points)
                .color(ContextCompat.getColor(context, R.color.colorAccentDark)).width(10f));
        LatLng end = points.get(points.size() - 1);
        if (pictureUrl == null)
            addPassengerMarker(end, null);
        else
            Bitmaps.getBitmapMarkerFromURL(context, pictureUrl, bitmap -> addPassengerMarker(end, bitmap));
        // Opposite extremes let the first point set all four edges; a single point (4.6, -74.1)
        // gives a box of zero size at that point.
        double south = 90, west = 180, north = -90, east = -180;
        for (LatLng point : points) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
        }
        // 100 is the padding in pixels; this camera update needs the map to have been laid out.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                new LatLngBounds(new LatLng(south, west), new LatLng(north, east)), 100));
    }

    private void addPassengerMarker(LatLng position, Bitmap bitmap) {
        if (bitmap == null) bitmap = Bitmaps.getBitmap(context, R.drawable.another_passenger_avatar);
        googleMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(position));
    }

    /**
     * Decodes the encoded polyline format: each coordinate is a difference to the previous one, in
     * 1e-5 degrees, written as 5-bit groups offset by 63.
     */
    private static List<LatLng> decode(String encoded) {
        List<LatLng> points = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        while (encoded != null && index < encoded.length()) {
            int[] value = new int[2];
            for (int i = 0; i < 2; i++) {
                int shift = 0, result = 0, b;
                do {
                    // Each character minus 63 is a chunk: its low 5 bits carry data, least
                    // significant group first, and 0x20 is set when another chunk follows. 'A'
                    // gives 2 and '@' gives 1, both final chunks.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20 && index < encoded.length());
                // The low bit marks a negative value: 2 becomes 1 and 1 becomes ~0 = -1, so "A@"
                // as a first pair decodes to (0.00001, -0.00001).
                value[i] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += value[0];
            lng += value[1];
            points.add(new LatLng(lat / 1e5, lng / 1e5));
        }
        return points;
    }
}
