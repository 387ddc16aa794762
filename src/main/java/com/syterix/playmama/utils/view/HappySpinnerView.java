package com.syterix.playmama.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/** The statistics period spinner of the custom action bar. */
public class HappySpinnerView extends Spinner {
    public HappySpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
