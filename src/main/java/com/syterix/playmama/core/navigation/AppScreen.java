package com.syterix.playmama.core.navigation;

import android.os.Parcelable;
import android.util.SparseArray;

import mortar.Blueprint;

/**
 * A Flow screen with its own Mortar scope. The view state is the hierarchy the container saved
 * when the screen's view was left; null until then. It is not serialised with the backstack.
 */
public abstract class AppScreen implements Blueprint {
    private transient SparseArray<Parcelable> mViewState;

    public SparseArray<Parcelable> getViewState() {
        return mViewState;
    }

    public void setViewState(SparseArray<Parcelable> viewState) {
        mViewState = viewState;
    }

    /** The action bar title resource, 0 for none. */
    protected int getTitleResId() {
        return 0;
    }
}
