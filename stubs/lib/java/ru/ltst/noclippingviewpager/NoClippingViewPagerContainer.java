// Stand-in for the ru.ltst no-clipping ViewPager library's container (not available here): a FrameLayout that
// holds its own ViewPager, made in code (no XML children). The pager fills the container inside its padding and
// nothing is clipped, so the neighbouring pages show in the padding; swipes anywhere in the container reach the pager.
package ru.ltst.noclippingviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class NoClippingViewPagerContainer extends FrameLayout {
    private final ViewPager mViewPager;

    public NoClippingViewPagerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
        mViewPager = new ViewPager(context);
        mViewPager.setClipChildren(false);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }

    public void setPageMargin(int marginPixels) {
        mViewPager.setPageMargin(marginPixels);
    }

    public void setOffscreenPageLimit(int limit) {
        mViewPager.setOffscreenPageLimit(limit);
    }

    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.setOnPageChangeListener(listener);
    }

    /** Touches outside the pager (in the padding) are handed to it in its own coordinates. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent copy = MotionEvent.obtain(event);
        copy.offsetLocation(-mViewPager.getLeft(), -mViewPager.getTop());
        boolean handled = mViewPager.dispatchTouchEvent(copy);
        copy.recycle();
        return handled;
    }
}
