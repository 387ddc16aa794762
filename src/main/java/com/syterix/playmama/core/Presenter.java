package com.syterix.playmama.core;

import android.os.Bundle;
import android.os.Parcelable;

import com.syterix.playmama.core.navigation.FlowController;

import flow.Backstack;
import flow.Flow;
import flow.Parcer;

import mortar.Blueprint;
import mortar.ViewPresenter;

/**
 * Owner of the app's Flow: builds it from the saved backstack or from the first screen, shows the
 * current screen in its view and saves the backstack.
 */
public abstract class Presenter<V extends MainView> extends ViewPresenter<V> implements Flow.Listener {
    private static final String FLOW_KEY = "flow";
    private final Parcer<Object> mParcer;
    private final FlowController mFlowController;
    private Flow mFlow;

    protected Presenter(Parcer<Object> parcer, FlowController flowController) {
        mParcer = parcer;
        mFlowController = flowController;
    }

    protected abstract Blueprint getFirstScreen();

    public Flow getFlow() {
        return mFlow;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        if (mFlow == null) {
            Parcelable saved = savedInstanceState == null ? null : savedInstanceState.getParcelable(FLOW_KEY);
            Backstack backstack = saved != null ? Backstack.from(saved, mParcer) : Backstack.single(getFirstScreen());
            mFlow = new Flow(backstack, this);
        }
        mFlowController.setFlow(mFlow);
        getView().showScreen((Blueprint) mFlow.getBackstack().current().getScreen());
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        if (mFlow != null) outState.putParcelable(FLOW_KEY, mFlow.getBackstack().getParcelable(mParcer));
    }

    /** Flow 0.8 commits the new backstack (and runs queued moves) only after onComplete. */
    @Override
    public void go(Backstack nextBackstack, Flow.Direction direction, Flow.Callback callback) {
        V view = getView();
        if (view != null) {
            view.showScreen((Blueprint) nextBackstack.current().getScreen());
        }
        callback.onComplete();
    }
}
