/*
 * Loads an image file, downsampled by a power of two so its shorter side stays at least 512 px,
 * and draws its centred square as a circle on a new ARGB bitmap. The Uri overload treats the Uri's
 * path as a file path.
 */
package com.syterix.playmama.utils.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public final class PhotoTools {
    private static final int MAX_SIZE = 512;

    private PhotoTools() {
    }

    public static Drawable getRoundedImage(Context context, Uri fileUri) {
        return getRoundedImage(context, fileUri.getPath());
    }

    /** The picture in the file, cut to a centred circle; null when it can't be read. */
    public static Drawable getRoundedImage(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first decode only fills outWidth and outHeight. For an unreadable file, the size
        // check below fails at once.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving would still leave the shorter side at 512
        // or more. For a 3000x2000 image: 2000/2 = 1000, so the size becomes 2; then 2000/4 = 500,
        // so the loop stops with a 1500x1000 decode.
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) return null;

        int size = Math.min(source.getWidth(), source.getHeight());
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the middle square starts at the origin: for 1500x1000, size is 1000
        // and x moves by -250.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return new BitmapDrawable(context.getResources(), output);
    }
}
