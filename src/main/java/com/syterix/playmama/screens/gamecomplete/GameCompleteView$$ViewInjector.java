/*
 * Looks up each of GameCompleteView's bound child views in a source and stores it in the matching
 * package-private field. For the photo button and the four share buttons it also sets a click
 * listener that calls the target's method of the same role. reset nulls all seven fields
 * afterwards. The description strings name the field and method that each id serves.
 */
package com.syterix.playmama.screens.gamecomplete;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

public class GameCompleteView$$ViewInjector {
  /**
   * Every lookup is required, so an id missing from the source fails here with its description
   * instead of leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final GameCompleteView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bhm_complete_screen_played_text, "field 'mHasPlayedText'");
    target.mHasPlayedText = (TextView) view;
    view = finder.findRequiredView(source, R.id.bhm_complete_screen_photo_button, "field 'mPhotoButton' and method 'takePhoto'");
    target.mPhotoButton = view;
    // The listener captures the final target, not the reused local view, so each click reaches the
    // same GameCompleteView instance.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.takePhoto();
        }
      });
    // The view with this id must be a ViewPager; any other type makes this cast throw during
    // inject.
    view = finder.findRequiredView(source, R.id.bhm_complete_photo_pager, "field 'mPhotoPager'");
    target.mPhotoPager = (ViewPager) view;
    // This button, like the three below, follows the same find, store and set-listener steps as
    // the photo button.
    view = finder.findRequiredView(source, R.id.bhm_complete_screen_g_plus_share, "field 'mGPlusShare' and method 'gShare'");
    target.mGPlusShare = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.gShare();
        }
      });
    view = finder.findRequiredView(source, R.id.bhm_complete_screen_facebook_share, "field 'mFBShare' and method 'fbShare'");
    target.mFBShare = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.fbShare();
        }
      });
    view = finder.findRequiredView(source, R.id.bhm_complete_screen_twitter_share, "field 'mTwitterShare' and method 'twitterShare'");
    target.mTwitterShare = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.twitterShare();
        }
      });
    view = finder.findRequiredView(source, R.id.bhm_complete_screen_other_share, "field 'mOtherShare' and method 'otherShare'");
    target.mOtherShare = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.otherShare();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views and still
   * hold the target.
   */
  public static void reset(GameCompleteView target) {
    target.mHasPlayedText = null;
    target.mPhotoButton = null;
    target.mPhotoPager = null;
    target.mGPlusShare = null;
    target.mFBShare = null;
    target.mTwitterShare = null;
    target.mOtherShare = null;
  }
}
