/*
 * Binds PlayButtonView's icon field to its required child view by id, failing at inject if that
 * child is missing; reset clears the field.
 */
package com.syterix.playmama.screens.game;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

public class PlayButtonView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PlayButtonView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bhm_workout_play_icon, "field 'mImageView'");
    target.mImageView = (ImageView) view;
  }

  public static void reset(PlayButtonView target) {
    target.mImageView = null;
  }
}
