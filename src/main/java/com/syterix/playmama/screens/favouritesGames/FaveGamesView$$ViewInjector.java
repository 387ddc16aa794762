/*
 * Binds FaveGamesView's seven widget fields to views found by id in the inflated layout, and reset
 * sets them all back to null.
 */
package com.syterix.playmama.screens.favouritesGames;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

import ru.ltst.noclippingviewpager.NoClippingViewPagerContainer;

public class FaveGamesView$$ViewInjector {
  /**
   * Each lookup is required, so a missing id fails with the quoted field name in the message; the
   * casts fail if the layout uses another widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.syterix.playmama.screens.favouritesGames.FaveGamesView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bhm_fave_child_pager, "field 'mChildrenViewPager'");
    target.mChildrenViewPager = (NoClippingViewPagerContainer) view;
    view = finder.findRequiredView(source, R.id.bhm_home_child_selected_flag, "field 'mChildSelectView'");
    target.mChildSelectView = view;
    view = finder.findRequiredView(source, R.id.bhm_wait_screen_progressbar, "field 'mWaitLayout'");
    target.mWaitLayout = view;
    view = finder.findRequiredView(source, R.id.bhm_fave_games_grid, "field 'mGamesGrid'");
    target.mGamesGrid = (GridView) view;
    view = finder.findRequiredView(source, R.id.bhm_fave_game_blank, "field 'mFaveBlank'");
    target.mFaveBlank = (TextView) view;
    view = finder.findRequiredView(source, R.id.bhm_children_add, "field 'mAddChildView'");
    target.mAddChildView = view;
    view = finder.findRequiredView(source, R.id.bhm_home_add_child_button, "field 'mAddButton'");
    target.mAddButton = view;
  }

  /**
   * Nulling the fields drops the view's references to its widgets; after reset, any use of them
   * gives a null pointer.
   */
  public static void reset(com.syterix.playmama.screens.favouritesGames.FaveGamesView target) {
    target.mChildrenViewPager = null;
    target.mChildSelectView = null;
    target.mWaitLayout = null;
    target.mGamesGrid = null;
    target.mFaveBlank = null;
    target.mAddChildView = null;
    target.mAddButton = null;
  }
}
