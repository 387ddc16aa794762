// Stand-in for the com.ngh.arch library's AppContainer (not available here): where an activity puts its content.
package com.ngh.arch.core.appcontainer;

import android.app.Activity;
import android.view.ViewGroup;

public interface AppContainer {
    ViewGroup get(Activity activity);

    /** The activity's own content frame. */
    AppContainer DEFAULT = new AppContainer() {
        @Override
        public ViewGroup get(Activity activity) {
            return (ViewGroup) activity.findViewById(android.R.id.content);
        }
    };
}
