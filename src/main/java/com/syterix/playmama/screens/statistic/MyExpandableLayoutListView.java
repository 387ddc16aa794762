package com.syterix.playmama.screens.statistic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The skills list of the statistics screen, with the children pager as header (in portrait) and the
 * subscription info and check button as footer.
 */
public class MyExpandableLayoutListView extends ListView {

    public MyExpandableLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
