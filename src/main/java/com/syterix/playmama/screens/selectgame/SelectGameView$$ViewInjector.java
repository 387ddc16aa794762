/*
 * Binds SelectGameView's list, wait view, blank view and tutorial layout from the inflated
 * hierarchy, casting the list and the tutorial to their widget types. A missing id makes
 * findRequiredView fail with the field named in the message. reset nulls the same four fields and
 * nothing else.
 */
package com.syterix.playmama.screens.selectgame;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.syterix.playmama.R;

public class SelectGameView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SelectGameView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bhm_select_game_listview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.bhm_wait_screen_progressbar, "field 'mWaitView'");
    target.mWaitView = view;
    view = finder.findRequiredView(source, R.id.bhm_select_game_blank_view, "field 'mBlankView'");
    target.mBlankView = view;
    view = finder.findRequiredView(source, R.id.bhm_tutorial, "field 'mTutorial'");
    target.mTutorial = (ToolTipRelativeLayout) view;
  }

  public static void reset(SelectGameView target) {
    target.mListView = null;
    target.mWaitView = null;
    target.mBlankView = null;
    target.mTutorial = null;
  }
}
