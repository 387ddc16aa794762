/*
 * Converts dp sizes to pixels, tells tablet resources from phone ones through a resource integer,
 * and measures the default display, reading everything from the given Context.
 */
package com.syterix.playmama.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.syterix.playmama.R;

public final class DimenTools {
    private DimenTools() {
    }

    public static float pxFromDp(Context context, float dp) {
        // Scales by the display density: for example, 16 dp at density 2.0 gives 32 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** style_tablet is 1 in values-sw600dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getInteger(R.integer.style_tablet) == 1;
    }

    public static Point displaySize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }
}
