/*
 * Produces marker bitmaps for the map. getBitmap draws a drawable resource at its intrinsic size
 * and returns the bitmap at once. getBitmapMarkerFromURL loads a remote picture through Glide and
 * hands it to a BitmapListener when the load ends. pxFromDp turns the marker size into pixels for
 * that request.
 */
package com.zalsatro.provider.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Bitmaps for the map's markers.
 */
public class Bitmaps {

    public interface BitmapListener {
        /**
         * bitmap is null when the picture could not be loaded.
         */
        void onBitmap(Bitmap bitmap);
    }

    public static Bitmap getBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Drawables with no intrinsic size report -1, so sizes are clamped to 1 px; createBitmap
        // rejects zero or negative dimensions.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; the default empty bounds would paint nothing.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static float pxFromDp(Context context, int dp) {
        // Scales by screen density, e.g. 50 dp at density 3.0 gives 150 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Loads a picture for a marker, round-cropped and 50dp wide.
     */
    public static void getBitmapMarkerFromURL(Context context, String url, BitmapListener listener) {
        // The cast truncates, e.g. 50 dp at density 2.625 is 131.25, which becomes 131 px.
        int size = (int) pxFromDp(context, 50);
        // The listener is called once the load ends, with the circle-cropped bitmap or, on
        // failure, null.
        Glide.with(context).asBitmap().load(url).circleCrop()
                .into(new CustomTarget<Bitmap>(size, size) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        listener.onBitmap(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        listener.onBitmap(null);
                    }

                    // Left empty because no view shows the bitmap, so there is nothing to clear.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
