// Stand-in for the com.ngh.arch library's AppContainer (not available here): where an activity puts its content.
package com.ngh.arch.core.appcontainer;

public interface AppContainer {
    /** The activity's own content frame. */
    AppContainer DEFAULT = new AppContainer() {
    };
}
