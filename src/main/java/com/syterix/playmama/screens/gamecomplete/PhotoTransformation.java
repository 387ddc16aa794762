package com.syterix.playmama.screens.gamecomplete;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Scales a photo down so its longer side is at most MAX_SIDE pixels, which keeps the several
 * pages the photo pager holds alive small in memory.
 */
public class PhotoTransformation implements Transformation {
    private static final int MAX_SIDE = 1024;

    @Override
    public Bitmap transform(Bitmap source) {
        int longer = Math.max(source.getWidth(), source.getHeight());
        if (longer <= MAX_SIDE) {
            return source;
        }
        float scale = (float) MAX_SIDE / longer;
        Bitmap result = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale),
                Math.round(source.getHeight() * scale), true);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "photo_max_" + MAX_SIDE;
    }
}
