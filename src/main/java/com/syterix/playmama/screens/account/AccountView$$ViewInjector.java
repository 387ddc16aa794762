/*
 * Connects AccountView's fields to views in its inflated layout and sets the save button's click
 * listener. inject looks up each id in source through the finder, which fails with the quoted
 * description when a required view is missing. reset nulls the fields afterwards.
 */
package com.syterix.playmama.screens.account;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.syterix.playmama.R;

/**
 * Binds the views of {@link AccountView} and wires its save button to save().
 */
public class AccountView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AccountView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bhm_wait_screen_progressbar, "field 'mWaitLayout'");
    target.mWaitLayout = view;
    view = finder.findRequiredView(source, R.id.bhm_account_first_name_edit_text, "field 'mFirstNameEditText'");
    target.mFirstNameEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.bhm_account_email_edit_text, "field 'mEmailEditText'");
    target.mEmailEditText = (EditText) view;
    // The save button is found only to attach the listener and no field keeps it, which is why
    // AccountView looks it up again by id.
    view = finder.findRequiredView(source, R.id.bhm_account_save_button, "method 'save'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.save();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listener stays on the button.
   */
  public static void reset(AccountView target) {
    target.mWaitLayout = null;
    target.mFirstNameEditText = null;
    target.mEmailEditText = null;
  }
}
