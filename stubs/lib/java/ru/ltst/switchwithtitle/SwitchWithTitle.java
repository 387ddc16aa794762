// Stand-in for the ru.ltst SwitchWithTitle library view (not available here): a switch with its title on the left.
package ru.ltst.switchwithtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchWithTitle extends Switch {

    public SwitchWithTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(CharSequence title) {
        setText(title);
    }
}
