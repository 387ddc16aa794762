/*
 * Clips its children's drawing to a rounded rectangle whose corner radius is half the view's
 * height, so a horizontal row of children gets semicircular ends. The path and rectangle fields
 * are reused and rebuilt from the current size on every draw pass.
 */
package com.syterix.playmama.screens.statistic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Horizontal bar whose weighted segments are clipped to rounded ends.
 */
public class RoundedCornerLayout extends LinearLayout {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Restoring to this saved count keeps the clip to the children, so whatever the parent
        // draws afterwards is not clipped.
        int count = canvas.save();
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(count);
    }
}
