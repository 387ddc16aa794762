/*
 * Binds ChildAddView's widget fields to views found in source by resource id, and wires four click
 * listeners to the view's methods; reset nulls the same nine fields. inject needs a layout that is
 * already inflated, because findRequiredView fails when an id is absent, and the description
 * string names the field in that failure. Each listener captures target, so a click always goes to
 * the view that was passed in.
 */
package com.syterix.playmama.screens.yourChild;

import android.view.View;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

public class ChildAddView$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.syterix.playmama.screens.yourChild.ChildAddView target, Object source) {
    View view;
    // mWaitLayout is typed as a plain View, so no cast is needed; every other lookup is cast to
    // its field's widget type and throws ClassCastException on a mismatch.
    view = finder.findRequiredView(source, R.id.bhm_wait_screen_progressbar, "field 'mWaitLayout'");
    target.mWaitLayout = view;
    view = finder.findRequiredView(source, R.id.bhm_child_add_foto_image, "field 'mFotoImage' and method 'takeAvatar'");
    target.mFotoImage = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.takeAvatar();
        }
      });
    view = finder.findRequiredView(source, R.id.bhm_child_add_message_text, "field 'mMessageText'");
    target.mMessageText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bhm_child_add_name_edit_text, "field 'mNameEditText'");
    target.mNameEditText = (android.widget.EditText) view;
    // The age field takes a click listener, so tapping it runs target.onClick, which opens the age
    // picker.
    view = finder.findRequiredView(source, R.id.bhm_child_add_age_edit_text, "field 'mAgeEditText' and method 'onClick'");
    target.mAgeEditText = (android.widget.EditText) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.bhm_child_add_skills_container, "field 'mSkillsContainer'");
    target.mSkillsContainer = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.bhm_child_add_add_button, "field 'mAddButton' and method 'addChild'");
    target.mAddButton = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.addChild();
        }
      });
    view = finder.findRequiredView(source, R.id.bhm_child_add_delete_button, "field 'mDeleteButton' and method 'deleteChild'");
    target.mDeleteButton = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.deleteChild();
        }
      });
    view = finder.findRequiredView(source, R.id.bhm_child_add_subscription_text, "field 'mSubscriptionInfo'");
    target.mSubscriptionInfo = (android.widget.TextView) view;
  }

  /**
   * Clears each reference set by inject; the click listeners stay on the views themselves.
   */
  public static void reset(com.syterix.playmama.screens.yourChild.ChildAddView target) {
    target.mWaitLayout = null;
    target.mFotoImage = null;
    target.mMessageText = null;
    target.mNameEditText = null;
    target.mAgeEditText = null;
    target.mSkillsContainer = null;
    target.mAddButton = null;
    target.mDeleteButton = null;
    target.mSubscriptionInfo = null;
  }
}
