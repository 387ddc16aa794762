// Stand-in for the com.ngh.arch library's StateViewPresenter (not available here): a Mortar ViewPresenter that
// keeps its screen's view-state array and saves the view's hierarchy state into it when the view is dropped.
package com.ngh.arch.core.mortar;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import mortar.ViewPresenter;

public class StateViewPresenter<V extends View> extends ViewPresenter<V> {
    private final SparseArray<Parcelable> mViewState;

    public StateViewPresenter(SparseArray<Parcelable> viewState) {
        mViewState = viewState;
    }

    /** The screen's saved view state; null when the screen keeps none. */
    public SparseArray<Parcelable> getViewState() {
        return mViewState;
    }

    @Override
    public void dropView(V view) {
        if (mViewState != null && view == getView()) {
            view.saveHierarchyState(mViewState);
        }
        super.dropView(view);
    }
}
