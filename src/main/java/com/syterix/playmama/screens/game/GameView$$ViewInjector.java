/*
 * Binds GameView's view fields to child views found by id in the source, and wires four click
 * listeners to the view's restart, playStop, done and addDelFave methods; reset clears the same
 * fields again. Each lookup goes through findRequiredView, so a missing id fails during inject
 * with the quoted field description instead of surfacing later as a null field. The casts also
 * require each id to be the declared widget type.
 */
package com.syterix.playmama.screens.game;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.syterix.playmama.R;
import com.ngh.arch.widgets.AspectRatioImageView;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

public class GameView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final GameView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bhm_game_image_view, "field 'mGameImage'");
    target.mGameImage = (AspectRatioImageView) view;
    view = finder.findRequiredView(source, R.id.bhm_game_description_web_view, "field 'mGameDecription'");
    target.mGameDecription = (WebView) view;
    // The button is stored in its field before its listener is set, and each listener calls back
    // through the final target captured by inject, not through the source.
    view = finder.findRequiredView(source, R.id.bhm_game_previous_button, "field 'mPreviousButton' and method 'restart'");
    target.mPreviousButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.restart();
        }
      });
    view = finder.findRequiredView(source, R.id.bhm_game_play_stop_button, "field 'mPlayButton' and method 'playStop'");
    target.mPlayButton = (PlayButtonView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.playStop();
        }
      });
    view = finder.findRequiredView(source, R.id.bhm_game_next_button, "field 'mNextButton' and method 'done'");
    target.mNextButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.done();
        }
      });
    view = finder.findRequiredView(source, R.id.bhm_game_fave_button, "field 'mFaveButton' and method 'addDelFave'");
    target.mFaveButton = (CheckBox) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.addDelFave();
        }
      });
    // The views from here on are only assigned to fields; any behaviour they have, such as the
    // tutorial layer's touch handling, is added by GameView itself.
    view = finder.findRequiredView(source, R.id.bhm_wait_screen_progressbar, "field 'mWaitView'");
    target.mWaitView = view;
    view = finder.findRequiredView(source, R.id.bhm_game_skills_container, "field 'mSkillsContainer'");
    target.mSkillsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bhm_tutorial, "field 'mTutorialView'");
    target.mTutorialView = (ToolTipRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.playing_progress, "field 'mPlaingProgress'");
    target.mPlaingProgress = view;
  }

  /**
   * Nulls exactly the ten fields that inject sets, so the target no longer holds the inflated
   * views; the click listeners stay attached to those views.
   */
  public static void reset(GameView target) {
    target.mGameImage = null;
    target.mGameDecription = null;
    target.mPreviousButton = null;
    target.mPlayButton = null;
    target.mNextButton = null;
    target.mFaveButton = null;
    target.mWaitView = null;
    target.mSkillsContainer = null;
    target.mTutorialView = null;
    target.mPlaingProgress = null;
  }
}
