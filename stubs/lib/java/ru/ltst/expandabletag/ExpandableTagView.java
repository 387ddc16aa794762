// Stand-in for the ru.ltst expandable tag library's ExpandableTagView (not available here): a tag made of an icon and
// a text. The text starts with the visibility given to the constructor; a tap shows or hides it.
package ru.ltst.expandabletag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTagView extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mText;

    public ExpandableTagView(Context context, AttributeSet attrs, int textVisibility) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mIcon = new ImageView(context);
        mText = new TextView(context);
        mText.setVisibility(textVisibility);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mText.setVisibility(mText.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    /** Size in pixels. */
    public void setTextSize(float sizePx) {
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }

    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }
}
