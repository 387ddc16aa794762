package com.syterix.playmama;

import android.app.Activity;
import android.app.Application;

import dagger.ObjectGraph;

import mortar.Mortar;
import mortar.MortarScope;

/**
 * Holds the root object graph (PlayMamaModule) in the root Mortar scope, and the current activity.
 */
public class PlayMamaApplication extends Application {
    private MortarScope mRootScope;
    private Activity mActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        ObjectGraph graph = ObjectGraph.create(new PlayMamaModule(this));
        mRootScope = MortarScope.buildRootScope().withService(Mortar.GRAPH_SERVICE, graph).build("Root");
    }

    @Override
    public Object getSystemService(String name) {
        if (mRootScope != null && mRootScope.hasService(name)) {
            return mRootScope.getService(name);
        }
        return super.getSystemService(name);
    }

    /**
     * The last activity created. It is kept after that activity is destroyed, until the next one
     * replaces it, because presenters still reach it while their views are dropped.
     */
    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}
