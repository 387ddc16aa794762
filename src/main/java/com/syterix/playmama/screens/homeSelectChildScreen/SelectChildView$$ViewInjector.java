/*
 * Binds SelectChildView's layout children to its fields and its click handler. inject looks up
 * each required view by id in the source, casts it to the field's type and stores it. reset nulls
 * the same seven fields so the view no longer holds them. inject has to run after the layout is
 * inflated, because every lookup is required.
 */
package com.syterix.playmama.screens.homeSelectChildScreen;

import android.view.View;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

public class SelectChildView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView target, Object source) {
        View view;
        // When the id is absent from the source, findRequiredView fails with a message that names
        // the field, instead of returning null.
        view = finder.findRequiredView(source, R.id.view_pager_container, "field 'mChildrenViewPager'");
        target.mChildrenViewPager = (ru.ltst.noclippingviewpager.NoClippingViewPagerContainer) view;
        view = finder.findRequiredView(source, R.id.bhm_home_child_selected_flag, "field 'mChildSelectView'");
        target.mChildSelectView = view;
        view = finder.findRequiredView(source, R.id.bhm_home_place_grid, "field 'mRecyclerView'");
        target.mRecyclerView = (android.support.v7.widget.RecyclerView) view;
        view = finder.findRequiredView(source, R.id.bhm_home_children_list, "field 'mChildrenView'");
        target.mChildrenView = view;
        view = finder.findRequiredView(source, R.id.bhm_home_add_child_button, "field 'mChildAddButton' and method 'goToAddChildScreen'");
        target.mChildAddButton = view;
        // The add-child button is both stored and wired to goToAddChildScreen, so each tap leads
        // to the presenter's add-child navigation.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.goToAddChildScreen();
                    }
                });
        view = finder.findRequiredView(source, R.id.bhm_home_add_child_container, "field 'mChildAddButtonContainer'");
        target.mChildAddButtonContainer = view;
        view = finder.findRequiredView(source, R.id.bhm_tutorial, "field 'mTutorial'");
        target.mTutorial = (com.nhaarman.supertooltips.ToolTipRelativeLayout) view;
    }

    /**
     * Clears exactly the fields that inject set and leaves the presenter field alone.
     */
    public static void reset(com.syterix.playmama.screens.homeSelectChildScreen.SelectChildView target) {
        target.mChildrenViewPager = null;
        target.mChildSelectView = null;
        target.mRecyclerView = null;
        target.mChildrenView = null;
        target.mChildAddButton = null;
        target.mChildAddButtonContainer = null;
        target.mTutorial = null;
    }
}
