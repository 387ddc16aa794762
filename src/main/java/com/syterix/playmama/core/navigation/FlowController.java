package com.syterix.playmama.core.navigation;

import flow.Flow;

/**
 * Hands the main presenter's Flow to the activity, which cannot see the main screen's graph, for
 * back and up.
 */
public class FlowController {
    private Flow mFlow;

    public void setFlow(Flow flow) {
        mFlow = flow;
    }

    /** Goes back one screen; false when there is none to go back to. */
    public boolean goBack() {
        return mFlow != null && mFlow.goBack();
    }
}
