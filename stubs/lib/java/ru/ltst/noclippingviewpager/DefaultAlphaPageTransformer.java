// Stand-in for the ru.ltst no-clipping ViewPager library's DefaultAlphaPageTransformer (not available here):
// the current page is opaque, neighbouring pages fade down to half alpha.
package ru.ltst.noclippingviewpager;

import android.support.v4.view.ViewPager;
import android.view.View;

public class DefaultAlphaPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - distance * (1f - MIN_ALPHA));
    }
}
