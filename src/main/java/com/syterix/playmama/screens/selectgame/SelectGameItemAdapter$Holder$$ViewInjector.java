/*
 * Binds a SelectGameItemAdapter.Holder to one game tile's views: inject finds the preview image,
 * title, lock overlay, counter text and new marker by ID and assigns them, and reset nulls all
 * five fields.
 */
package com.syterix.playmama.screens.selectgame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

public class SelectGameItemAdapter$Holder$$ViewInjector {
  /**
   * blocked and newTag stay plain Views because the adapter only toggles their visibility.
   */
  public static void inject(ButterKnife.Finder finder, final SelectGameItemAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bhm_select_game_image_view, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bhm_select_game_text_view, "field 'text'");
    target.text = (TextView) view;
    view = finder.findRequiredView(source, R.id.bhm_select_game_blocked_view, "field 'blocked'");
    target.blocked = view;
    view = finder.findRequiredView(source, R.id.bhm_select_game_count_view, "field 'count'");
    target.count = (TextView) view;
    view = finder.findRequiredView(source, R.id.bhm_select_game_new_view, "field 'newTag'");
    target.newTag = view;
  }

  public static void reset(SelectGameItemAdapter.Holder target) {
    target.image = null;
    target.text = null;
    target.blocked = null;
    target.count = null;
    target.newTag = null;
  }
}
