package com.syterix.playmama.core;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import com.squareup.otto.Subscribe;
import com.syterix.playmama.core.bus.ShowPopupForChangeEvent;
import com.syterix.playmama.core.navigation.AppScreen;
import com.syterix.playmama.screens.popups.OkNoPopup;
import com.syterix.playmama.screens.popups.SubscriptionsPopup;

import dagger.ObjectGraph;

import flow.Layouts;

import javax.inject.Inject;

import mortar.Blueprint;
import mortar.Mortar;
import mortar.MortarScope;

/**
 * Root view of the activity: shows the current screen, each in a child scope of its own, and the
 * main presenter's popups.
 */
public class MainView extends FrameLayout {
    @Inject
    MainScreen.MainPresenter mPresenter;

    SubscriptionsPopup mSubscriptionsPopup;
    private final OkNoPopup mChildChangePopup;
    private Blueprint mScreen;

    public MainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
        mSubscriptionsPopup = new SubscriptionsPopup(context);
        mChildChangePopup = new OkNoPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPresenter.getSubscriptionsPopupPresenter().takeView(mSubscriptionsPopup);
        mPresenter.getChildChangePopupPresenter().takeView(mChildChangePopup);
        mPresenter.getBus().register(this);
        mPresenter.takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mPresenter.getBus().unregister(this);
        mPresenter.getSubscriptionsPopupPresenter().dropView(mSubscriptionsPopup);
        mPresenter.getChildChangePopupPresenter().dropView(mChildChangePopup);
        mPresenter.dropView(this);
    }

    @Subscribe
    public void onShowPopupForChange(final ShowPopupForChangeEvent event) {
        // The bus may deliver on any thread, and before the view is attached; the popup is shown
        // on the main thread once the view has its window.
        post(new Runnable() {
            @Override
            public void run() {
                if (getWindowToken() != null) {
                    mPresenter.showForChangePopup(event);
                }
            }
        });
    }

    /**
     * Replaces the shown screen: keeps the outgoing view's state in its screen, destroys its scope
     * and any old scope of the new screen's name, and inflates the new screen in a new child scope.
     */
    void showScreen(Blueprint screen) {
        MortarScope scope = MortarScope.getScope(getContext());
        if (mScreen != null) {
            View oldView = getChildAt(0);
            if (oldView != null && mScreen instanceof AppScreen) {
                SparseArray<Parcelable> state = new SparseArray<>();
                oldView.saveHierarchyState(state);
                ((AppScreen) mScreen).setViewState(state);
            }
            removeAllViews();
            destroyChild(scope, mScreen.getMortarScopeName());
        }
        destroyChild(scope, screen.getMortarScopeName());

        ObjectGraph graph = scope.<ObjectGraph>getService(Mortar.GRAPH_SERVICE).plus(screen.getDaggerModule());
        MortarScope child = scope.buildChild().withService(Mortar.GRAPH_SERVICE, graph).build(screen.getMortarScopeName());
        mScreen = screen;
        addView(Layouts.createView(child.createContext(getContext()), screen));
    }

    private static void destroyChild(MortarScope scope, String name) {
        MortarScope old = scope.findChild(name);
        if (old != null) old.destroy();
    }
}
