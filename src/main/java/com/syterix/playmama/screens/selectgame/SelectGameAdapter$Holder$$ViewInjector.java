/*
 * Binds a SelectGameAdapter.Holder to its row views: inject looks up the horizontal list and title
 * text by ID and stores them, and reset nulls both fields.
 */
package com.syterix.playmama.screens.selectgame;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

import it.sephiroth.android.library.widget.HListView;

public class SelectGameAdapter$Holder$$ViewInjector {
  /**
   * Both lookups are required, so a row layout missing either ID fails here instead of leaving a
   * null field.
   */
  public static void inject(ButterKnife.Finder finder, final SelectGameAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bhm_select_game_item_horizontallistview, "field 'mListView'");
    target.mListView = (HListView) view;
    view = finder.findRequiredView(source, R.id.bhm_select_game_item_title_textview, "field 'mTextView'");
    target.mTextView = (TextView) view;
  }

  public static void reset(SelectGameAdapter.Holder target) {
    target.mListView = null;
    target.mTextView = null;
  }
}
