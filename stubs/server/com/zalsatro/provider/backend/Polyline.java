package com.zalsatro.provider.backend;

/**
 * Writes a route in the encoded polyline format the maps use: each coordinate as the difference
 * to the previous one, in 1e-5 degrees, in 5-bit groups offset by 63.
 */
public class Polyline {

    public static String encode(double... latLngs) {
        StringBuilder out = new StringBuilder();
        long previousLat = 0, previousLng = 0;
        for (int i = 0; i + 1 < latLngs.length; i += 2) {
            long lat = Math.round(latLngs[i] * 1e5), lng = Math.round(latLngs[i + 1] * 1e5);
            write(lat - previousLat, out);
            write(lng - previousLng, out);
            previousLat = lat;
            previousLng = lng;
        }
        return out.toString();
    }

    private static void write(long value, StringBuilder out) {
        value = value < 0 ? ~(value << 1) : value << 1;
        while (value >= 0x20) {
            out.append((char) ((0x20 | (value & 0x1f)) + 63));
            value >>= 5;
        }
        out.append((char) (value + 63));
    }
}
